package com.sankuai.erp.component.order.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.sankuai.erp.cashier.SignedApplication;
import com.sankuai.erp.cashier.order.OrderComponent;
import com.sankuai.erp.component.AppLocalServerSupport;
import com.sankuai.erp.component.order.R;
import com.sankuai.erp.framework.business.bean.Pay;
import com.sankuai.erp.framework.business.helper.thrift.PayThriftConverter;
import com.sankuai.erp.framework.enums.AccountTypeEnum;
import com.sankuai.erp.framework.enums.PayStatusEnum;
import com.sankuai.erp.platform.util.ClickGuard;
import com.sankuai.erp.standin.cloud.CloudStore;
import com.sankuai.sjst.ls.to.checkout.CheckoutTOThrift;
import com.sankuai.sjst.ls.to.order.OrderBaseTOThrift;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The order tab as the main shell opens it (route OrderFragment): its list page shows the shop's
 * orders from the local server (a dinner order by its table's name), and a row's 查看 opens the order's detail with
 * its amount and dishes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedApplication.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the list's row count, then the newest order's detail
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
        RecyclerView list = shownList(tab);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("A1", ((TextView) list.getChildAt(1).findViewById(R.id.tv_table_no)).getText().toString());
        View window = newestDetail(tab, list);
        assertEquals("12.00", ((TextView) window.findViewById(R.id.tv_order_sum_value)).getText().toString());
        assertEquals("noodles", ((TextView) window.findViewById(R.id.tv_dish_name)).getText().toString());
        page.pause().stop().destroy();
    }

    /**
     * A dinner order checked out as the checkout page sends it (DinnerCheckoutStrategy's CheckoutTOThrift, as its JSON client sends it):
     * 12.50 less 抹角 0.50 is 12.00, paid ￥20 in cash, the change an outgoing cash pay of -8.00. The detail shows the
     * 减免 0.50, the 现金 20.00 and the 找零 8.00, as the checkout page did.
     */
    @Test
    public void paidOrderDetailShowsTheOddmentAndChange() throws Exception {
        String opened = post("/api/v1/table/open", "{\"tableId\":" + store.find(CloudStore.TABLES, "name", "A2").get("id")
                + ",\"customer\":2}");
        String orderId = new JsonParser().parse(opened).getAsJsonObject().getAsJsonObject("data").get("currentOrderId").getAsString();
        post("/api/v2/dinner/dish/ordering", "{\"orderId\":\"" + orderId + "\",\"customerCount\":2,\"orderDishes\":["
                + "{\"dishId\":1,\"name\":\"fish\",\"price\":1250,\"count\":1}]}");
        List<Pay> pays = new ArrayList<>();
        pays.add(Pay.builder().payTypeId(1).payTypeName("现金").payed(2000).status(PayStatusEnum.PAYED.getStatus())
                .type(AccountTypeEnum.IN.getType()).build());
        pays.add(Pay.builder().payTypeId(1).payTypeName("现金").payed(-800).status(PayStatusEnum.PAYED.getStatus())
                .type(AccountTypeEnum.OUT.getType()).build());
        CheckoutTOThrift checkout = new CheckoutTOThrift().setOrderId(orderId)
                .setOrderBase(new OrderBaseTOThrift().setAmount(1250).setOddment(50).setReceivable(1200).setCustomerCount(2))
                .setOrderPays(PayThriftConverter.toPayThriftList(pays));
        assertTrue(post("/api/v2/pos/order/dinnerCheckout", new Gson().toJson(checkout)).contains("\"status\":2"));

        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        Fragment tab = OrderComponent.createFragment();
        page.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        View window = newestDetail(tab, shownList(tab));
        assertEquals("8.00", ((TextView) window.findViewById(R.id.tv_change_oddment_value)).getText().toString());
        String pay = texts(window.findViewById(R.id.ll_pay_type_list));
        assertTrue(pay, pay.contains("20.00") && !pay.contains("8.00"));
        String sums = texts(window.findViewById(R.id.ll_pay_info_container));
        assertTrue(sums, sums.contains("减免|-0.50"));
        page.pause().stop().destroy();
    }

    /** The list page's orders, once loaded, laid out on the screen. */
    private static RecyclerView shownList(Fragment tab) throws InterruptedException {
        idleUntil(() -> {
            RecyclerView list = tab.getView().findViewById(R.id.order_list_table);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        RecyclerView list = tab.getView().findViewById(R.id.order_list_table);
        list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1280, 600);
        return list;
    }

    /** The first row's 查看: the detail dialog's window, once its amounts and dishes are laid out. */
    private static View newestDetail(Fragment tab, RecyclerView list) throws InterruptedException {
        ClickGuard.reset("click_order_item_list"); // the clock starts again with each test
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
        return detail(tab).getDialog().getWindow().getDecorView();
    }

    /** The texts shown under the view, in order, joined by "|". */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = texts(((ViewGroup) view).getChildAt(i));
            all.append(all.length() > 0 && !text.isEmpty() ? "|" : "").append(text);
        }
        return all.toString();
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
