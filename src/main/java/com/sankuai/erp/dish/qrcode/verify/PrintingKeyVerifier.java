/*
 * Accepts a key event only when Android reports that the key produces a visible printing
 * character.
 */
package com.sankuai.erp.dish.qrcode.verify;

import android.support.annotation.NonNull;
import android.view.KeyEvent;

import com.sankuai.erp.dish.qrcode.KeyEventFilter;

public class PrintingKeyVerifier implements KeyEventFilter {

    @Override
    public boolean handleKeyEvent(@NonNull KeyEvent event) {
        return event.isPrintingKey();
    }
}
