/*
 * Seeds one order flagged with a refund application, serves the store through WaimaiCloud, and
 * calls AgreeRefundPresenter against a ViewRecorder view. The test then checks the message the
 * view received and the order's refund fields in the same store.
 */
package com.sankuai.erp.module.waimai.detail.agreerefund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;
import com.sankuai.erp.standin.cloud.CloudStore;
import com.sankuai.erp.waimai.WaimaiCloud;
import com.sankuai.erp.waimai.platform.base.mvp.ViewRecorder;

import org.eclipse.jetty.server.Server;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The order detail's "agree refund" dialog: the customer's refund application is agreed and the
 * order is refunded, against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AgreeRefundTest {
    private static final int MT = 1;
    private Server server;

    /**
     * The server is set inside the test, so this stop works only if the test got as far as
     * starting it.
     */
    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** Agreeing answers the application, says so, and the order is refunded. */
    @Test
    public void agreeRefundApplication() throws Exception {
        CloudStore store = CloudStore.seeded();
        WaimaiCloud.order(store, "311", 1300, "refundApplied", true);
        server = WaimaiCloud.start(store);
        ViewRecorder<AgreeRefundContract.AgreeRefundView> recorder = new ViewRecorder<>(AgreeRefundContract.AgreeRefundView.class);

        new AgreeRefundPresenter(recorder.view).agreeRefund(MT, "311");
        // The test waits for updateButtons and reads showMessage only afterwards.
        recorder.await("updateButtons");
        assertEquals("同意退款成功", recorder.arg("showMessage"));

        // This is the store object the server serves, so the request's changes can be read here
        // directly.
        JsonObject order = store.find(CloudStore.WM_ORDERS, "orderId", "311");
        assertTrue(order.get("refunded").getAsBoolean());
        assertEquals("AGREE", order.get("refundAppliedAnswer").getAsString());
    }
}
