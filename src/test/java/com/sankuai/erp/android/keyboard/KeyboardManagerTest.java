package com.sankuai.erp.android.keyboard;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Hardware keys as MainActivity and the entrance screen hand them on: each key-up becomes a HardKey
 * for the listeners, by the listener's mode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KeyboardManagerTest {
    private final List<String> all = new ArrayList<>();
    private final List<String> digits = new ArrayList<>();
    private final KeyboardManager.HardKeyListener allKeys = new KeyboardManager.HardKeyListener() {
        @Override
        public void onHardKey(HardKey hardKey) {
            all.add(hardKey.getKeyValue());
        }
    };
    private final KeyboardManager.HardKeyListener digitKeys = new KeyboardManager.HardKeyListener() {
        @Override
        public void onHardKey(HardKey hardKey) {
            digits.add(hardKey.getKeyValue());
        }
    };

    /** Digits and function keys reach a MODE_ALL listener, DIGITS mode takes digits only; keys with no HardKey are dropped. */
    @Test
    public void keyUpsBecomeHardKeysByMode() {
        KeyboardManager manager = KeyboardManager.getInstance();
        manager.addListener(allKeys);
        manager.addListenerWithMode(KeyboardManager.MODE_DIGITS, digitKeys);
        press(manager, KeyEvent.KEYCODE_5);
        press(manager, KeyEvent.KEYCODE_PERIOD);
        press(manager, KeyEvent.KEYCODE_F2);
        // a key-down alone is not a press
        manager.onKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_7));
        assertEquals("[5, F2]", all.toString());
        assertEquals("[5]", digits.toString());
    }

    private static void press(KeyboardManager manager, int keyCode) {
        manager.onKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        manager.onKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }
}
