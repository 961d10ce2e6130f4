/*
 * Tests StoreListPresenter with bills written straight into CRM_BILLS and a recording
 * StoreListView. search(filter) answers through showBills and, when the filter names no member,
 * through showSummary; the view keeps each answer in its own reference and fails the test on any
 * error callback. Clicking the rows must open only the refundable bill. A member filter must bring
 * the placeholder instead of a summary. Searching again with the same filter object for page 2
 * must not shift its start time by the rota day start a second time.
 */
package com.sankuai.erp.module.vip2.client.storerecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonObject;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vip.bean.parameter.ParameterBillInfoFilter;
import com.sankuai.erp.component.vip.bean.result.StoreSumBean;
import com.sankuai.erp.component.vip.bean.result.VIPBillBean;
import com.sankuai.erp.module.vip2.VipCloudTestSupport;
import com.sankuai.erp.sdk.config.UserInfoManager;
import com.sankuai.erp.standin.cloud.CloudStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Stored-value records (the records page's stored-value list): the day's recharges with their
 * summary, and the rules of the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StoreRecordTest extends VipCloudTestSupport {

    /** The day's recharges are listed, the summary counts the one not cancelled, and only that one opens. */
    @Test
    public void daysRechargesAreListedAndSummed() throws Exception {
        // The balance plays no part here; only the bills written below are listed.
        JsonObject member = member("13800000091", 0);
        // Bill with canRefund 1: a deposit of 10000 and a gift of 2000.
        storeBill(member, 10000, 2000, 1);
        // Bill with canRefund 2. The summary asserted below matches the first bill's 10000 and
        // 2000 alone, so this bill is not counted.
        storeBill(member, 5000, 0, 2);
        StoreView view = new StoreView();
        StoreListPresenter presenter = new StoreListPresenter(view);
        presenter.search(today(null));
        List<VIPBillBean> bills = await(view.bills);
        assertEquals(2, bills.size());
        StoreSumBean sum = await(view.summary);
        assertEquals(10000, sum.mPayAmount);
        assertEquals(2000, sum.mGiveAmount);

        // Clicks every row. StoreView throws on a second open, so exactly one bill may open, and
        // it must be the one with canRefund 1.
        for (int i = 0; i < bills.size(); i++) {
            presenter.onItemClick(i);
        }
        assertEquals(1, view.opened.get().canRefund);
    }

    /** Records of one member ask no summary: the page shows the placeholder instead. */
    @Test
    public void memberRecordsShowNoSummary() throws Exception {
        JsonObject member = member("13800000092", 0);
        storeBill(member, 10000, 0, 1);
        StoreView view = new StoreView();
        // memberNo is set, which is the case that takes the placeholder instead of the summary.
        new StoreListPresenter(view).search(today("13800000092"));
        assertEquals(1, await(view.bills).size());
        assertEquals(true, view.placeholder);
        // Gives a late summary answer time to arrive before asserting that none came.
        settle(300);
        assertNull(view.summary.get());
    }

    /** The next page asks the same window: the rota's day start shifts the filter only once. */
    @Test
    public void nextPageKeepsTheWindow() throws Exception {
        // A day start of 4 * 3600 = 14400 seconds. The filter's startTime moves by that in
        // milliseconds: 14,400,000.
        UserInfoManager.getInstance().getUserInfo().setRotaDailyCalculateTime(4 * 3600);
        StoreView view = new StoreView();
        StoreListPresenter presenter = new StoreListPresenter(view);
        ParameterBillInfoFilter filter = today(null);
        // The start is taken before any search touches the filter.
        long start = filter.startTime;
        presenter.search(filter);
        await(view.bills);
        await(view.summary);
        // Both slots are cleared, so the awaits after the second search can only see new answers.
        view.bills.set(null);
        view.summary.set(null);
        filter.pageNo = 2;
        presenter.search(filter);
        // After two searches on the same object, startTime is the original plus one 14,400,000 ms
        // shift, not two.
        assertEquals(start + 4 * 3600 * 1000L, filter.startTime);
        // both answers are in before the cloud stops
        await(view.bills);
        await(view.summary);
    }

    /**
     * The deposit is written to both depositAmt and depositAssetAmt; canRefund picks whether the
     * bill counts as open to cancelling.
     */
    private void storeBill(JsonObject member, long deposit, long grant, int canRefund) {
        // a recharge bill as the cloud keeps it (type 201)
        store.add(CloudStore.CRM_BILLS, CloudStore.row("memberNo", member.get("number").getAsString(), "customerId", id(member), "type", 201,
                "depositAmt", deposit, "depositAssetAmt", deposit, "grantAssetAmt", grant, "payType", 1, "canRefund", canRefund,
                "payTime", System.currentTimeMillis()));
    }

    /**
     * A window from 12 hours before now to 12 hours after, so bills stamped with the current time
     * fall inside it; a null memberNo asks for all members.
     */
    private static ParameterBillInfoFilter today(String memberNo) {
        ParameterBillInfoFilter filter = new ParameterBillInfoFilter();
        long now = System.currentTimeMillis();
        filter.startTime = now - 12 * 3600 * 1000L;
        filter.endTime = now + 12 * 3600 * 1000L;
        filter.memberNo = memberNo;
        return filter;
    }

    /**
     * showError and showSummaryError throw, so any failed answer fails the test at once;
     * onBillClick rejects a second open.
     */
    private static class StoreView implements StoreListView {
        final AtomicReference<List<VIPBillBean>> bills = new AtomicReference<>();
        final AtomicReference<StoreSumBean> summary = new AtomicReference<>();
        final AtomicReference<VIPBillBean> opened = new AtomicReference<>();
        boolean placeholder;

        @Override public void showSummaryPlaceholder() { placeholder = true; }
        @Override public void showError(int errorCode, String msg) { throw new AssertionError(msg); }
        @Override public void showSummary(StoreSumBean sum) { summary.set(sum); }
        @Override public void onBillClick(VIPBillBean bean) {
            if (opened.get() != null) {
                throw new AssertionError("two bills opened");
            }
            opened.set(bean);
        }
        @Override public void showBills(List<VIPBillBean> list, ApiResponse.PageInfo pageInfo) { bills.set(list); }
        @Override public void showLoading() { }
        @Override public void showSummaryError(int errCode, String msg) { throw new AssertionError(msg); }
        @Override public void hideLoading() { }
    }
}
