package com.sankuai.erp.module.waimai.detail.rejectcancel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.google.gson.JsonObject;
import com.sankuai.erp.standin.cloud.CloudStore;
import com.sankuai.erp.waimai.WaimaiCloud;
import com.sankuai.erp.waimai.platform.base.mvp.ViewRecorder;
import com.sankuai.erp.waimai.platform.bean.ReasonTO;
import com.sankuai.erp.waimai.platform.bean.RejectReasonTO;

import org.eclipse.jetty.server.Server;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The order detail's "reject cancel" dialog: the customer's cancel application is refused with one
 * of the platform's reasons, and the order goes on, against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RejectCancelTest {
    private static final int MT = 1;
    private Server server;

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** The dialog's reasons load; the rejection answers the application and the order keeps its state. */
    @Test
    public void rejectCancelApplication() throws Exception {
        CloudStore store = CloudStore.seeded();
        WaimaiCloud.order(store, "310", 1100, "cancelApplied", true);
        server = WaimaiCloud.start(store);
        ViewRecorder<RejectCancelContract.RejectCancelView> recorder = new ViewRecorder<>(RejectCancelContract.RejectCancelView.class);
        RejectCancelPresenter presenter = new RejectCancelPresenter(recorder.view);

        // as RejectCancelDialog asks for them: reason type "2"
        presenter.loadReasons(MT, "2");
        List<ReasonTO> reasons = recorder.await("showReasons");
        ReasonTO chosen = reasons.get(0);
        RejectReasonTO reason = new RejectReasonTO();
        reason.setOrderId("310");
        reason.setReason(chosen.getReason());
        reason.setReasonCode(chosen.getReasonCode());
        recorder.clear();
        presenter.submitRejection(MT, reason);
        recorder.await("updateButtons");
        assertEquals("拒绝取消订单成功", recorder.arg("showError"));

        JsonObject order = store.find(CloudStore.WM_ORDERS, "orderId", "310");
        assertFalse(order.get("cancelApplied").getAsBoolean());
        assertEquals(1100, order.get("status").getAsInt());
    }
}
