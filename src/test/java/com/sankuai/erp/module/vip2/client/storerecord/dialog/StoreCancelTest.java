/*
 * Cancels a listed recharge through StoreCancelDialog and checks the member's balance. A
 * refundable bill with a deposit of 10000 and a gift of 2000 is written for a member holding
 * 15000. It is then listed by StoreListPresenter into a view that keeps only the list, and the
 * first listed bill is bound to the dialog. The test clicks sure and polls until the dialog
 * closes. It then expects the balance to be 15000 − 10000 − 2000 = 3000.
 */
package com.sankuai.erp.module.vip2.client.storerecord.dialog;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vip.bean.parameter.ParameterBillInfoFilter;
import com.sankuai.erp.component.vip.bean.result.VIPBillBean;
import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.VipCloudTestSupport;
import com.sankuai.erp.module.vip2.client.storerecord.StoreListPresenter;
import com.sankuai.erp.module.vip2.client.storerecord.StoreListView;
import com.sankuai.erp.component.vip.bean.result.StoreSumBean;
import com.sankuai.erp.standin.cloud.CloudStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Cancelling a recharge from the stored-value records (the cancel dialog a record opens): the
 * cloud takes deposit and gift back from the member's balance.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StoreCancelTest extends VipCloudTestSupport {

    /** The listed recharge of 100 + 20 is cancelled: the balance drops by 120 and the dialog closes. */
    @Test
    public void listedRechargeIsCancelled() throws Exception {
        // 15000 is large enough to take back both deposit and gift; 3000 remains.
        JsonObject member = member("13800000401", 15000);
        store.add(CloudStore.CRM_BILLS, CloudStore.row("memberNo", "13800000401", "customerId", id(member), "type", 201,
                "depositAmt", 10000, "depositAssetAmt", 10000, "grantAssetAmt", 2000, "payType", 1, "canRefund", 1,
                "payTime", System.currentTimeMillis()));
        // Only the list answer is kept; the Bills view ignores summaries.
        AtomicReference<List<VIPBillBean>> bills = new AtomicReference<>();
        ParameterBillInfoFilter today = new ParameterBillInfoFilter();
        // The same 12-hour-either-side window the record list uses, so a bill paid now is listed.
        today.startTime = System.currentTimeMillis() - 12 * 3600 * 1000L;
        today.endTime = System.currentTimeMillis() + 12 * 3600 * 1000L;
        Bills view = new Bills(bills);
        new StoreListPresenter(view).search(today);

        StoreCancelDialog dialog = new StoreCancelDialog(page());
        // Binds the bill as the cloud returns it through the list, which is what a record on the
        // page would pass to the dialog.
        dialog.bindBill(await(bills).get(0));
        dialog.show();
        pause();
        dialog.findViewById(R.id.sure).performClick();
        // Up to 50 rounds of settle(100), stopping as soon as the dialog has closed; the dialog
        // closes once the cancel has gone through.
        for (int i = 0; i < 50 && dialog.isShowing(); i++) {
            settle(100);
        }
        assertEquals(false, dialog.isShowing());
        // 15000 − 10000 − 2000 = 3000: both the deposit and the gift were taken back.
        assertEquals(3000, store.find(CloudStore.MEMBERS, "id", id(member)).get("balance").getAsLong());
    }

    /**
     * Records only showBills; showError throws, while summary answers and summary errors are
     * ignored.
     */
    private static class Bills implements StoreListView {
        private final AtomicReference<List<VIPBillBean>> bills;

        Bills(AtomicReference<List<VIPBillBean>> bills) { this.bills = bills; }
        @Override public void showSummaryPlaceholder() { }
        @Override public void showError(int errorCode, String msg) { throw new AssertionError(msg); }
        @Override public void showSummary(StoreSumBean sum) { }
        @Override public void onBillClick(VIPBillBean bean) { }
        @Override public void showBills(List<VIPBillBean> list, ApiResponse.PageInfo pageInfo) { bills.set(list); }
        @Override public void showLoading() { }
        @Override public void showSummaryError(int errCode, String msg) { }
        @Override public void hideLoading() { }
    }
}
