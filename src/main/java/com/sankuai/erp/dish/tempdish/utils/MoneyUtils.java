/*
 * Money display helpers that turn an integer count of hundredths into text with the full-width
 * yuan sign, plus a helper that hides the soft keyboard for an EditText.
 */
package com.sankuai.erp.dish.tempdish.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.text.NumberFormat;
import java.util.Locale;

public class MoneyUtils {

    public static final String YUAN_SYMBOL = "\uffe5";

    public static String formatYuan(Integer fen) {
        // A null amount prints as the sign followed by "0" and does not reach formatFen.
        return String.format(Locale.CHINA, YUAN_SYMBOL + "%s", fen == null ? "0" : formatFen(fen));
    }

    public static String formatFen(int fen) {
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(2);
        numberFormat.setGroupingUsed(false);

        // Dividing by 100.0 gives at most two fraction digits with no grouping: 1250 becomes
        // "12.5", 100 becomes "1" and 123456 becomes "1234.56"; the decimal separator follows the
        // default locale.
        return numberFormat.format(fen / 100.0);
    }

    public static void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 requests an unconditional hide for the window that holds this EditText.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

}
