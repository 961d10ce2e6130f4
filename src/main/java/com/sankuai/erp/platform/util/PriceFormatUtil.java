/*
 * Formats amounts held as integer cents into yuan strings through BigDecimal, and parses yuan or
 * cent text back into int cents, using sentinel or default values on bad input. Alongside these
 * are null-to-default unboxing aliases, a ButterKnife visibility setter, a highlighter that
 * resolves colours through the application context, an input filter that limits an EditText to an
 * amount with at most two decimals, an implicit-to-explicit service Intent helper, and
 * soft-keyboard helpers. The class holds no mutable state; PRICE_PATTERN is shared by every filter
 * that attach installs.
 */
package com.sankuai.erp.platform.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.sankuai.erp.platform.BaseApplication;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Pattern;

import butterknife.ButterKnife;

/**
 * 金额格式化（以分为单位）及常用的取值、键盘、文本辅助方法
 */
public class PriceFormatUtil {

    /**
     * 按 Boolean 设置 View 可见/隐藏
     */
    public static final ButterKnife.Setter<View, Boolean> VISIBILITY = new ButterKnife.Setter<View, Boolean>() {
        @Override
        public void set(View view, Boolean value, int index) {
            // A null value counts as hidden; GONE removes the view from layout instead of only
            // hiding it.
            view.setVisibility(value != null && value ? View.VISIBLE : View.GONE);
        }
    };

    /**
     * 最多两位小数的金额
     */
    private static final Pattern PRICE_PATTERN = Pattern.compile("^\\d*(\\.\\d{0,2})?$");

    private PriceFormatUtil() {
    }

    /**
     * 分转元，保留两位小数，例如 1905 -> "19.05"
     */
    public static String formatPrice(long cent) {
        // Dividing a long by 100 always terminates, so no rounding happens; setScale only pads to
        // two places, e.g. 5 gives "0.05", 100 gives "1.00" and -1905 gives "-19.05".
        // toPlainString prevents exponent notation.
        return BigDecimal.valueOf(cent).divide(BigDecimal.valueOf(100)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * null 按 0 处理
     */
    public static String formatPrice(Number cent) {
        // longValue drops any fraction, e.g. 12.7 becomes 12.
        return formatPrice(cent == null ? 0L : cent.longValue());
    }

    public static String format(long cent) {
        return formatPrice(cent);
    }

    public static String format(Number cent) {
        return formatPrice(cent);
    }

    public static String formatAmount(long cent) {
        return formatPrice(cent);
    }

    public static String formatAmount(Number cent) {
        return formatPrice(cent);
    }

    /**
     * 减免金额，带负号，例如 500 -> "-5.00"
     */
    public static String formatDeduction(long cent) {
        // Math.abs makes 500 and -500 both give "-5.00", and 0 gives "-0.00".
        return "-" + formatPrice(Math.abs(cent));
    }

    public static String formatDeduction(Number cent) {
        return formatDeduction(cent == null ? 0L : cent.longValue());
    }

    public static float formatDecimal(Float value, float defaultValue) {
        return value == null ? defaultValue : value;
    }

    /**
     * 元转分（可带 ￥，如金额输入框的 "￥200"），无法解析时返回 -1
     */
    public static int parsePrice(String yuan) {
        if (TextUtils.isEmpty(yuan)) {
            return -1;
        }
        try {
            // The ￥ sign is removed before trimming, so " ￥ 200" becomes "200"; the result rounds
            // half up, e.g. "19.055" gives 1906, and non-numeric text throws
            // NumberFormatException, which is caught.
            return new BigDecimal(yuan.replace("￥", "").trim()).multiply(BigDecimal.valueOf(100)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * 以分计的价格文字（如 "3800"）转为分，为空或无法解析时返回 defaultValue
     */
    public static int parsePrice(String cent, int defaultValue) {
        try {
            // Only whole numbers parse; "38.00" falls back to defaultValue, while surrounding
            // spaces are trimmed.
            return TextUtils.isEmpty(cent) ? defaultValue : Integer.parseInt(cent.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * 元转分，无法解析时返回 0
     */
    public static int parseToCent(String yuan) {
        int cent = parsePrice(yuan);
        // Any negative result, whether the -1 failure value or a negative amount such as "-2",
        // becomes 0.
        return cent < 0 ? 0 : cent;
    }

    public static int valueOrDefault(Integer value, int defaultValue) {
        return value == null ? defaultValue : value;
    }

    public static long valueOrDefault(Long value, long defaultValue) {
        return value == null ? defaultValue : value;
    }

    public static int orDefault(Integer value, int defaultValue) {
        return valueOrDefault(value, defaultValue);
    }

    public static long orDefault(Long value, long defaultValue) {
        return valueOrDefault(value, defaultValue);
    }

    public static long getOrDefault(Long value, long defaultValue) {
        return valueOrDefault(value, defaultValue);
    }

    public static int toInt(Integer value, int defaultValue) {
        return valueOrDefault(value, defaultValue);
    }

    public static long toInt(Long value, long defaultValue) {
        return valueOrDefault(value, defaultValue);
    }

    public static long unboxLong(Long value, long defaultValue) {
        return valueOrDefault(value, defaultValue);
    }

    public static long unboxOrDefault(Long value, long defaultValue) {
        return valueOrDefault(value, defaultValue);
    }

    public static boolean unboxBoolean(Boolean value, boolean defaultValue) {
        return value == null ? defaultValue : value;
    }

    /**
     * 时间戳（毫秒）转 Date，null 时取当前时间；时区只影响展示，由格式化时决定
     */
    public static Date toDate(Long millis, TimeZone zone) {
        return new Date(millis == null ? System.currentTimeMillis() : millis);
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    /**
     * 把 text 中的 part 用 colorRes 着色
     */
    public static CharSequence highlight(String text, String part, int colorRes) {
        // Empty text or part returns text as it is, which may be null.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(part)) {
            return text;
        }
        // Only the first occurrence is coloured, e.g. part "a" in "a-b-a" colours just the leading
        // a.
        int start = text.indexOf(part);
        if (start < 0) {
            return text;
        }
        SpannableString spannable = new SpannableString(text);
        // colorRes is a colour resource id, resolved through the application context rather than
        // used as a colour value.
        int color = ContextCompat.getColor(BaseApplication.getInstance(), colorRes);
        spannable.setSpan(new ForegroundColorSpan(color), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * 限制输入框只能输入最多两位小数的金额
     */
    public static void attach(EditText editText) {
        if (editText == null) {
            return;
        }
        // setFilters replaces any filters already on the view, such as a length limit.
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Builds the text as it would read after the edit: the part of dest before dstart,
                // the inserted slice, then the part of dest after dend. For example, typing "4"
                // after "12.3" gives "12.34", which is accepted, and a further "5" gives "12.345",
                // which is rejected.
                String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                        + dest.subSequence(dend, dest.length());
                // Returning null keeps the edit and "" cancels it; an empty field or a lone "."
                // still matches, so the user can delete everything or start with a decimal point.
                return PRICE_PATTERN.matcher(result).matches() ? null : "";
            }
        }});
    }

    /**
     * 隐式 Intent 转显式，找不到或不唯一时返回 null
     */
    public static Intent createExplicitIntent(Context context, Intent implicitIntent) {
        PackageManager pm = context.getPackageManager();
        // Lists every service that can handle the implicit intent.
        List<ResolveInfo> resolveInfo = pm.queryIntentServices(implicitIntent, 0);
        // Zero or several matches give null, so the target service is never ambiguous.
        if (resolveInfo == null || resolveInfo.size() != 1) {
            return null;
        }
        ResolveInfo serviceInfo = resolveInfo.get(0);
        // The copy keeps the action and extras of the implicit intent and only adds the component.
        Intent explicitIntent = new Intent(implicitIntent);
        explicitIntent.setClassName(serviceInfo.serviceInfo.packageName, serviceInfo.serviceInfo.name);
        return explicitIntent;
    }

    public static void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        // Focus is requested first because showSoftInput acts on the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hides the keyboard attached to the window that holds this view, using no extra
            // flags.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Activity activity) {
        // When no view has focus there is no window token to use, so nothing is done.
        if (activity != null && activity.getCurrentFocus() != null) {
            hideKeyboard(activity.getCurrentFocus());
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        hideSoftInput(activity);
    }
}
