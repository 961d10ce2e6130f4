package com.sankuai.erp.component.rota.page.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sankuai.erp.cashier.SignedApplication;
import com.sankuai.erp.cashier.component.dagger.NetModule;
import com.sankuai.erp.cashier.print.constant.PrintActionEnum;
import com.sankuai.erp.cashier.print.proxy.PrinterProxy;
import com.sankuai.erp.component.AppLocalServerSupport;
import com.sankuai.erp.component.rota.bean.CommonVO;
import com.sankuai.erp.component.rota.page.daily.DailyContract;
import com.sankuai.erp.component.rota.page.daily.RotaDailyPresenter;
import com.sankuai.erp.component.rota.page.detail.RotaDetailContract;
import com.sankuai.erp.component.rota.page.detail.RotaDetailFragment;
import com.sankuai.erp.component.rota.page.detail.RotaDetailPresenter;
import com.sankuai.erp.core.bean.JobStatus;
import com.sankuai.erp.platform.BaseConfig;
import com.sankuai.erp.sdk.socketio.SocketManager;
import com.sankuai.erp.standin.cloud.CloudStore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Shift handover on the local server: the rota tab's overview counts the cashier's checked-out
 * orders; the detail page freezes the shift (takings by pay type) and hands over, which prints the
 * handover text; the next overview starts from zero. A sandbox of its own: the socket link's address follows the
 * develop build's test mode (AppEnvironment), which earlier tests in the shared sandbox turn on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedApplication.class, instrumentedPackages = "com.sankuai.erp.component.rota.page.main.sandbox")
public class RotaHandOverTest extends AppLocalServerSupport {

    /** Runs before the app starts, so the app's local-server port setting is this test's server port. */
    @BeforeClass
    public static void portSetting() {
    }

    @Test
    public void checkedOutOrdersAreHandedOver() throws Exception {
        post("/api/v1/pos/order/snackCheckout", "{\"orderId\":\"r1\",\"amount\":2500,\"orderDishes\":[{\"dishId\":1,"
                + "\"name\":\"noodles\",\"price\":2500,\"count\":1}],\"orderPays\":[{\"payTypeId\":1,\"payTypeName\":\"现金\",\"payed\":3000}]}");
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
        assertEquals("30", detail.summary.payed);
        assertNotNull(detail.incomes);

        handOver.finishRota();
        idleUntil(() -> detail.printText != null);
        assertTrue(detail.printText, detail.printText.length() > 0);

        main.summary = null;
        presenter.loadOverview(System.currentTimeMillis(), "fresh");
        idleUntil(() -> main.summary != null);
        assertEquals("0", main.summary.order);
    }

    /**
     * The handover receipt reaches the printer: the cashier printer (p1, which plans the handover receipt) is bound to a
     * network printer that this POS's print code drives; the local server sends its queued receipt to this POS, linked as the
     * master, as PRINT_JOBS; the printer prints it, and the printed status comes back to the local server's queue and the
     * printer's print records. The day's report (日结), printed from its page, reaches it too; both read in yuan and dates.
     */
    @Test
    public void handoverReceiptReachesThePrinter() throws Exception {
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        ServerSocket printer = new ServerSocket(0);
        AtomicBoolean linked = new AtomicBoolean();
        printerTakes(printer, received, socket -> linked.set(true));
        String puid = "127.0.0.1:" + printer.getLocalPort();
        store.update(CloudStore.PRINT_CONFIGS, "configId", "p1", CloudStore.row("puid", puid));
        BaseConfig.uuid = "uuid-rota";
        try {
            PrinterProxy.getInstance().init(RuntimeEnvironment.getApplication());
            NetModule.connectSocketIO();
            idleUntil(() -> SocketManager.getInstance().isConnected() && linked.get());
            post("/api/v1/pos/order/snackCheckout", "{\"orderId\":\"r2\",\"amount\":1200,\"orderDishes\":[{\"dishId\":1,"
                    + "\"name\":\"noodles\",\"price\":1200,\"count\":1}],\"orderPays\":[{\"payTypeId\":1,\"payTypeName\":\"现金\",\"payed\":1200}]}");
            Detail detail = new Detail();
            RotaDetailPresenter handOver = new RotaDetailPresenter(detail);
            handOver.init(RuntimeEnvironment.getApplication());
            long freezeTime = System.currentTimeMillis();
            handOver.setFreezeArgs(freezeTime, Collections.singletonList(100));
            handOver.loadFreezeRota();
            idleUntil(() -> detail.summary != null);
            handOver.savePrintConfig(true, true); // 打印菜品统计 ticked, as the page's confirm saves it
            handOver.finishRota();
            idleUntil(() -> detail.printText != null);

            long printJob = number("SELECT MAX(id) FROM print_job WHERE type = 'rota'");
            idleUntil(() -> number("SELECT status FROM print_job WHERE id = ?", printJob) == JobStatus.DONE.getCode());
            idleUntil(() -> printed(received).contains(PrintActionEnum.PRINT_ACTION_POS_ROTA.getName()));
            String rota = printed(received);
            // read as a person reads it: yuan, the shift's end as a date, the shift's dishes; no ids
            assertTrue(rota, rota.contains("实收 12.00") && rota.contains("noodles  数量 1  金额 12.00")
                    && rota.contains("结束时间 " + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(freezeTime)))
                    && !rota.contains("operateId"));
            JsonObject record = store.find(CloudStore.PRINT_JOBS, "printJobId", printJob);
            assertEquals("p1", record.get("configId").getAsString());
            assertEquals(JobStatus.DONE.getCode(), record.get("status").getAsInt());

            // the day's report (日结) printed with its dishes from the 日结 page
            Set<String> shown = ConcurrentHashMap.newKeySet();
            RotaDailyPresenter daily = new RotaDailyPresenter((DailyContract.DailyView) Proxy.newProxyInstance(
                    getClass().getClassLoader(), new Class<?>[] {DailyContract.DailyView.class}, (proxy, method, args) -> {
                        shown.add(method.getName());
                        return method.getReturnType() == boolean.class ? false : null;
                    }));
            daily.init(RuntimeEnvironment.getApplication());
            daily.loadOrder(0);
            idleUntil(() -> shown.contains("showCache"));
            daily.refresh();
            idleUntil(() -> shown.contains("showEmpty")); // the "print the dishes too?" dialog
            daily.setLoading(true);
            String dailyName = PrintActionEnum.PRINT_ACTION_POS_DAILY.getName();
            idleUntil(() -> printed(received).contains(dailyName));
            idleUntil(() -> printed(received).substring(printed(received).indexOf(dailyName)).contains("noodles"));
            String day = printed(received).substring(printed(received).indexOf(dailyName));
            assertTrue(day, day.matches("(?s).*实收 \\d+\\.\\d\\d\n.*noodles  数量 \\d+  金额 \\d+\\.\\d\\d\n.*")
                    && day.contains(new SimpleDateFormat("yyyy-MM-dd ").format(new Date(freezeTime))) && !day.contains("E12"));
            daily.release();
        } finally {
            SocketManager.getInstance().disconnect();
            PrinterProxy.getInstance().release();
            printer.close();
            JsonObject unbound = new JsonObject();
            unbound.add("puid", JsonNull.INSTANCE);
            store.update(CloudStore.PRINT_CONFIGS, "configId", "p1", unbound);
        }
    }

    /** What the printer received (the ESC driver writes text in GBK). */
    private static String printed(ByteArrayOutputStream received) {
        synchronized (received) {
            return new String(received.toByteArray(), Charset.forName("GBK"));
        }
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
