package com.sankuai.erp.waimai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.erp.sankuai.envmanager.EnvManager;
import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.bean.waimai.WmPushMessage;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.framework.Framework;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.sdk.config.BuildInfoManager;
import com.sankuai.erp.sdk.config.bean.BuildInfoBean;
import com.sankuai.erp.standin.cloud.CloudStandIn;
import com.sankuai.erp.standin.cloud.CloudStore;
import com.sankuai.erp.waimai.platform.api.ApiResponseCallback;
import com.sankuai.erp.waimai.platform.bean.HandleOrderResultTO;
import com.sankuai.erp.waimai.platform.model.OrdersDataSourceRemote;

import org.eclipse.jetty.server.Server;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Accepting delivery orders: the waimai switchover route sets up the waimai environment, whose
 * "WAIMAI_NATIVE" address points at the cloud stand-in on this machine; orders are accepted by hand
 * through the order source, or automatically after a new-order push.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WaimaiAcceptOrderTest {
    private Server server;
    private CloudStore store;

    @Before
    public void setUp() throws Exception {
        store = CloudStore.seeded();
        // A new (1000) delivery order waits on the cloud.
        store.add(CloudStore.WM_ORDERS, CloudStore.row("orderId", "wm1", "status", 1000, "orderTime", 5000L));
        server = CloudStandIn.start(0, store);
        Application app = RuntimeEnvironment.getApplication();
        // What the app's start does before any part runs: app context, framework logs, a log printer.
        AppContext.setContext(app);
        Framework.getInstance().createBuilder();
        Logger2.addPrinter((level, tag, message, t) -> System.out.println(tag + " " + message + " " + t));
        BuildInfoBean info = new BuildInfoBean();
        info.setOffline(true);
        BuildInfoManager.getInstance().setBuildInfo(info);
        ComponentCenter.call(app, CcpData.builder()
                .setComponentGroup("com.sankuai.erp.component.waimai")
                .setPath("BusinessSwitchoverCCP")
                .setBody(true)
                .build());
        EnvManager.getInstance().put("WAIMAI_NATIVE", "http://127.0.0.1:" + CloudStandIn.port(server));
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** A new order is accepted once; a second accept comes back failed with the server's reason. */
    @Test
    public void newOrderIsAcceptedOnce() throws Exception {
        HandleOrderResultTO first = accept("wm1");
        assertTrue(first.isSuccess());
        HandleOrderResultTO second = accept("wm1");
        assertFalse(second.isSuccess());
        assertEquals(4090, second.getStatus().getCode());
    }

    /** A new-order push pulls the new orders and accepts them (auto-accept is on by default). */
    @Test
    public void newOrderPushAutoAccepts() throws Exception {
        store.add(CloudStore.WM_ORDERS, CloudStore.row("orderId", "5001", "id", 5001L, "status", 1000,
                "orderTime", System.currentTimeMillis()));
        // The throttler compares with the uptime clock, which starts near 0 on the test host.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        WmPushMessage push = new WmPushMessage();
        push.setType(1);
        ComponentCenter.call(RuntimeEnvironment.getApplication(), CcpData.builder()
                .setComponentGroup("com.sankuai.erp.component.waimai")
                .setPath("ActionPushCCP")
                .setBody(push)
                .build());
        for (int i = 0; i < 500 && status("5001") == 1000; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1100, status("5001"));
    }

    private int status(String orderId) {
        return store.find(CloudStore.WM_ORDERS, "orderId", orderId).get("status").getAsInt();
    }

    private static HandleOrderResultTO accept(String orderId) throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        OrdersDataSourceRemote.getInstance().acceptOrderById(1, orderId, new ApiResponseCallback<List<HandleOrderResultTO>>() {
            @Override
            public void onSuccess(List<HandleOrderResultTO> data) {
                result.set(data.get(0));
            }

            @Override
            public void onError(ApiException error) {
                result.set(error);
            }
        });
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!(result.get() instanceof HandleOrderResultTO)) {
            throw new AssertionError("accept failed: " + result.get());
        }
        return (HandleOrderResultTO) result.get();
    }
}
