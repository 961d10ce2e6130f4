/*
 * Formats fen amounts as yuan strings, trims trailing zeros from BigDecimal amounts, and hides the
 * soft keyboard for an EditText.
 */
package com.sankuai.erp.dish.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

public class MoneyUtils {

    /**
     * 货币符号
     */
    public static final String CURRENCY_SYMBOL = "\uffe5";

    /**
     * 格式化价格字符串
     *
     * @param priceInCents 分
     */
    public static String formatPrice(Integer priceInCents) {

        String price;

        // A null price shows as CURRENCY_SYMBOL followed by "0".
        if (null == priceInCents) {
            price = "0";
        } else {
            price = formatCents(priceInCents);
        }

        return String.format(Locale.CHINA, "%s%s", CURRENCY_SYMBOL, price);
    }

    /**
     * 将分转换为元并输出字符串
     *
     * @param cents 分
     * @return 元
     */
    public static String formatCents(int cents) {
        // Uses the default locale, keeps up to two fraction digits and no grouping, so 123450
        // gives "1234.5" and 1200 gives "12".
        NumberFormat format = NumberFormat.getInstance();
        format.setMaximumFractionDigits(2);
        format.setGroupingUsed(false);
        return format.format(cents / 100.0);
    }

    /**
     * 裁减金额尾部最后的0，比如5.00裁剪成5，5.10裁剪成5.1
     *
     * @param amount 需要裁剪的金额
     */
    public static String trimAmount(BigDecimal amount) {
        String result;
        // The double is rounded back to the original scale HALF_UP before stripTrailingZeros;
        // toPlainString then keeps 500 as "500" rather than "5E+2", and 5.10 becomes "5.1".
        BigDecimal temp = new BigDecimal(amount.doubleValue());
        BigDecimal roundup = temp.setScale(amount.scale(), RoundingMode.HALF_UP);
        result = roundup.stripTrailingZeros().toPlainString();
        return result;
    }

    public static void hideKeyboard(EditText editView) {
        InputMethodManager imm = (InputMethodManager) editView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editView.getWindowToken(), 0);
    }
}
