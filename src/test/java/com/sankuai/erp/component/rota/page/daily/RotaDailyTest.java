package com.sankuai.erp.component.rota.page.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.cashier.SignedApplication;
import com.sankuai.erp.component.AppLocalServerSupport;
import com.sankuai.erp.component.rota.bean.RotaCacheBO;
import com.sankuai.erp.component.rota.bean.RotaCrmInfo;
import com.sankuai.erp.component.rota.R;
import com.sankuai.erp.component.rota.bean.RotaGroupPurchaseInfo;
import com.sankuai.erp.component.rota.bean.RotaOrderStatusInfo;
import com.sankuai.erp.component.rota.bean.RotaPreferentialPayInfo;
import com.sankuai.erp.component.rota.bean.RotaWaiMaiInfo;
import com.sankuai.erp.component.rota.model.RotaModel;
import com.sankuai.erp.component.rota.bean.vo.RotaDetailVO;
import com.sankuai.erp.component.rota.model.helper.RotaDetailHelper;
import com.sankuai.erp.sdk.common.ErpCallback;
import com.sankuai.erp.standin.cloud.CloudStore;

import org.jetbrains.annotations.NotNull;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The daily report (the rota tab's 日结 page) on the local server: today's report counts the
 * day's checked-out orders and their takings by pay type; a day picked in the date picker
 * before them shows none; the page's check for orders not yet synced (pending online pays) is answered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedApplication.class)
public class RotaDailyTest extends AppLocalServerSupport {

    /** Runs before the app starts, so the app's local-server port setting is this test's server port. */
    @BeforeClass
    public static void portSetting() {
    }

    private static boolean checkedOut;

    /** Today's two checked-out orders (once for the class: the local server lives as long as the class). */
    @Before
    public void twoOrdersToday() throws Exception {
        if (checkedOut) {
            return;
        }
        post("/api/v1/pos/order/snackCheckout", "{\"orderId\":\"d1\",\"amount\":1800,\"orderDishes\":[{\"dishId\":1,"
                + "\"name\":\"noodles\",\"price\":1800,\"count\":1}],\"orderPays\":[{\"payTypeId\":1,\"payTypeName\":\"现金\",\"payed\":1800}]}");
        post("/api/v1/pos/order/snackCheckout", "{\"orderId\":\"d2\",\"amount\":600,\"orderDishes\":[{\"dishId\":2,"
                + "\"name\":\"tea\",\"price\":600,\"count\":1}],\"orderPays\":[{\"payTypeId\":1,\"payTypeName\":\"现金\",\"payed\":600}]}");
        checkedOut = true;
    }

    @Test
    public void todaysOrdersAreInTheReportAndNotInAnEarlierDay() throws Exception {
        Daily page = new Daily();
        RotaDailyPresenter presenter = new RotaDailyPresenter(page);
        presenter.init(RuntimeEnvironment.getApplication());
        presenter.loadOrder(0);
        idleUntil(() -> page.answered);
        RotaCacheBO today = page.shown;
        assertNotNull(today);
        assertEquals(2, today.getRotaOrderInfo().getCheckoutOrderSum());
        assertEquals(2400, today.getRotaOrderInfo().getPayedSum());
        assertEquals(2, today.getRotaPayInfo().getInComePayItemMap().get(1).getCount());

        page.answered = false;
        presenter.loadOrder(System.currentTimeMillis() - 3 * 86400000L);
        idleUntil(() -> page.answered);
        assertNotNull(page.shown);
        assertTrue(RotaDetailHelper.isCacheEmpty(page.shown));
        presenter.release();

        // the page's check before the report: no order waits for its online pay, then one does
        assertEquals(0, RotaDetailHelper.sumOrderCount(notSynced()));
        post("/api/v1/pos/order/preOnlinePay", "{\"orderId\":\"d3\",\"payTypeId\":5,\"payTypeName\":\"qr\",\"payed\":500,\"tradeNo\":\"t3\"}");
        assertEquals(1, RotaDetailHelper.sumOrderCount(notSynced()));
        // a pay row's amount (the adapter's format) carries one currency sign
        assertEquals("\uffe538", String.format(RuntimeEnvironment.getApplication().getString(R.string.rota_adapter_text_value),
                RotaDetailHelper.formatMoney(3800)));
    }

    private static List<RotaOrderStatusInfo> notSynced() throws Exception {
        AtomicReference<Object> answer = new AtomicReference<>();
        RotaModel.getInstance().checkOrderStatus2(new ErpCallback<List<RotaOrderStatusInfo>>() {
            @Override
            public void onSuccess(@NotNull List<RotaOrderStatusInfo> data) {
                answer.set(data);
            }

            @Override
            public void onError(@NotNull ApiException e) {
                answer.set(e);
            }
        });
        idleUntil(() -> answer.get() != null);
        if (!(answer.get() instanceof List)) {
            throw new AssertionError("检查订单完整状态失败: " + answer.get());
        }
        return (List<RotaOrderStatusInfo>) answer.get();
    }

    /** The report's takings section as the page lists it: its title row, then its plain key/value rows. */
    @Test
    public void reportRowsShowTheirKeysAndValues() throws Exception {
        Daily page = new Daily();
        RotaDailyPresenter presenter = new RotaDailyPresenter(page);
        Context context = RuntimeEnvironment.getApplication();
        presenter.init(context);
        presenter.loadOrder(0);
        idleUntil(() -> page.answered);
        presenter.release();
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        RotaDetailAdapter adapter = RotaDetailAdapter.newInstance(context);
        adapter.setItems(RotaDetailHelper.buildSummaryItems(new RotaDetailVO(page.shown), context));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 1200);
        assertEquals(context.getString(R.string.rota_detail_item_pay_detail),
                ((TextView) list.getChildAt(0).findViewById(R.id.detail_divider_title)).getText().toString());
        assertEquals(context.getString(R.string.rota_detail_item_checkout_order),
                ((TextView) list.getChildAt(1).findViewById(R.id.detail_item_key)).getText().toString());
        assertEquals("2", ((TextView) list.getChildAt(1).findViewById(R.id.detail_item_value)).getText().toString());
    }

    /**
     * Printing the day's report: the seeded cashier printer plans the daily receipt (action 18), so the page asks
     * whether to print the dishes, and the answer prints one daily receipt; without a printer planned for it the
     * page says so.
     */
    @Test
    public void dailyReportPrintsWhereAPrinterIsPlanned() throws Exception {
        Daily page = new Daily();
        RotaDailyPresenter presenter = new RotaDailyPresenter(page);
        presenter.init(RuntimeEnvironment.getApplication());
        presenter.loadOrder(0);
        idleUntil(() -> page.answered);
        long printed = number("SELECT COUNT(*) FROM print_job");

        JsonElement receipts = store.find(CloudStore.PRINT_CONFIGS, "configId", "p1").get("configReceipts");
        try {
            presenter.refresh();
            idleUntil(() -> page.askPrintDishes);
            presenter.setLoading(true);
            idleUntil(() -> number("SELECT COUNT(*) FROM print_job") > printed);
            assertEquals(printed + 1, number("SELECT COUNT(*) FROM print_job"));

            store.update(CloudStore.PRINT_CONFIGS, "configId", "p1", CloudStore.row("configReceipts", new JsonArray()));
            presenter.refresh();
            idleUntil(() -> page.noPrintPlan);
        } finally {
            store.update(CloudStore.PRINT_CONFIGS, "configId", "p1", CloudStore.row("configReceipts", receipts));
            presenter.release();
        }
    }

    private static class Daily implements DailyContract.DailyView {
        volatile boolean answered;
        volatile RotaCacheBO shown;
        volatile boolean noPrintPlan;
        volatile boolean askPrintDishes;

        @Override public void showCache(RotaCacheBO rotaCache) {
            shown = rotaCache;
            answered = true;
        }
        @Override public void showCrm(RotaCrmInfo crmInfo) { }
        @Override public void showOrders(RotaWaiMaiInfo waiMaiInfo, RotaPreferentialPayInfo preferentialPayInfo,
                                         RotaGroupPurchaseInfo groupPurchaseInfo) { }
        @Override public void showDate(String date) { }
        @Override public void showLoading() { }
        /** The "no printer planned for the daily receipt" dialog. */
        @Override public void hideLoading() { noPrintPlan = true; }
        /** The "print the dishes too?" dialog. */
        @Override public void showEmpty() { askPrintDishes = true; }
        @Override public void dismissLoading() { }
        @Override public void showLoading(String msg) { }
        @Override public boolean isViewInactive() { return false; }
        @Override public void showToast(String msg) {  }
        @Override public void showWarning(String msg) {  }
    }
}
