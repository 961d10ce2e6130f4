package com.sankuai.erp.cashier.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sankuai.erp.cashier.SignedApplication;
import com.sankuai.erp.cashier.launcher.LauncherEvent;
import com.sankuai.erp.component.bean.order.OrderSkipEvent;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Order skip: the order list asks (route component.order.skip/OrderComponentSkip) to open an order
 * on the cashier page; the main page gets a launcher event for the business's tab and page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedApplication.class)
public class OrderSkipTest {
    private final List<LauncherEvent> events = new ArrayList<>();

    @Subscribe
    public void onLauncher(LauncherEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        EventBusHelper.getBus().register(this);
    }

    @After
    public void tearDown() {
        EventBusHelper.getBus().unregister(this);
    }

    /** A dinner order to check out opens the dinner tab (1) on its checkout page (3), carrying the order. */
    @Test
    public void dinnerOrderOpensTheDinnerCheckout() {
        skip(2, "cashier_status_checkout", "o-9", true);
        assertEquals(1, events.size());
        assertEquals(1, events.get(0).getFragmentKey());
        assertEquals(3, events.get(0).getSecondaryKey());
        assertEquals("o-9", events.get(0).getExtras().getString("orderId"));
        assertTrue(events.get(0).getExtras().getBoolean("isAntiCheckout"));
    }

    /** A snack order to add dishes to opens the snack tab (2) on its ordering page (2). */
    @Test
    public void snackOrderOpensTheSnackOrdering() {
        skip(1, "cashier_status_dish", "o-10", false);
        assertEquals(2, events.get(0).getFragmentKey());
        assertEquals(2, events.get(0).getSecondaryKey());
    }

    private static void skip(int businessType, String state, String orderId, boolean antiCheckout) {
        OrderSkipEvent event = new OrderSkipEvent();
        event.setBusinessType(businessType);
        event.setCashierState(state);
        event.setOrderId(orderId);
        event.setAntiCheckout(antiCheckout);
        ComponentCenter.call(RuntimeEnvironment.getApplication(), CcpData.builder()
                .setComponentGroup("component.order.skip")
                .setPath("OrderComponentSkip")
                .setBody(event)
                .build());
    }
}
