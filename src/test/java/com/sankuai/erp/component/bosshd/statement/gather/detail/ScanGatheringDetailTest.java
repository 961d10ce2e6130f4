/*
 * Drives three statement detail presenters against the BossHdStandIn cloud store. Each test first
 * calls BossHdStandIn.start(), then seeds rows: pay() writes into PAYS, and the delivery test
 * writes into WM_ORDERS directly. It then builds a presenter on a dynamic-proxy page from view(),
 * calls the presenter's load method, and blocks in next() until the proxy has recorded what the
 * presenter showed. The `shown` reference is the only channel between the presenter's show call
 * and the assertions, so each test reads one result.
 */
package com.sankuai.erp.component.bosshd.statement.gather.detail;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.sankuai.erp.component.bosshd.BossHdStandIn;
import com.sankuai.erp.component.bosshd.statement.gather.bean.DeliveryOrderBean;
import com.sankuai.erp.component.bosshd.statement.gather.bean.GatherFlowBean;
import com.sankuai.erp.component.bosshd.statement.gather.bean.SettleDetailItemBean;
import com.sankuai.erp.standin.cloud.CloudStore;
import com.sankuai.paycenter.scancode.contants.OnlinePayStatusEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The detail pages of the back office's statements (their presenters, as the pages start them):
 * the scan-code gathering flow and a settlement's detail (scan-code receipt page), the delivery
 * orders of the cashier summary.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.sankuai.erp.component.bosshd.sandbox")
public class ScanGatheringDetailTest {
    /**
     * Holds the first argument of the latest show* call, or the method's name when that call had
     * no arguments. It stays null until a presenter shows something, and next() polls for that.
     */
    private final AtomicReference<Object> shown = new AtomicReference<>();
    /** The pages (the presenters hold them weakly). */
    private final List<Object> views = new ArrayList<>();

    /** Today's paid scan-code pay is in today's flow and sums; a pay still paying is not. */
    @Test
    public void flowListsTheDaysPaidScans() throws Exception {
        BossHdStandIn.start();
        long now = System.currentTimeMillis();
        // One paid and one still-paying pay at the same instant. Only the PAID one may reach the
        // flow, so the expected list size is 1 and the sum 4600 leaves out the 900.
        pay("T-gf1", OnlinePayStatusEnum.PAID.getPayStatus(), 4600, now);
        pay("T-gf2", OnlinePayStatusEnum.PAYING.getPayStatus(), 900, now);
        // Formats now as yyyyMMdd and parses it to an int. Passing it as both start and end limits
        // the flow to the current day.
        int today = Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date(now)));
        new GatherFlowPresenter(view(GatherFlowContract.View2.class)).loadFlow(today, today);
        GatherFlowBean flow = (GatherFlowBean) next();
        assertEquals(1, flow.getFlatList().size());
        assertEquals("T-gf1", flow.getFlatList().get(0).tradeno);
        assertEquals(4600, flow.gatheringSum);
    }

    /** A settlement's detail lists the day's paid scans with the poundage taken off. */
    @Test
    public void settlementDetailTakesThePoundage() throws Exception {
        BossHdStandIn.start();
        // Three days back in milliseconds, 3 × 24 × 3600 × 1000 = 259,200,000. The L suffix makes
        // the product a long before it is subtracted from the current time.
        long day = System.currentTimeMillis() - 3 * 24 * 3600 * 1000L;
        pay("T-sd1", OnlinePayStatusEnum.PAID.getPayStatus(), 10000, day);
        new SettleDetailPresenter(view(SettleDetailContract.View2.class)).loadSettleDetails(day, day);
        @SuppressWarnings("unchecked")
        List<SettleDetailItemBean> items = (List<SettleDetailItemBean>) next();
        assertEquals(1, items.size());
        assertEquals(10000, items.get(0).tradeFee);
        // The settle fee must equal the trade fee less the poundage. With the 60 poundage asserted
        // next, that is 10000 − 60 = 9940.
        assertEquals(items.get(0).tradeFee - items.get(0).poundageFee, items.get(0).settleFee);
        assertEquals(60, items.get(0).poundageFee);
        // the page reads the trade date as yyyy/MM/dd
        assertEquals(new SimpleDateFormat("yyyy/MM/dd").format(new Date(day)), items.get(0).tradeTime.substring(0, 10));
    }

    /** The delivery orders page lists the takeout orders placed in its time range only. */
    @Test
    public void deliveryOrdersOfTheRangeAreListed() throws Exception {
        BossHdStandIn.start();
        long now = System.currentTimeMillis();
        // This order is one second old, inside the one-hour range given to the presenter. The next
        // one is ten days old, outside it, so only order 9101 may be listed.
        BossHdStandIn.store.add(CloudStore.WM_ORDERS, CloudStore.row("orderId", "9101", "id", 9101L, "status", 1300,
                "orderTime", now - 1000, "payed", 56.5f));
        BossHdStandIn.store.add(CloudStore.WM_ORDERS, CloudStore.row("orderId", "9102", "id", 9102L, "status", 1300,
                "orderTime", now - 10 * 24 * 3600 * 1000L, "payed", 12f));
        @SuppressWarnings("unchecked")
        PagedDetailContract.View2<DeliveryOrderBean> page = view(PagedDetailContract.View2.class);
        // The range is the last hour up to now; the page asked for is page 1 with 20 rows.
        new DeliveryOrderPresenter(page, now - 3600 * 1000L, now).loadPage(1, 20);
        @SuppressWarnings("unchecked")
        List<DeliveryOrderBean> orders = (List<DeliveryOrderBean>) next();
        assertEquals(1, orders.size());
        assertEquals("9101", orders.get(0).orderId);
        // The stored float payed of 56.5 is expected as an amount of 5650, one hundred times the
        // stored value.
        assertEquals(5650, orders.get(0).amount);
    }

    /**
     * Writes one pay row. The order number is "O-" plus the trade number, so every seeded pay gets
     * its own order; the pay type name is the same for all.
     */
    private static void pay(String tradeNo, int status, int fee, long time) {
        BossHdStandIn.store.add(CloudStore.PAYS, CloudStore.row("tradeno", tradeNo, "payStatus", status, "totalFee", fee,
                "orderno", "O-" + tradeNo, "payTypeName", "微信", "createdTime", time));
    }

    /**
     * Waits through BossHdStandIn.await until a show* call has stored something, then returns it.
     * It never resets `shown`, so a second call in the same test would return the old value at
     * once.
     */
    private Object next() throws InterruptedException {
        BossHdStandIn.await(() -> shown.get() != null);
        return shown.get();
    }

    /**
     * Builds a proxy of the given page interface. isAlive answers true, so the presenter keeps
     * delivering to it. Every show* method except showLoading records its result, and every call
     * returns null. Adding each proxy to `views` keeps it reachable for the whole test.
     */
    private <T> T view(Class<T> type) {
        T view = type.cast(Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if ("isAlive".equals(method.getName())) {
                return true;
            }
            // showLoading is skipped so a loading indicator cannot satisfy next() before the data
            // arrives. A show call without arguments stores its own method name, so the wait still
            // ends.
            if (method.getName().startsWith("show") && !"showLoading".equals(method.getName())) {
                shown.set(args == null ? method.getName() : args[0]);
            }
            return null;
        }));
        views.add(view);
        return view;
    }
}
