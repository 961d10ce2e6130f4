package com.sankuai.erp.component.callformeal.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sankuai.erp.component.AppLocalServerSupport;
import com.sankuai.erp.waimai.platform.base.mvp.ViewRecorder;
import com.sankuai.sjst.ls.to.order.CallPickupListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A waiting number's detail dialog on the call-for-meal page: "picked up" marks the order picked
 * up on the local server, then the dialog closes and hands the row back to the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MealDetailTest extends AppLocalServerSupport {

    /** The order is picked up and the dialog closes; a second time is refused and the dialog stays. */
    @Test
    public void takeMealFromTheDetail() throws Exception {
        post("/api/v1/pos/order/snackCheckout", "{\"orderId\":\"md1\",\"amount\":1000,\"orderDishes\":[{\"dishId\":1,"
                + "\"name\":\"noodles\",\"price\":1000,\"count\":1}],\"orderPays\":[{\"payTypeId\":1,\"payTypeName\":\"cash\",\"payed\":1000}]}");
        ViewRecorder<MealDetailContract.MealDetailView> recorder = new ViewRecorder<>(MealDetailContract.MealDetailView.class)
                .answer("getContext", RuntimeEnvironment.getApplication());
        CallPickupListItem item = new CallPickupListItem("md1", 0, "001", "取餐号", 1, 1, 0L);

        new MealDetailPresenterImpl(recorder.view).takeMeal(item);
        assertEquals(item, recorder.await("onItemCalled"));
        assertTrue(recorder.calls.contains("dismiss"));
        assertEquals(1, number("SELECT COUNT(*) FROM orders WHERE order_id = ? AND pickup_time IS NOT NULL", "md1"));

        recorder.clear();
        new MealDetailPresenterImpl(recorder.view).takeMeal(item);
        assertTrue(recorder.<String>await("showToast").contains("001"));
        assertTrue(!recorder.calls.contains("dismiss"));
    }
}
