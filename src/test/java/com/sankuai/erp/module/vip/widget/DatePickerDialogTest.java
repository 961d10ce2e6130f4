/*
 * Checks that tapping the date picker dialog's cancel button calls the callback's onCancelled
 * exactly once. Before the tap, the throttle's static last-tap time is reset by reflection and the
 * shadow clock is moved forward a second, so the tap lands after the last recorded one.
 */
package com.sankuai.erp.module.vip.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.sankuai.erp.module.vip.R;
import com.sankuai.erp.module.vip.util.ClickThrottle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

/** The members' date picker (birthday) dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatePickerDialogTest {

    @Test
    public void cancelButtonReportsCancelled() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DatePickerDialog dialog = new DatePickerDialog(activity);
        AtomicInteger cancelled = new AtomicInteger();
        dialog.setCallback(new DatePickerDialog.DatePickerCallback() {
            @Override public void onDateSelected(Date date) { }
            @Override public void onCancelled() { cancelled.incrementAndGet(); }
        });
        dialog.show();
        // The click throttle keeps an earlier test's last tap, while the clock starts again.
        Field lastClick = ClickThrottle.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        // The field is static, so the target object passed to setLong is null.
        lastClick.setLong(null, 0);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));

        dialog.findViewById(R.id.cancel).performClick();
        // Runs whatever the click posted to the main looper, so the callback has fired before the
        // count is checked.
        shadowOf(Looper.getMainLooper()).idle();

        // The count must be exactly one, so a second delivery of the cancel would also fail the
        // test.
        assertEquals(1, cancelled.get());
    }
}
