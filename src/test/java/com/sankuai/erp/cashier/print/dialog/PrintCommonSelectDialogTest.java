/*
 * One test builds PrintCommonSelectDialog with a custom content view and a positive check that
 * always refuses. It shows the dialog, presses its confirm button, and expects the dialog still
 * showing after the main looper has run.
 */
package com.sankuai.erp.cashier.print.dialog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.sdk.config.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrintCommonSelectDialogTest {

    /** A custom content view's positive check that returns false keeps the dialog open. */
    @Test
    public void failedCheckKeepsTheDialogOpen() {
        // The application is handed to AppContext before the dialog is built.
        AppContext.setContext(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrintCommonSelectDialog dialog = new PrintCommonSelectDialog.Builder(activity)
                .setDialogContent(new TextView(activity))
                .setPositiveClickWhenCustom(new PrintCommonSelectDialog.PositiveClickCallback() {
                    @Override
                    public boolean check(Object data) {
                        return false;
                    }
                })
                .build();
        dialog.show();
        // The looper runs what show() posts before the confirm button is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        // Confirm goes through check, which returns false. Idling afterwards lets any posted
        // dismissal run, so a dialog still showing means the refusal held.
        dialog.findViewById(R.id.print_btn_base_dialog_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
    }
}
