package com.sankuai.erp.component.order.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sankuai.erp.cashier.SignedApplication;
import com.sankuai.erp.cashier.component.check.PermissionConverter;
import com.sankuai.erp.cashier.order.OrderComponent;
import com.sankuai.erp.component.AppLocalServerSupport;
import com.sankuai.erp.component.configcenter.to.PosPermissionConfigTO;
import com.sankuai.erp.component.order.R;
import com.sankuai.erp.component.order.dialog.AntiSettlementDialog;
import com.sankuai.erp.component.order.dialog.ChargeBackDialog;
import com.sankuai.erp.permission.PermissionManager;
import com.sankuai.erp.platform.util.ClickGuard;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * A paid order's detail (订单 → 查看): 退单 and 反结账 ask a reason in their dialogs, whose buttons
 * a person can see and tap, and change the order on the local server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedApplication.class)
public class OrderRefundTest extends AppLocalServerSupport {

    /** The signed-in cashier (100) may 退单 (1403) and 反结账 (1402). */
    @Before
    public void cashierMayRefund() {
        PermissionManager.getInstance().initData(PermissionConverter.convertPermissions(new Gson().fromJson(
                "{\"accountRoles\":{\"100\":[{\"id\":3}]},\"rolePermissions\":{\"3\":[{\"operation\":\"1403\"},{\"operation\":\"1402\"}]}}",
                PosPermissionConfigTO.class)));
    }

    /** The list's and the detail's tap guards are the app's, shared with later tests of this sandbox. */
    @After
    public void guardsBack() {
        ClickGuard.reset("click_order_item_list");
        ClickGuard.reset("click:button-click");
        ClickGuard.reset("SHOW_CHARGE_BACK");
        ClickGuard.reset("CONFIRM_CHARGE_BACK");
    }

    /**
     * 退单: 确认退单 with a reason marks a paid order refunded (status 3); 反结账: the dialog's 确定
     * with a reason takes another paid order back to ordered (status 1).
     */
    @Test
    public void paidOrdersAreRefundedAndReopened() throws Exception {
        Dialog refund = openFromDetail("rf1", "退单", ChargeBackDialog.class);
        View confirm = refund.findViewById(R.id.btn_confirm);
        assertTrue("确认退单 height " + confirm.getHeight(), confirm.getHeight() > 0);
        ((EditText) refund.findViewById(R.id.et_charge_back_reason)).setText("顾客不要了");
        confirm.performClick();
        idleUntil(() -> number("SELECT status FROM orders WHERE order_id = ?", "rf1") == 3);

        Dialog reopen = openFromDetail("ac1", "反结账", AntiSettlementDialog.class);
        TextView ok = reopen.findViewById(R.id.btn_confirm);
        assertEquals("确定", ok.getText().toString());
        assertTrue("确定 height " + ok.getHeight(), ok.getHeight() > 0);
        ((EditText) reopen.findViewById(R.id.et_reason)).setText("结错了");
        ok.performClick();
        idleUntil(() -> number("SELECT status FROM orders WHERE order_id = ?", "ac1") == 1);
    }

    /** A paid snack order, its row's detail on the order tab, and the detail's button of that text tapped. */
    private static Dialog openFromDetail(String orderId, String button, Class<? extends Dialog> type) throws Exception {
        post("/api/v1/pos/order/snackCheckout", "{\"orderId\":\"" + orderId + "\",\"amount\":1200,\"orderDishes\":[{\"dishId\":1,"
                + "\"name\":\"noodles\",\"price\":1200,\"count\":1}],\"orderPays\":[{\"payTypeId\":1,\"payTypeName\":\"现金\",\"payed\":1200}]}");
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment tab = OrderComponent.createFragment();
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        idleUntil(() -> row(tab, orderId) != null);
        // a person's taps are more than the page's guards (500 ms) apart
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row(tab, orderId).performClick();
        // the footer's buttons show at once; the order's detail (its dish row) comes after its answer
        idleUntil(() -> detail(tab) != null && detail(tab).getDialog() != null && find(layout(detail(tab).getDialog()), "noodles") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        find(layout(detail(tab).getDialog()), button).performClick();
        idleUntil(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        layout(dialog);
        return dialog;
    }

    /** The order list's row of that order, laid out on the 1280x800 screen. */
    private static View row(Fragment tab, String orderId) {
        RecyclerView list = tab.getView().findViewById(R.id.order_list_table);
        if (list == null || list.getAdapter() == null) {
            return null;
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1280, 600);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), orderId) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** A dialog's window as the 1280x800 screen lays it out. */
    private static View layout(Dialog dialog) {
        View window = dialog.getWindow().getDecorView();
        window.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
        return window;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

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
