/*
 * Two Robolectric tests show the checkout-success popup through PopupManager on a bare activity.
 * Each reads the window back as the latest popup the application's shadow recorded, then checks
 * its text views. The main looper is paused, so any delayed close runs only when the test idles
 * it.
 */
package com.sankuai.erp.cashier.host.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sankuai.erp.cashier.R;
import com.sankuai.erp.cashier.SignedApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * The checkout-success popup, as the cashier home pages show it (CashierBaseFragment
 * showCheckoutSuccess -> PopupManager): the change to hand back, highlighted after its label, and
 * the popup closes itself after two seconds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CheckoutSuccessPopupTest {

    @Test
    public void showsTheChangeAndClosesItself() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        String success = page.getString(R.string.checkout_success);
        // The change is given as 1250 and is expected back as ￥12.50, that is, divided by 100 and
        // printed with two decimals after the 抹零 label and 找零.
        PopupManager.getInstance().show(new CheckoutSuccessPopup(success, "抹零", 1250), page);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        assertEquals(success, ((TextView) content.findViewById(R.id.tv_msg)).getText().toString());
        assertEquals("抹零找零 ￥12.50", ((TextView) content.findViewById(R.id.tv_change_oddment)).getText().toString());

        // Polls at most 40 times with 100 ms sleeps, about four seconds, which is twice the
        // two-second close. It idles the main looper after each sleep so a posted close can run,
        // and it stops as soon as the popup is gone.
        for (int i = 0; i < 40 && popup.isShowing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(popup.isShowing());
    }

    /** No change to hand back: only the success line. */
    @Test
    public void noChangeLine() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // This uses the other constructor, a context plus a string resource. A change of 0 must
        // hide the change line (GONE), not just leave it empty.
        PopupManager.getInstance().show(new CheckoutSuccessPopup(page, R.string.checkout_success, 0), page);
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(View.GONE, content.findViewById(R.id.tv_change_oddment).getVisibility());
    }
}
