package com.sankuai.erp.module.waimai.detail.deliverbyselfele;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.sankuai.erp.standin.cloud.CloudStore;
import com.sankuai.erp.waimai.WaimaiCloud;
import com.sankuai.erp.waimai.platform.base.mvp.ViewRecorder;
import com.sankuai.erp.waimai.platform.bean.DeliveryInfoTO;

import org.eclipse.jetty.server.Server;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The order detail's "deliver by self" dialog for an Ele.me order (Ele.me's own self-delivery
 * call), against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeliverBySelfEleTest {
    private static final int ELEME = 2;
    private Server server;

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** An accepted Ele.me order is sent out by the shop's own rider and shows as delivering. */
    @Test
    public void acceptedElemeOrderIsSentOut() throws Exception {
        CloudStore store = CloudStore.seeded();
        WaimaiCloud.order(store, "320", 1100, "businessType", ELEME);
        server = WaimaiCloud.start(store);
        ViewRecorder<DeliverBySelfEleContract.DeliverBySelfEleView> recorder =
                new ViewRecorder<>(DeliverBySelfEleContract.DeliverBySelfEleView.class);
        DeliveryInfoTO info = new DeliveryInfoTO();
        info.setOrderId("320");

        new DeliverBySelfElePresenter(recorder.view).deliverBySelf(ELEME, info);
        recorder.await("updateButtons");
        assertEquals("送出成功", recorder.arg("showToast8"));
        assertEquals(1200, store.find(CloudStore.WM_ORDERS, "orderId", "320").get("status").getAsInt());
    }
}
