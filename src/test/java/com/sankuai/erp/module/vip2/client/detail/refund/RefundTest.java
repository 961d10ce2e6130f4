/*
 * Refunds stored value through RefundPresenter against the cloud store and checks the member's
 * balance in the store afterwards. A refund within the balance hands a RefundBillBean to the view
 * and lowers the balance. A refund over the balance yields an error string, shows the dialog again
 * and leaves the balance as it was. The view's one reference holds either the bill or the message,
 * so the type of the result tells which callback fired.
 */
package com.sankuai.erp.module.vip2.client.detail.refund;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.sankuai.erp.component.vip.bean.result.RefundBillBean;
import com.sankuai.erp.module.vip2.VipCloudTestSupport;
import com.sankuai.erp.standin.cloud.CloudStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Card management: refunding stored value to the member (the refund dialog's presenter).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RefundTest extends VipCloudTestSupport {

    /** The refund takes the money from the balance and hands the refund bill to the dialog. */
    @Test
    public void refundTakesMoneyFromBalance() throws Exception {
        JsonObject member = member("13800000041", 5000);
        RefundView view = new RefundView();
        // With a balance of 5000, refunding 2000 should leave 5000 − 2000 = 3000.
        new RefundPresenter(view).refund(id(member), 2000);
        Object result = await(view.result);
        assertEquals(true, result instanceof RefundBillBean);
        assertEquals(3000, store.find(CloudStore.MEMBERS, "id", id(member)).get("balance").getAsLong());
    }

    /** More than the balance is refused; the dialog stays open and the balance is kept. */
    @Test
    public void refundOverBalanceIsRefused() throws Exception {
        JsonObject member = member("13800000042", 1000);
        RefundView view = new RefundView();
        // A balance of 1000 is less than the 2000 asked for, so this refund is refused.
        new RefundPresenter(view).refund(id(member), 2000);
        Object result = await(view.result);
        assertEquals(true, result instanceof String);
        assertEquals(true, view.reopened);
        // Reading the balance back confirms the refused refund took nothing.
        assertEquals(1000, store.find(CloudStore.MEMBERS, "id", id(member)).get("balance").getAsLong());
    }

    private static class RefundView implements RefundContract.View2 {
        final AtomicReference<Object> result = new AtomicReference<>();
        boolean reopened;

        /**
         * showInternal sets only the flag and leaves the result alone, so the wait still returns
         * the error text.
         */
        @Override public void showInternal() { reopened = true; }
        @Override public void onRefundSuccess(RefundBillBean data) { result.set(data); }
        @Override public void showError(String errorMsg) { result.set(errorMsg); }
        @Override public boolean isShowing() { return true; }
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
    }
}
