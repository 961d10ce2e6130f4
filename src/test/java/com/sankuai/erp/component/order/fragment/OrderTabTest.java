package com.sankuai.erp.component.order.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.sankuai.erp.cashier.SignedApplication;
import com.sankuai.erp.cashier.order.OrderComponent;
import com.sankuai.erp.component.AppLocalServerSupport;
import com.sankuai.erp.component.order.R;
import com.sankuai.erp.standin.cloud.CloudStore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The order tab as the main shell opens it (route OrderFragment): its list page shows the shop's
 * orders from the local server (a dinner order by its table's name), and a row's 查看 opens the order's detail with
 * its amount and dishes.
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
        // a dinner order of table A1, opened and placed as the table screen and the cart do: its row names the table
        String opened = post("/api/v1/table/open", "{\"tableId\":" + store.find(CloudStore.TABLES, "name", "A1").get("id")
                + ",\"customer\":2}");
        post("/api/v2/dinner/dish/ordering", "{\"orderId\":\"" + new JsonParser().parse(opened).getAsJsonObject()
                .getAsJsonObject("data").get("currentOrderId").getAsString() + "\",\"customerCount\":2,\"orderDishes\":["
                + "{\"dishId\":1,\"name\":\"rice\",\"price\":200,\"count\":1}]}");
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
        assertEquals(2, list.getAdapter().getItemCount());

        list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1280, 600);
        assertEquals("A1", ((TextView) list.getChildAt(1).findViewById(R.id.tv_table_no)).getText().toString());
        list.getChildAt(0).performClick();
        idleUntil(() -> {
            DialogFragment detail = detail(tab);
            if (detail == null || detail.getDialog() == null) {
                return false;
            }
            // the dialog's list lays out its header row (the order's amounts) and dish rows on the next frame
            View window = detail.getDialog().getWindow().getDecorView();
            window.measure(View.MeasureSpec.makeMeasureSpec(625, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            window.layout(0, 0, 625, 800);
            TextView amount = window.findViewById(R.id.tv_order_sum_value);
            return amount != null && amount.length() > 0 && window.findViewById(R.id.tv_dish_name) != null;
        });
        DialogFragment detail = detail(tab);
        assertEquals("12.00", ((TextView) detail.getDialog().findViewById(R.id.tv_order_sum_value)).getText().toString());
        assertEquals("noodles", ((TextView) detail.getDialog().findViewById(R.id.tv_dish_name)).getText().toString());
        page.pause().stop().destroy();
    }

    /** The detail dialog, which the list page adds to its own child fragments. */
    private static DialogFragment detail(Fragment parent) {
        for (Fragment child : parent.getChildFragmentManager().getFragments()) {
            DialogFragment found = "OrderDetailDialogFragment".equals(child.getTag()) ? (DialogFragment) child : detail(child);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
