/*
 * Seeds two stored-value payments in the cloud store, asks ConsumeListPresenter to search a time
 * window around now, and reads the list and summary it pushes to the view. Each callback fills its
 * own AtomicReference, and the test waits on each in turn. The expected values follow from the
 * seeded amounts: two bills summing to 4500.
 */
package com.sankuai.erp.module.vip2.client.consume;

import static org.junit.Assert.assertEquals;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vip.bean.parameter.ParameterBillInfoFilter;
import com.sankuai.erp.component.vip.bean.result.ConsumeSumBean;
import com.sankuai.erp.component.vip.bean.result.VIPBillBean;
import com.google.gson.JsonObject;
import com.sankuai.erp.module.vip2.VipCloudTestSupport;
import com.sankuai.erp.standin.cloud.CloudStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Consumption records (the records page's consumption list): the day's member payments and their
 * summary.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConsumeRecordsTest extends VipCloudTestSupport {

    /** The day's stored-value payments are listed and summed. */
    @Test
    public void daysPaymentsAreListedAndSummed() throws Exception {
        JsonObject member = member("13800000111", 0);
        // Two bills, 3000 and 1500, so the expected count is 2 and the expected total is 3000 +
        // 1500 = 4500.
        for (long paid : new long[]{3000, 1500}) {
            // a stored-value payment as the cloud keeps it (type 101)
            store.add(CloudStore.CRM_BILLS, CloudStore.row("memberNo", "13800000111", "type", 101, "consumeAmt", paid,
                    "payTime", System.currentTimeMillis()));
        }
        ConsumeList view = new ConsumeList();
        ParameterBillInfoFilter filter = new ParameterBillInfoFilter();
        long now = System.currentTimeMillis();
        // The window runs from 12 hours before now to 12 hours after (12 × 3600 × 1000 =
        // 43,200,000 ms each side), so bills stamped just above fall inside it.
        filter.startTime = now - 12 * 3600 * 1000L;
        filter.endTime = now + 12 * 3600 * 1000L;
        new ConsumeListPresenter(view).searchBills(filter);
        // The list and the summary come through separate callbacks, so each is waited on by
        // itself.
        assertEquals(2, await(view.bills).size());
        assertEquals(4500, await(view.summary).consumeTotalAssetAmt);
    }

    /**
     * Keeps the list and the summary apart so that neither callback overwrites the other.
     */
    private static class ConsumeList implements ConsumeView {
        final AtomicReference<List<VIPBillBean>> bills = new AtomicReference<>();
        final AtomicReference<ConsumeSumBean> summary = new AtomicReference<>();

        @Override public void showMemberMode() { }
        /**
         * Any error callback becomes an AssertionError carrying the server's message instead of
         * being stored.
         */
        @Override public void showError(int code, String msg) { throw new AssertionError(msg); }
        @Override public void showSummary(ConsumeSumBean data) { summary.set(data); }
        @Override public void showBills(List<VIPBillBean> data, ApiResponse.PageInfo pageInfo) { bills.set(data); }
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
    }
}
