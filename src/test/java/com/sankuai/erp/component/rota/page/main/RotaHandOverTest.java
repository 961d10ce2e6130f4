package com.sankuai.erp.component.rota.page.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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

/**
 * Shift handover on the local server: the rota tab's overview counts the cashier's checked-out
 * orders; the detail page freezes the shift (takings by pay type) and hands over, which prints the
 * handover text; the next overview starts from zero.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedApplication.class)
public class RotaHandOverTest extends AppLocalServerSupport {

    /** Runs before the app starts, so the app's local-server port setting is this test's server port. */
    @BeforeClass
    public static void portSetting() {
    }

    @Test
    public void checkedOutOrdersAreHandedOver() throws Exception {
        post("/api/v1/pos/order/snackCheckout", "{\"orderId\":\"r1\",\"amount\":2500,\"orderDishes\":[{\"dishId\":1,"
                + "\"name\":\"noodles\",\"price\":2500,\"count\":1}],\"orderPays\":[{\"payTypeId\":1,\"payTypeName\":\"现金\",\"payed\":2500}]}");
        Main main = new Main();
        RotaMainPresenter presenter = new RotaMainPresenter(main);
        presenter.init(RuntimeEnvironment.getApplication());
        long freezeTime = System.currentTimeMillis();
        presenter.loadOverview(freezeTime, "init");
        idleUntil(() -> main.summary != null);
        assertEquals("1", main.summary.order);
        assertEquals("1", main.summary.cashier);

        Detail detail = new Detail();
        RotaDetailPresenter handOver = new RotaDetailPresenter(detail);
        handOver.init(RuntimeEnvironment.getApplication());
        handOver.setFreezeArgs(freezeTime, Collections.singletonList(100));
        handOver.loadFreezeRota();
        idleUntil(() -> detail.summary != null);
        assertEquals("1", detail.summary.order);
        assertNotNull(detail.incomes);

        handOver.finishRota();
        idleUntil(() -> detail.printText != null);
        assertTrue(detail.printText, detail.printText.length() > 0);

        main.summary = null;
        presenter.loadOverview(System.currentTimeMillis(), "fresh");
        idleUntil(() -> main.summary != null);
        assertEquals("0", main.summary.order);
    }

    private static class Main implements RotaMainContract.RotaMainViewContract {
        volatile CommonVO.RotaMainSummaryViewVO summary;
        volatile String toast;

        @Override public void showSummary(CommonVO.RotaMainSummaryViewVO summaryVO) { summary = summaryVO; }
        @Override public void showUnCheckoutOrderDialog(int unCheckoutOrderSize) { }
        @Override public void showNotifyLackOrderDialog() { }
        @Override public void dismissLoading() { }
        @Override public void showLoading(String msg) { }
        @Override public boolean isViewInactive() { return false; }
        @Override public void showToast(String msg) { toast = msg; }
        @Override public void showWarning(String msg) { }
    }

    private static class Detail implements RotaDetailContract.RotaDetailViewContract {
        volatile CommonVO.RotaDetailSummaryViewVO summary;
        volatile List<CommonVO.RotaDetailIncomeViewVO> incomes;
        volatile String printText;

        @Override public void showCashiers(List<CommonVO.RotaDetailCashierViewVO> cashierViewVOS) { }
        @Override public void showSummary(CommonVO.RotaDetailSummaryViewVO summaryViewVO) { summary = summaryViewVO; }
        @Override public void showIncomes(List<CommonVO.RotaDetailIncomeViewVO> incomeViewVOS) { incomes = incomeViewVOS; }
        @Override public void showPrintContent(String printText) { this.printText = printText; }
        @Override public void showBackConfirm(RotaDetailFragment.CancelCallback cancelCallback) { }
        @Override public void dismissLoading() { }
        @Override public void showLoading(String msg) { }
        @Override public boolean isViewInactive() { return false; }
        @Override public void showToast(String msg) { }
        @Override public void showWarning(String msg) { }
    }
}
