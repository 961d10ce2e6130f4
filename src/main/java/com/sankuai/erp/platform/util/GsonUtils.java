/*
 * Holds a shared Gson instance for JSON parsing, lenient string-to-number conversion and
 * foreground-colour span helpers. The list and number parsers turn blank or malformed input into
 * an empty list or a caller-supplied default instead of throwing. The fromJson overloads catch
 * nothing, so their exceptions reach the caller. Most number parsers are aliases that end in
 * toIntOrDefault or toLongOrDefault.
 */
package com.sankuai.erp.platform.util;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * JSON 解析与常用的字符串、数字、文本着色辅助方法
 */
public class GsonUtils {

    /**
     * Gson instances are thread-safe, so one static instance serves every call.
     */
    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        // Malformed JSON throws JsonSyntaxException to the caller.
        return GSON.fromJson(json, clazz);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    /**
     * 解析 JSON 数组，为空或格式错误时返回空列表
     */
    public static <T> List<T> fromJsonList(Gson gson, String json, Class<T> clazz) {
        // A fresh ArrayList is returned on every path, so callers always get a non-null, mutable
        // list.
        List<T> result = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return result;
        }
        try {
            // Generic types are erased, so List<clazz> is built at runtime for Gson; the gson
            // argument is used instead of the shared instance.
            List<T> list = gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
            if (list != null) {
                // A JSON literal null parses to a null list, which leaves the result empty.
                result.addAll(list);
            }
        } catch (JsonParseException e) {
            // 格式错误按空列表处理
        }
        return result;
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static int toIntOrDefault(String value, int defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            // trim accepts " 42 " as 42; "4.2" or a value beyond int range falls back to the
            // default.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static int parseInt(String value, int defaultValue) {
        return toIntOrDefault(value, defaultValue);
    }

    public static int toInt(String value, int defaultValue) {
        return toIntOrDefault(value, defaultValue);
    }

    public static long toLongOrDefault(String value, long defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            // Same as the int version but with long range, e.g. " 7 " gives 7.
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static long parseLong(String value, long defaultValue) {
        return toLongOrDefault(value, defaultValue);
    }

    public static long parseTime(String value, long defaultValue) {
        return toLongOrDefault(value, defaultValue);
    }

    public static long parseLongOrDefault(String value, long defaultValue) {
        return toLongOrDefault(value, defaultValue);
    }

    public static long parseLongOrDefault(Long value, long defaultValue) {
        // Unboxes only when the value is non-null.
        return value == null ? defaultValue : value;
    }

    /**
     * value * rate，取整
     */
    public static int multiply(double value, int rate) {
        // Math.round rounds halves toward positive infinity, e.g. 0.125 * 100 = 12.5 gives 13 and
        // -12.5 gives -12.
        return (int) Math.round(value * rate);
    }

    /**
     * 把 [start, end) 区间的文字着色
     */
    public static SpannableString getColoredText(CharSequence text, int color, int start, int end) {
        SpannableString spannable = new SpannableString(text);
        // An out-of-range or empty span, e.g. start 2 and end 2, leaves the text uncoloured
        // instead of throwing.
        if (start >= 0 && end <= text.length() && start < end) {
            // With EXCLUSIVE_EXCLUSIVE, text inserted later at either edge does not take the
            // colour.
            spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    public static SpannableString highlight(CharSequence text, int color, int start, int end) {
        return getColoredText(text, color, start, end);
    }

    public static SpannableStringBuilder setColorSpan(CharSequence text, int color, int start, int end) {
        // Returns a builder, so the caller can keep adding spans or text.
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        if (start >= 0 && end <= text.length() && start < end) {
            builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
