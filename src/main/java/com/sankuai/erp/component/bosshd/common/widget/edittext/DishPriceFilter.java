/*
 * Validates a price typed into an EditText by receiving its text-change events.
 * onBeforeTextChanged records where the latest edit started and how many characters it inserted,
 * and onAfterTextChanged then rewrites the Editable. validateInput makes at most one correction
 * per pass and returns, relying on that edit firing afterTextChanged again for the next pass. Text
 * that needs no correction goes to checkRange, which parses it and removes the just-inserted
 * characters when the value falls outside minPrice to maxPrice.
 */
package com.sankuai.erp.component.bosshd.common.widget.edittext;

import android.text.Editable;
import android.widget.EditText;

import com.sankuai.erp.component.bosshd.common.util.ToastUtils;
import com.sankuai.erp.sdk.logger.SdkLog;

/**
 * 菜品价格文本输入过滤器
 */
public class DishPriceFilter implements InputCheckEditText.BeforeAfterTextListener {
    /** 日志相关 */
    private static final String TAG = "FilterDishPriceTextWatcher";

    /**
     * Defaults used until a constructor or setter replaces them; the EditText-only constructor
     * keeps 9999 as the ceiling.
     */
    private float maxPrice = 9999.00f;
    private float minPrice = -9999.00f;
    private EditText editText;
    private String highLimitText;
    /**
     * Initialized after minPrice in declaration order, so it holds the text of -9999.0 until
     * setMinPrice replaces it.
     */
    private String lowLimitText = formatFloat(minPrice);
    /** 变化开始的位置 */
    private int changeStart;
    /** 变化的字符数 */
    private int changeCount;

    public DishPriceFilter(float maxPrice, EditText editText) {
        this.editText = editText;
        this.maxPrice = maxPrice;
        highLimitText = formatFloat(maxPrice);
    }

    /**
     * Leaves highLimitText null until setMaxPrice or setMaxPriceDouble is called.
     */
    public DishPriceFilter(EditText editText) {
        this.editText = editText;
    }

    public void setMaxPrice(float maxPrice) {
        this.maxPrice = maxPrice;
        highLimitText = formatFloat(maxPrice);
    }

    @Deprecated
    public void setMaxPriceDouble(double maxPrice) {
        // The limit itself is narrowed to float, while its text is built from the full double
        // value.
        this.maxPrice = (float) maxPrice;
        highLimitText = formatDouble(maxPrice);
    }

    public void setMinPrice(float minPrice) {
        this.minPrice = minPrice;
        lowLimitText = formatFloat(minPrice);
    }

    /**
     * InputCheckEditText calls this from onTextChanged, so count is the number of characters the
     * edit inserted, which is the span checkRange deletes.
     */
    @Override
    public void onBeforeTextChanged(CharSequence s, int start, int after, int count) {
        changeStart = start;
        changeCount = count;
    }

    @Override
    public void onAfterTextChanged(Editable editable) {
        validateInput(editable);
    }

    private void validateInput(final Editable editable) {
        boolean hasSign = false;
        boolean foundDecimalPoint = false;
        int decimalPointIndex = 0;
        for (int i = 0; i < editable.length(); i++) {
            char charAt = editable.charAt(i);
            // A plus sign is never kept: the first character is removed and this pass stops.
            if (charAt == '+') {
                editable.delete(0, 1);
                return;
            }
            // A minus anywhere marks the text as signed, which moves the allowed position of a
            // leading point from 0 to 1.
            if (charAt == '-') {
                hasSign = true;
            }
            // Any character other than a digit, point or minus clears the whole field, not just
            // that character.
            if (!isValidPriceChar(charAt)) {
                ToastUtils.showShort("价格异常，请重新设置价格");
                editable.delete(0, editable.length());
                return;
            }
            if (charAt == '.') {
                // A point typed first gets a zero before it, so ".5" becomes "0.5" and "-.5"
                // becomes "-0.5".
                if (i == (hasSign ? 1 : 0)) {
                    editable.insert(i, "0");
                    return;
                }
                foundDecimalPoint = true;
                decimalPointIndex = i;
            }
            // Keeps at most two decimals: in "1.234" the point is at 1 and i reaches 4, 4 - 1 = 3
            // > 2, so the '4' is deleted, leaving "1.23".
            if (foundDecimalPoint && i - decimalPointIndex > 2) {
                editable.delete(i, i + 1);
                return;
            }
        }
        // Empty text and a lone minus are partial input that Float.valueOf would reject, so they
        // are left for the user to finish.
        if ("".equals(editable.toString())) {
            return;
        }
        if ("-".equals(editable.toString())) {
            return;
        }
        // Removes one redundant zero per pass, so "007" becomes "07", which checkRange turns into
        // "7" on the next pass.
        if (editable.toString().startsWith("00")) {
            editable.delete(0, 1);
            return;
        } else if (hasSign && editable.toString().startsWith("-00")) {
            editable.delete(1, 2);
            return;
        }
        checkRange(editable);
    }

    private boolean isValidPriceChar(char charAt) {
        switch (charAt) {
            case '.':
                return true;
            case '-':
                return true;
            case '1':
            case '2':
            case '3':
            case '4':
            case '5':
            case '6':
            case '7':
            case '8':
            case '9':
            case '0':
                return true;
            default:
                return false;
        }
    }

    private void checkRange(final Editable editable) {
        try {
            float amount = Float.valueOf(editable.toString());
            // A leading zero is dropped only when the magnitude exceeds 1, e.g. "05" becomes "5"
            // and "-05" becomes "-5"; "0.5" keeps its zero.
            if (amount > 1) {
                if (editable.toString().startsWith("0")) {
                    editable.delete(0, 1);
                    return;
                }
            } else if (amount < -1) {
                if (editable.toString().startsWith("-0")) {
                    editable.delete(1, 2);
                    return;
                }
            }
            // An out-of-range value undoes the latest insertion instead of clamping. With maxPrice
            // 9999 and "9999" shown, typing another 9 gives 99999, so the one inserted character
            // at changeStart is deleted and the cursor moves to the end.
            if (amount > maxPrice) {
                editable.delete(changeStart, changeStart + changeCount);
                editText.setSelection(editable.length());
                ToastUtils.showShort(String.format("金额不能大于%s元", String.valueOf(maxPrice)));
            } else if (amount < minPrice) {
                editable.delete(changeStart, changeStart + changeCount);
                editText.setSelection(editable.length());
                ToastUtils.showShort(String.format("金额不能小于%s元", lowLimitText));
            }
        } catch (Exception ex) {
            if (ex != null) {
                SdkLog.error(TAG, "", ex);
            }
            ToastUtils.showShort("价格异常，请重新设置价格");
            editable.delete(0, editable.length());
        }
    }

    /**
     * Returns sign followed by every character of strDouble.
     */
    private String joinSign(String sign, String strDouble) {
        char[] chars = strDouble.toCharArray();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(sign);
        for (char aChar : chars) {
            stringBuilder.append(aChar);
        }
        return stringBuilder.toString();
    }

    private String formatDouble(final double price) {
        double dpPrice = price;
        String sign = "";
        if (price < 0) {
            dpPrice = Math.abs(dpPrice);
            sign = "-";
        }
        return joinSign(sign, String.valueOf(dpPrice));
    }

    /**
     * Negates a negative value before conversion and prefixes the sign, so -9999f yields
     * "-9999.0".
     */
    private String formatFloat(final float price) {
        float dpPrice = price;
        String sign = "";
        if (price < 0) {
            dpPrice = 0f - dpPrice;
            sign = "-";
        }
        return joinSign(sign, String.valueOf(dpPrice));
    }
}
