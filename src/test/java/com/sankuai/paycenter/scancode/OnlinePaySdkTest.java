/*
 * Drives OnlinePaySdkManager end to end against a cloud server that CloudStandIn runs in-process
 * over a seeded CloudStore. setUp starts that server, marks the build offline, initialises the
 * manager and points the "CLOUD_API" address at the server's port. The tests call fetchTradeNo,
 * onlinePay, cancelPay and getPayStatus. Each call writes its outcome (status, fail reason or
 * error code) back into the OnlinePaySdkParam it was given. A payment only changes to paid when
 * the test itself writes to the store.
 */
package com.sankuai.paycenter.scancode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.erp.sankuai.envmanager.EnvManager;
import com.sankuai.erp.sdk.config.BuildInfoManager;
import com.sankuai.erp.sdk.config.bean.BuildInfoBean;
import com.sankuai.erp.standin.cloud.CloudStandIn;
import com.sankuai.erp.standin.cloud.CloudStore;
import com.sankuai.paycenter.scancode.contants.OnlinePayStatusEnum;
import com.sankuai.paycenter.scancode.param.OnlinePaySdkParam;
import com.sankuai.paycenter.scancode.presenter.OnlinePaySdkManager;

import org.eclipse.jetty.server.Server;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Scan-code payment through OnlinePaySdkManager against the cloud stand-in on this machine (the
 * env switch's own "CLOUD_API" address points the pay SDK at it). Payment is billing: it stays
 * unpaid until the test's own call sets it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OnlinePaySdkTest {
    private CloudStore store;
    private Server server;

    @Before
    public void setUp() throws Exception {
        store = CloudStore.seeded();
        // The server is started on port 0 and the port it actually uses is read back through
        // CloudStandIn.port. The address therefore differs each run and is set anew in every
        // setUp.
        server = CloudStandIn.start(0, store);
        BuildInfoBean info = new BuildInfoBean();
        info.setOffline(true);
        BuildInfoManager.getInstance().setBuildInfo(info);
        OnlinePaySdkManager.getInstance().init(RuntimeEnvironment.getApplication());
        EnvManager.getInstance().put("CLOUD_API", "http://127.0.0.1:" + CloudStandIn.port(server));
    }

    @After
    public void tearDown() throws Exception {
        // Each test gets a freshly seeded store and server, so trades created in one test are
        // never seen by the next.
        server.stop();
    }

    /** Trade number, pay, then the status poll ends when the payment is made. */
    @Test
    public void payIsPolledUntilPaid() throws Exception {
        OnlinePaySdkParam param = OnlinePaySdkManager.getInstance().fetchTradeNo();
        final String tradeNo = param.getTradeNo();
        assertNotNull(tradeNo);
        param.setOrderId("O-1");
        param.setPayNo("130012345678");
        param.setPayed(3800);

        // The helper thread marks the trade paid in the store only after 2.5 seconds. onlinePay
        // therefore starts while the trade is still unpaid and only returns once the store reports
        // it paid. An interrupted sleep still marks it paid.
        Thread customer = new Thread(() -> {
            try {
                Thread.sleep(2500);
            } catch (InterruptedException ignored) {
            }
            store.setPayStatus(tradeNo, OnlinePayStatusEnum.PAID.getPayStatus());
        });
        customer.start();
        OnlinePaySdkManager.getInstance().onlinePay(param);
        // onlinePay reports through the param it was given, not through a return value.
        assertEquals(OnlinePayStatusEnum.PAID.getPayStatus(), param.getStatus());
        assertNull(param.getFailReason());
    }

    /** A cancelled payment polls as failed; an unknown trade number ends the poll with an error. */
    @Test
    public void cancelAndUnknownTradeEndThePoll() {
        OnlinePaySdkParam param = OnlinePaySdkManager.getInstance().fetchTradeNo();
        param.setOrderId("O-2");
        param.setPayNo("130012345678");
        param.setPayed(100);
        OnlinePaySdkManager.getInstance().cancelPay(param);
        assertEquals(OnlinePayStatusEnum.CANCELED.getPayStatus(), param.getStatus());
        // After a cancel, the status poll reports the trade as failed, replacing the canceled
        // status held in the param.
        OnlinePaySdkManager.getInstance().getPayStatus(param);
        assertEquals(OnlinePayStatusEnum.FAILED.getPayStatus(), param.getStatus());

        OnlinePaySdkParam unknown = new OnlinePaySdkParam();
        unknown.setTradeNo("no-such-trade");
        OnlinePaySdkManager.getInstance().getPayStatus(unknown);
        // For a trade the server doesn't know, the outcome comes back as error code 4004 on the
        // param.
        assertEquals(4004, unknown.getErrorCode());
    }
}
