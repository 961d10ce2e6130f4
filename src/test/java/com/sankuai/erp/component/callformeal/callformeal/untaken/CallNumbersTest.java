package com.sankuai.erp.component.callformeal.callformeal.untaken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sankuai.erp.component.AppLocalServerSupport;
import com.sankuai.erp.component.callformeal.constant.CallForMealBusinessType;
import com.sankuai.erp.waimai.platform.base.mvp.ViewRecorder;
import com.sankuai.sjst.ls.to.order.CallPickupListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The call-for-meal page's "waiting" list: the numbers of the snack orders checked out on this
 * master POS, from the local server through the app's own client, and picking one up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CallNumbersTest extends AppLocalServerSupport {

    /** Two checked-out orders wait with their numbers; the one picked up leaves the list and can't be picked up twice. */
    @Test
    public void numbersWaitUntilPickedUp() throws Exception {
        post("/api/v1/pos/order/snackCheckout", checkout("cfm1"));
        post("/api/v1/pos/order/snackCheckout", checkout("cfm2"));
        ViewRecorder<MealUnTakenContract.View2> recorder = new ViewRecorder<>(MealUnTakenContract.View2.class)
                .answer("getContext", RuntimeEnvironment.getApplication());
        UnTakenPresenter presenter = new UnTakenPresenter(recorder.view);

        presenter.loadList(CallForMealBusinessType.ALL, null, null);
        List<CallPickupListItem> waiting = recorder.await("setItems");
        assertEquals(2, waiting.size());
        CallPickupListItem first = waiting.get(0);
        assertTrue(first.getNo() != null && !first.getNo().isEmpty());

        presenter.markTaken(first);
        assertEquals(first, recorder.await("refreshList"));
        assertTrue(recorder.<String>arg("showToastText").contains(first.getNo()));

        recorder.clear();
        presenter.loadList(CallForMealBusinessType.ALL, null, null);
        List<CallPickupListItem> left = recorder.await("setItems");
        assertEquals(1, left.size());
        assertTrue(!left.get(0).getOrderId().equals(first.getOrderId()));

        // picked up already: refused, the row stays as it is
        recorder.clear();
        presenter.markTaken(first);
        assertTrue(recorder.<String>await("showToastText").contains("失败"));
        assertTrue(!recorder.calls.contains("refreshList"));
    }

    private static String checkout(String orderId) {
        return "{\"orderId\":\"" + orderId + "\",\"amount\":1000,\"orderDishes\":[{\"dishId\":1,\"name\":\"noodles\","
                + "\"price\":1000,\"count\":1}],\"orderPays\":[{\"payTypeId\":1,\"payTypeName\":\"cash\",\"payed\":1000}]}";
    }
}
