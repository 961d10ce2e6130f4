/*
 * Checks each report loader against data seeded once per run through BossHdStandIn: two
 * checked-out orders and one anti-checkout entry in the local operation log. Paged loaders run
 * through the generic Page view, which asks for page 1 of 20 and waits until showData,
 * showDataError or showError sets its state. The cashier summary uses an inline StatementView
 * instead. Every query covers the 24 hours before now, except the sensitive test's second query,
 * which looks 30 to 29 days back. Expected totals follow from the seed: 3800 plus 400 gives 4200
 * over 2 orders.
 */
package com.sankuai.erp.component.bosshd.statement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sankuai.erp.component.bosshd.BossHdStandIn;
import com.sankuai.erp.component.bosshd.statement.dish_rank.DishRankBean;
import com.sankuai.erp.component.bosshd.statement.dish_rank.DishRankPresenter;
import com.sankuai.erp.component.bosshd.statement.gather.CashierSummaryFragment;
import com.sankuai.erp.component.bosshd.statement.gather.StatementContract;
import com.sankuai.erp.component.bosshd.statement.gather.StatementOverviewPresenter;
import com.sankuai.erp.component.bosshd.statement.gather.bean.InnerShopOrder;
import com.sankuai.erp.component.bosshd.statement.gather.bean.StatementOverViewBean;
import com.sankuai.erp.component.bosshd.statement.gather.detail.InnerShopOrderPresenter;
import com.sankuai.erp.component.bosshd.statement.gather.detail.PagedDetailContract;
import com.sankuai.erp.component.bosshd.statement.gather.detail.PagedListPresenter;
import com.sankuai.erp.component.bosshd.statement.operation_analysis.OperationAnalysisBean;
import com.sankuai.erp.component.bosshd.statement.operation_analysis.OperationAnalysisPresenter;
import com.sankuai.erp.component.bosshd.statement.sensitive.SensitiveBean;
import com.sankuai.erp.component.bosshd.statement.sensitive.SensitiveTradeLoader;
import com.sankuai.erp.standin.cloud.CloudStore;
import com.sankuai.sjst.api.log.OperationLogController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;

/**
 * Reports in the back office, each page's loader against the cloud stand-in for today: cashier
 * summary and its order details, operation analysis by day and the dish rank by amount, and the sensitive operations,
 * computed from the orders checked out at the local server and its operation log; a range with no business shows the empty page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.sankuai.erp.component.bosshd.sandbox")
public class ReportsTest {
    /**
     * Milliseconds in a day: 24 × 3600 × 1000 = 86,400,000. The L makes DAY a long, so 30 * DAY =
     * 2,592,000,000 stays correct even though it exceeds int range.
     */
    private static final long DAY = 24L * 3600 * 1000;
    private long now;

    /**
     * Static so the flag outlives each test instance; JUnit builds a new instance per test, so an
     * instance field would re-seed the orders every time.
     */
    private static boolean checkedOut;

    /** Today's two orders checked out at the local server (once: the stand-ins live for the run). */
    @Before
    public void setUp() throws Exception {
        BossHdStandIn.start();
        if (!checkedOut) {
            // Order r1: one 宫保鸡丁 at 3800, paid 3800 with payTypeId 1, named 现金.
            BossHdStandIn.checkout("{\"orderId\":\"r1\",\"amount\":3800,\"orderDishes\":[{\"dishId\":1,\"name\":\"宫保鸡丁\","
                    + "\"price\":3800,\"count\":1}],\"orderPays\":[{\"payTypeId\":1,\"payTypeName\":\"现金\",\"payed\":3800}]}");
            // Order r2: two 米饭 at 200 each for 400, paid 400 with payTypeId 3. Together with r1
            // the takings are 4200.
            BossHdStandIn.checkout("{\"orderId\":\"r2\",\"amount\":400,\"orderDishes\":[{\"dishId\":3,\"name\":\"米饭\","
                    + "\"price\":200,\"count\":2}],\"orderPays\":[{\"payTypeId\":3,\"payTypeName\":\"微信\",\"payed\":400}]}");
            // the first was settled again after a 反结账 by the 店长 (the local server's operation log)
            BossHdStandIn.local(OperationLogController.class).log(OperationLogController.TYPE_ANTI_CHECKOUT, "r1", "结错账", CloudStore.STAFF_ID);
            checkedOut = true;
        }
        // taken after the checkouts, which may cross into the next second: the summary asks in whole seconds
        now = System.currentTimeMillis();
    }

    @Test
    public void sensitiveOperationsOfToday() throws Exception {
        Page<SensitiveBean> page = new Page<>();
        // The range is the 24 hours ending at now, which covers both orders checked out in setUp.
        List<SensitiveBean> rows = page.load(new SensitiveTradeLoader(page, now - DAY, now));
        // Row 0 is r1's anti-checkout. Its 3800 comes from the r1 order, and the operator is the
        // staff id logged in setUp.
        assertEquals("反结账", rows.get(0).reason);
        assertEquals("店长", rows.get(0).operator);
        assertEquals(3800, rows.get(0).payAmt);

        Page<SensitiveBean> empty = new Page<>();
        // A one-day window from 30 to 29 days before now holds no business. The loader answers
        // through showDataError, which Page records as "empty".
        empty.load(new SensitiveTradeLoader(empty, now - 30 * DAY, now - 29 * DAY));
        assertEquals("empty", empty.state);
    }

    @Test
    public void operationAnalysisByDay() throws Exception {
        Page<OperationAnalysisBean> page = new Page<>();
        List<OperationAnalysisBean> days = page.load(new OperationAnalysisPresenter(page, now - DAY, now));
        // The last day in the list is taken as today: 2 in-store orders and 3800 + 400 = 4200
        // paid.
        OperationAnalysisBean today = days.get(days.size() - 1);
        assertEquals(2, today.instoreOrderCnt);
        assertEquals(4200, today.payAmt);
    }

    @Test
    public void dishRankByAmount() throws Exception {
        Page<DishRankBean> page = new Page<>();
        List<DishRankBean> dishes = page.load(new DishRankPresenter(page, now - DAY, now, 0, 0, 2));
        // By amount, 宫保鸡丁 at 3800 ranks above 米饭 at 2 × 200 = 400.
        assertEquals("宫保鸡丁", dishes.get(0).dishName);
        assertEquals("米饭", dishes.get(1).dishName);
    }

    /** The cashier summary of today (cashier view): its takings and each kind of payment. */
    @Test
    public void cashierSummaryOfToday() throws Exception {
        AtomicReference<Object> shown = new AtomicReference<>();
        // Kept in a local that is read after the wait: the presenter holds its view only weakly.
        StatementContract.StatementView summary = new StatementContract.StatementView() {
            @Override public boolean isAlive() { return true; }
            @Override public void showLoading() { }
            @Override public void dismissLoading() { }
            @Override public void showPerMissionDialog() { }
            @Override public void showOverview(StatementOverViewBean results) { shown.set(results); }
            // Errors are stored as "code msg" text, so the instanceof assertion below prints it
            // when the load fails.
            @Override public void showError(int code, String msg) { shown.set(code + " " + msg); }
        };
        new StatementOverviewPresenter(summary).loadOverview(CashierSummaryFragment.PAGE_TYPE_CASHIER, now - DAY, now);
        BossHdStandIn.await(() -> shown.get() != null && summary.isAlive());
        assertTrue(String.valueOf(shown.get()), shown.get() instanceof StatementOverViewBean);
        StatementOverViewBean overview = (StatementOverViewBean) shown.get();
        assertTrue("no pay kinds", overview.subitems != null && !overview.subitems.isEmpty());
        // 4200 is r1's 3800 plus r2's 400, in the units the orders were checked out in.
        assertEquals(4200, overview.totalAmount);
    }

    /** The cashier summary's order details list today's checked-out orders, summing to its takings. */
    @Test
    public void cashierSummaryDetailsAddUp() throws Exception {
        Page<InnerShopOrder> page = new Page<>();
        List<InnerShopOrder> orders = page.load(new InnerShopOrderPresenter(page, now - DAY, now));
        int sum = 0;
        for (InnerShopOrder order : orders) {
            // Each order's status code indexes InnerShopOrder.STATUS and must give 已结账.
            assertEquals("已结账", InnerShopOrder.STATUS[order.status]);
            sum += order.amount;
        }
        AtomicReference<StatementOverViewBean> shown = new AtomicReference<>();
        StatementContract.StatementView summary = new StatementContract.StatementView() {
            @Override public boolean isAlive() { return true; }
            @Override public void showLoading() { }
            @Override public void dismissLoading() { }
            @Override public void showPerMissionDialog() { }
            @Override public void showOverview(StatementOverViewBean results) { shown.set(results); }
            @Override public void showError(int code, String msg) { }
        };
        new StatementOverviewPresenter(summary).loadOverview(CashierSummaryFragment.PAGE_TYPE_CASHIER, now - DAY, now);
        BossHdStandIn.await(() -> shown.get() != null && summary.isAlive());
        // The detail list's count and sum must match the overview, 2 orders and 4200 with the
        // seeded data. Only page 1 of 20 is loaded, so this holds while the range has at most 20
        // orders.
        assertEquals(shown.get().orderCount, orders.size());
        assertEquals(shown.get().totalAmount, sum);
    }

    /**
     * Records the outcome in state: "data" with rows from showData, "empty" from showDataError, or
     * "error code msg" from showError. observeCount always emits 0.
     */
    private static class Page<T> implements PagedDetailContract.View2<T> {
        volatile String state;
        volatile List<T> rows;

        /**
         * Requests page 1 with 20 rows and waits for any outcome. Errors become an AssertionError
         * carrying the recorded message. An "empty" outcome returns rows, which is null on a fresh
         * Page.
         */
        List<T> load(PagedListPresenter<T> loader) throws InterruptedException {
            loader.loadPage(1, 20);
            BossHdStandIn.await(() -> state != null);
            if (!"data".equals(state) && !"empty".equals(state)) {
                throw new AssertionError(state);
            }
            return rows;
        }

        @Override public boolean isAlive() { return true; }
        @Override public void showLoading() { }
        @Override public void dismissLoading() { }
        @Override public void showPerMissionDialog() { }
        @Override public void showError(int e, String msg) { state = "error " + e + " " + msg; }
        @Override public void showData(List<T> data, int pageIndex, int pageSize, int totalPageCount) { rows = data; state = "data"; }
        @Override public void showDataError() { state = "empty"; }
        @Override public Observable<Long> observeCount() { return Observable.just(0L); }
    }
}
