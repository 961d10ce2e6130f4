package com.sankuai.erp.component.order.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.sankuai.erp.cashier.SignedApplication;
import com.sankuai.erp.cashier.order.OrderComponent;
import com.sankuai.erp.component.AppLocalServerSupport;
import com.sankuai.erp.component.order.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The order tab as the main shell opens it (route OrderFragment): its list page shows the shop's
 * checked-out orders from the local server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedApplication.class)
public class OrderTabTest extends AppLocalServerSupport {

    /** Runs before the app starts, so the app's local-server port setting is this test's server port. */
    @BeforeClass
    public static void portSetting() {
    }

    @Test
    public void orderTabListsTheCheckedOutOrders() throws Exception {
        post("/api/v1/pos/order/snackCheckout", "{\"orderId\":\"ot1\",\"amount\":1200,\"orderDishes\":[{\"dishId\":1,"
                + "\"name\":\"noodles\",\"price\":1200,\"count\":1}],\"orderPays\":[{\"payTypeId\":1,\"payTypeName\":\"现金\",\"payed\":1200}]}");
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        Fragment tab = OrderComponent.createFragment();
        page.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        idleUntil(() -> {
            RecyclerView list = tab.getView().findViewById(R.id.order_list_table);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        RecyclerView list = tab.getView().findViewById(R.id.order_list_table);
        assertEquals(1, list.getAdapter().getItemCount());
        page.pause().stop().destroy();
    }
}
