package com.sankuai.erp.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.GridView;

import com.sankuai.erp.widget.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The number keypad dialog that the table, cart, checkout and member screens open: keys pressed
 * on its keypad grid, the input rules, and the confirm button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NumberInputDialogTest {
    /** Keypad grid positions: 0..8 are 1..9, 9 the decimal point, 10 zero, 11 delete. */
    private static final int DOT = 9;
    private static final int ZERO = 10;
    private static final int DELETE = 11;

    private final String[] confirmed = new String[1];

    private NumberInputDialog open(boolean decimal, String defaultValue, int maxLength) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NumberInputDialog dialog = new NumberInputDialog.NumberInputBuilder()
                .setContext(activity)
                .setHasDecimalPoint(decimal)
                .setDefaultValue(defaultValue)
                .setMaxInputLength(maxLength)
                .setConfirmListener(new NumberInputDialog.ConfirmListener() {
                    @Override
                    public boolean onLeftClick(String text) {
                        return true;
                    }

                    @Override
                    public boolean onRightClick(String text) {
                        confirmed[0] = text;
                        return true;
                    }
                })
                .build();
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static void press(NumberInputDialog dialog, int... positions) {
        GridView keys = dialog.findViewById(R.id.common_number_input_view_gv);
        for (int position : positions) {
            keys.performItemClick(null, position, position);
        }
    }

    /** Job: a price typed on the keypad replaces the default and reaches the confirm button. */
    @Test
    public void keypadEntersAPrice() {
        NumberInputDialog dialog = open(true, "10", 7);
        press(dialog, 0, DOT, 4, ZERO, ZERO);
        assertEquals("1.50", dialog.getInputText());
        dialog.findViewById(R.id.bt_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1.50", confirmed[0]);
        assertFalse(dialog.isShowing());
    }

    /** A lone 0 takes no second 0, a second point is ignored, the length stops at the maximum. */
    @Test
    public void inputRules() {
        NumberInputDialog dialog = open(true, null, 4);
        press(dialog, ZERO, ZERO);
        assertEquals("0", dialog.getInputText());
        press(dialog, DOT, DOT, 4);
        assertEquals("0.5", dialog.getInputText());
        press(dialog, 2, 3);
        assertEquals("0.53", dialog.getInputText());

        // Delete ends the replacing of a default value: the next key is appended.
        NumberInputDialog counts = open(false, "12", 4);
        press(counts, DELETE, 2);
        assertEquals("13", counts.getInputText());

        // Without a point key, slot 9 types nothing; an emptied input cannot be confirmed.
        press(counts, DOT, DELETE, DELETE);
        assertEquals("", counts.getInputText());
        counts.findViewById(R.id.bt_right).performClick();
        assertNull(confirmed[0]);

        // A digit after a lone 0 takes its place.
        NumberInputDialog digits = open(true, null, 4);
        press(digits, ZERO, 4);
        assertEquals("5", digits.getInputText());
    }
}
