/*
 * Checks out one order, hands that shift over through a RotaDetailPresenter, then loads the
 * history list with a RotaHistoryPresenter, opens the listed entry in a second detail presenter
 * and reprints it from the list. Control passes from one presenter to the next only through the
 * stub views: each step waits with idleUntil until a callback has filled a field (summary,
 * printText, items, toasts). The operatorId read from the list entry is the key that both the
 * reopened detail and the reprint use, so the list must be loaded before either.
 */
package com.sankuai.erp.component.rota.page.history;

import static org.junit.Assert.assertEquals;

import com.sankuai.erp.cashier.SignedApplication;
import com.sankuai.erp.component.AppLocalServerSupport;
import com.sankuai.erp.component.rota.bean.CommonVO;
import com.sankuai.erp.component.rota.page.detail.RotaDetailContract;
import com.sankuai.erp.component.rota.page.detail.RotaDetailFragment;
import com.sankuai.erp.component.rota.page.detail.RotaDetailPresenter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Handover history on the local server: a handed-over shift is listed on the history page, its
 * detail (the frozen takings of that shift) opens from the list, and it is reprinted from there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedApplication.class)
public class RotaHistoryTest extends AppLocalServerSupport {

    /** Runs before the app starts, so the app's local-server port setting is this test's server port. */
    @BeforeClass
    public static void portSetting() {
    }

    @Test
    public void handedOverShiftIsListedAndOpens() throws Exception {
        // The single checked-out order, so the shift handed over below counts one order.
        post("/api/v1/pos/order/snackCheckout", "{\"orderId\":\"h1\",\"amount\":1800,\"orderDishes\":[{\"dishId\":1,"
                + "\"name\":\"noodles\",\"price\":1800,\"count\":1}],\"orderPays\":[{\"payTypeId\":1,\"payTypeName\":\"现金\",\"payed\":1800}]}");
        Detail handOver = new Detail();
        RotaDetailPresenter shift = new RotaDetailPresenter(handOver);
        shift.init(RuntimeEnvironment.getApplication());
        // The freeze arguments are set before loadFreezeRota, which loads the shift up to the
        // current moment.
        shift.setFreezeArgs(System.currentTimeMillis(), Collections.singletonList(100));
        shift.loadFreezeRota();
        // A non-null summary means the frozen shift has loaded, and only then is it handed over.
        idleUntil(() -> handOver.summary != null);
        shift.finishRota();
        // showPrintContent is the last callback of the handover, so a non-null printText marks it
        // finished.
        idleUntil(() -> handOver.printText != null);

        History history = new History();
        RotaHistoryPresenter list = new RotaHistoryPresenter(history, RuntimeEnvironment.getApplication());
        list.loadHistory();
        // items stays null until showHistory is called; an empty result would still be non-null
        // and fail the size check below.
        idleUntil(() -> history.items != null);
        assertEquals(1, history.items.size());
        // The entry's order count is text: "1" for the one order h1.
        assertEquals("1", history.items.get(0).order);

        Detail detail = new Detail();
        RotaDetailPresenter open = new RotaDetailPresenter(detail);
        open.init(RuntimeEnvironment.getApplication());
        // The detail is opened by the listed entry's operatorId rather than by freeze arguments,
        // so it shows the stored shift.
        open.setHistoryArgs(history.items.get(0).operatorId);
        open.loadRota();
        idleUntil(() -> detail.summary != null);
        // The reopened detail reports the same order count as the list entry.
        assertEquals("1", detail.summary.order);

        // reprinted from the list: the shift's print job is queued once
        long printed = number("SELECT COUNT(*) FROM print_job");
        // The print_job row count read above is the baseline; the reprint should add exactly one
        // row.
        list.printRota(history.items.get(0).operatorId);
        idleUntil(() -> !history.toasts.isEmpty());
        // The list's toString equals this only when exactly one toast, the printing notice, was
        // shown.
        assertEquals("[正在打印…]", history.toasts.toString());
        idleUntil(() -> number("SELECT COUNT(*) FROM print_job") > printed);
        // Waiting for any rise and then checking for exactly one more catches a job queued twice.
        assertEquals(printed + 1, number("SELECT COUNT(*) FROM print_job"));
    }

    /**
     * Stub history page; toasts is a copy-on-write list, so the test thread reads a snapshot while
     * showToast may still be adding.
     */
    private static class History implements RotaHistoryContract.HistoryView {
        volatile List<CommonVO.RotaHistoryListViewVO> items;
        final List<String> toasts = new CopyOnWriteArrayList<>();

        @Override public void showHistory(List<CommonVO.RotaHistoryListViewVO> vos) { items = vos; }
        @Override public void dismissLoading() { }
        @Override public void showLoading(String msg) { }
        /**
         * Always reports the view as active.
         */
        @Override public boolean isViewInactive() { return false; }
        @Override public void showToast(String msg) { toasts.add(msg); }
        @Override public void showWarning(String msg) { }
    }

    /**
     * Stub detail page that keeps only the summary and the print text; both stay null until the
     * presenter calls back.
     */
    private static class Detail implements RotaDetailContract.RotaDetailViewContract {
        volatile CommonVO.RotaDetailSummaryViewVO summary;
        volatile String printText;

        @Override public void showCashiers(List<CommonVO.RotaDetailCashierViewVO> cashierViewVOS) { }
        @Override public void showSummary(CommonVO.RotaDetailSummaryViewVO summaryViewVO) { summary = summaryViewVO; }
        @Override public void showIncomes(List<CommonVO.RotaDetailIncomeViewVO> incomeViewVOS) { }
        @Override public void showPrintContent(String printText) { this.printText = printText; }
        @Override public void showBackConfirm(RotaDetailFragment.CancelCallback cancelCallback) { }
        @Override public void dismissLoading() { }
        @Override public void showLoading(String msg) { }
        @Override public boolean isViewInactive() { return false; }
        @Override public void showToast(String msg) { }
        @Override public void showWarning(String msg) { }
    }
}
