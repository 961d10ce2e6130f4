package com.sankuai.erp.module.vip2.client.recharge.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.erp.cashier.R;
import com.sankuai.erp.module.vip2.widget.VipMoneyOverInputDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The recharge's own-amount input (the money input of the recharge dialog), keyed on its keypad:
 * the "￥" amount takes one dot and two decimals, large amounts are confirmed again and very large
 * ones refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MoneyInputTest {
    private RechargeMoneyInputDialog dialog;
    private final AtomicReference<String> confirmed = new AtomicReference<>();

    private ActivityController<Activity> page;

    @Before
    public void open() {
        page = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = page.get();
        dialog = new RechargeMoneyInputDialog(activity);
        dialog.setListener(confirmed::set);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void close() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        page.pause().stop().destroy();
    }

    /** 5 . 2 5 9 . gives ￥5.25 (no third decimal, no second dot), and confirming hands on 5.25. */
    @Test
    public void amountTakesTwoDecimalsAndIsHandedOn() {
        press("5", ".", "2", "5", "9", ".");
        assertEquals("￥5.25", dialog.getInputText());
        dialog.findViewById(R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5.25", confirmed.get());
    }

    /** More than 99999 is refused: nothing is handed on. */
    @Test
    public void tooLargeAmountIsRefused() {
        press("1", "2", "3", "4", "5", "6");
        assertEquals("￥123456", dialog.getInputText());
        dialog.findViewById(R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(confirmed.get());
    }

    /** Over 9999: the amount is asked again, and handed on only once the cashier confirms it. */
    @Test
    public void largeAmountIsConfirmedFirst() {
        press("1", "2", "0", "0", "0");
        dialog.findViewById(R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(confirmed.get());
        Dialog again = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof VipMoneyOverInputDialog && shown.isShowing()) {
                again = shown;
            }
        }
        again.findViewById(R.id.sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("12000", confirmed.get());
    }

    /** Presses the keypad keys that carry these labels. */
    private void press(String... keys) {
        ViewGroup grid = dialog.findViewById(R.id.grid_layout);
        for (String key : keys) {
            View found = null;
            for (int i = 0; i < grid.getChildCount(); i++) {
                View child = grid.getChildAt(i);
                if (child instanceof TextView && key.contentEquals(((TextView) child).getText())) {
                    found = child;
                }
            }
            if (found == null) {
                throw new AssertionError("no key " + key);
            }
            found.performClick();
        }
    }
}
