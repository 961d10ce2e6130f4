/*
 * Accepts a key event only when its key code lies in the range KEYCODE_0 through KEYCODE_9, the
 * digit keys.
 */
package com.sankuai.erp.dish.qrcode.verify;

import android.support.annotation.NonNull;
import android.view.KeyEvent;

import com.sankuai.erp.dish.qrcode.KeyEventFilter;

public class DigitKeyVerifier implements KeyEventFilter {

    @Override
    public boolean handleKeyEvent(@NonNull KeyEvent event) {
        return event.getKeyCode() >= KeyEvent.KEYCODE_0 && event.getKeyCode() <= KeyEvent.KEYCODE_9;
    }
}
