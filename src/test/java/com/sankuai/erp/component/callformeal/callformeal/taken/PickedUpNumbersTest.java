/*
 * Posts three snack checkouts to the local server and picks up two of them in a fixed order
 * through CallForMealModelImpl. It then loads the taken list with MealTakenPresenterImpl and a
 * MealFilter stub. The presenter hands the list to the recording view's setItems and the waiting
 * count to the filter's onSelectedChanged, which stores it in an AtomicInteger. pickUp blocks
 * until its callback runs, so the pick-ups happen in order before the list is read.
 */
package com.sankuai.erp.component.callformeal.callformeal.taken;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.AppLocalServerSupport;
import com.sankuai.erp.component.callformeal.api.CallForMealModelImpl;
import com.sankuai.erp.component.callformeal.bean.PickupForm;
import com.sankuai.erp.component.callformeal.callformeal.MealFilter;
import com.sankuai.erp.component.callformeal.constant.CallForMealBusinessType;
import com.sankuai.erp.sdk.common.ErpCallback;
import com.sankuai.erp.waimai.platform.base.mvp.ViewRecorder;
import com.sankuai.sjst.ls.to.order.CallPickupListItem;

import org.jetbrains.annotations.NotNull;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The call-for-meal page's "picked up" list: the numbers picked up on this master POS, from the
 * local server through the app's own client, the last picked up first; the page header's 待取餐 count it
 * refreshes stays the number still waiting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PickedUpNumbersTest extends AppLocalServerSupport {

    @Test
    public void lastPickedUpComesFirst() throws Exception {
        post("/api/v1/pos/order/snackCheckout", checkout("pk1"));
        post("/api/v1/pos/order/snackCheckout", checkout("pk2"));
        post("/api/v1/pos/order/snackCheckout", checkout("pk3"));
        // pk2 is picked up before pk1, so with the latest first, pk1 must head the list.
        pickUp("pk2");
        pickUp("pk1");

        ViewRecorder<TakenContract.TakenView> recorder = new ViewRecorder<>(TakenContract.TakenView.class);
        // Starts at -1 so that a count never reported cannot pass the check for 1.
        AtomicInteger waiting = new AtomicInteger(-1);
        // A null search key and the ALL business type, so nothing narrows the list.
        new MealTakenPresenterImpl(recorder.view).loadData(CallForMealBusinessType.ALL, null, new MealFilter() {
            @Override
            public void onSelectedChanged(int untaken) {
                waiting.set(untaken);
            }

            @Override
            public String getSearchKey() {
                return null;
            }

            @Override
            public CallForMealBusinessType getBusinessType() {
                return CallForMealBusinessType.ALL;
            }
        });
        List<CallPickupListItem> taken = recorder.await("setItems");
        // Three checked out and two picked up leaves one waiting.
        assertEquals(1, waiting.get());
        assertEquals(2, taken.size());
        assertEquals("pk1", taken.get(0).getOrderId());
        assertEquals("pk2", taken.get(1).getOrderId());
        // numbers stay those of the checkout order
        assertEquals("002", taken.get(1).getNo());
    }

    /**
     * The latch also counts down on error, so a failed pick-up does not hang the test; the list
     * checks then catch it.
     */
    private static void pickUp(String orderId) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        CallForMealModelImpl.INSTANCE.pickUp(new PickupForm(orderId, 0, false), new ErpCallback() {
            @Override
            public void onSuccess(@NotNull Object result) {
                done.countDown();
            }

            @Override
            public void onError(@NotNull ApiException exception) {
                done.countDown();
            }
        });
        idleUntil(() -> done.getCount() == 0);
        // Keeps consecutive pick-ups at distinct times, so the latest-first order can be decided.
        Thread.sleep(20);
    }

    private static String checkout(String orderId) {
        return "{\"orderId\":\"" + orderId + "\",\"amount\":1000,\"orderDishes\":[{\"dishId\":1,\"name\":\"noodles\","
                + "\"price\":1000,\"count\":1}],\"orderPays\":[{\"payTypeId\":1,\"payTypeName\":\"cash\",\"payed\":1000}]}";
    }
}
