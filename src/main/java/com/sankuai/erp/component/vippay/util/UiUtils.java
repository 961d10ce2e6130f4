/*
 * View and threading helpers: suppressing or showing the soft keyboard, building log tags,
 * filtering and masking text, driving an amount field from key presses, pinning the cursor to the
 * end, and moving work between the main thread and one background thread. The amount field is kept
 * as a currency sign followed by a number with at most two decimals and at most 1,000,000.
 */
package com.sankuai.erp.component.vippay.util;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UiUtils {

    public static final int LEGACY_SDK_LEVEL = 10;

    // 消除EditText焦点选中时，显示下面的输入法
    public static void disableSoftInput(EditText editText) {
        // Up to API level 10 the input type is cleared. Newer levels instead switch off showing
        // the keyboard on focus, by reflection.
        if (Build.VERSION.SDK_INT <= LEGACY_SDK_LEVEL) {
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            try {
                Method setShowSoftInputOnFocus =
                        EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(editText, false);
            } catch (Exception ignored) {
            }
            // This second method name is tried in its own try block, so a missing first method
            // does not stop it. All reflection errors are swallowed.
            try {
                Method setShowSoftInputOnFocus =
                        EditText.class.getMethod("setSoftInputShownOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(editText, false);
            } catch (Exception ignored) {
            }
        }
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(),
                    InputMethodManager.RESULT_UNCHANGED_SHOWN);
        }
    }

    public static void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open until it is hidden explicitly.
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    public static String formatLogTag(String origTag) {

        return "VIPPAY_LOG********|" + origTag;
    }


    public static String filterAlphanumeric(String str) {

        if (TextUtils.isEmpty(str)) {
            return str;
        }

        str = str.trim();
        if (TextUtils.isEmpty(str)) {
            return str;
        }

        char[] characters = str.toCharArray();

        StringBuilder newStr = new StringBuilder();
        // Only ASCII digits and letters survive, so " ab-12 c " gives ab12c; a whitespace-only
        // string comes back empty after the trim.
        for (char c : characters) {

            if (c >= '0' && c <= '9') {
                newStr.append(c);
                continue;
            }

            if (c >= 'a' && c <= 'z') {
                newStr.append(c);
                continue;
            }

            if (c >= 'A' && c <= 'Z') {
                newStr.append(c);
                continue;
            }
        }

        return newStr.toString();
    }

    //脱敏
    public static String maskMiddle(String phone) {
        // Same masking as FormatUtils.maskPhone: indexes 3 to 6 become stars once the string has
        // seven or more chars.
        if (phone == null) return phone;
        if (phone.length() < 7) return phone;
        char[] phoneChars = phone.toCharArray();
        for (int i = 0; i < phoneChars.length; i++) {
            if (i < 3 || i > 6) continue;
            phoneChars[i] = '*';
        }
        return new String(phoneChars);
    }

    /**
     * 区间值：[0.01,1,000,000]
     */
    public static void appendAmountInput(EditText etInput, CharSequence key) {
        String inputPrice = etInput.getText().toString();
        inputPrice = inputPrice.replace("￥", "");//去除人民币符号
        String newMount = key.toString();


        // On an empty field, 00 collapses to 0 and a bare point becomes 0., so the number never
        // starts with a point or a double zero.
        if (TextUtils.isEmpty(inputPrice)) {
            if (newMount.equals("00")) {
                newMount = "0";
            }

            if (newMount.equals(".")) {
                newMount = "0.";
            }
        }

        // A selected field is overwritten: the key replaces the whole amount and the selection is
        // cleared.
        if (etInput.isSelected()) {
            etInput.setText(MessageFormat.format("{0}{1}", "￥", newMount));
            etInput.setSelected(false);
            return;
        }


        // With a lone 0, the key 00 resets the field to just the sign and stops. Any other key
        // except a point also resets it and then falls through, so 0 followed by 5 gives the sign
        // plus 5.
        if ("0".equals(inputPrice)) {
            if (newMount.equals("00")) {//若当前输入价格为0且点击的数字为00,忽略
                etInput.setText("￥");
                return;
            }
            if (!newMount.equals(".")) {//若当前输入价格为0且点击的数字不为.,清空
                etInput.setText("￥");
            }
        }

        //小数
        if (inputPrice.contains(".")) {
            if (newMount.equals(".")) {//若已存在.则无反应
                return;
            }
            // Counts the point plus the digits after it. For 12.3 this gives 2, so 00 is refused
            // but one more digit is allowed; for 12.34 it gives 3 and every key is refused.
            int decimalLength = inputPrice.substring(inputPrice.indexOf("."), inputPrice.length()).length();

            if (decimalLength == 2) {
                if (newMount.equals("00")) {//若小数点后只有1位则无反应
                    return;
                }
            }

            if (decimalLength > 2) {//若小数点后有2位,无反应
                return;
            }

        }

        // Keys are refused once the number is 7 chars long, or when the result would exceed
        // 1,000,000.
        int mLength = inputPrice.length();
        // The point and decimals count toward the limit, so 12345.6 already blocks a second
        // decimal digit.
        if (mLength >= 7) {
            return;
        }
        if (exceedsMaxAmount(inputPrice + newMount)) {
            return;
        }

        etInput.append(newMount);

    }

    private static boolean exceedsMaxAmount(String amount) {
        try {
            // An amount equal to the limit passes: 100000 then 0 is accepted, while 100000 then 1
            // is refused. Text that BigDecimal cannot parse is not treated as too large.
            return new BigDecimal(amount).compareTo(new BigDecimal("1000000")) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static void keepCursorAtEnd(final EditText editText) {

        editText.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Runs after every change, including setText and append, and moves the cursor to
                // the end of the new text.
                editText.setSelection(editText.getText().toString().length());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });
    }

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static void runOnMainThread(Runnable task) {
        // Off the main thread the task is posted and runs later. On the main thread it runs before
        // this method returns.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            mainHandler.post(task);
        } else {
            task.run();
        }
    }

    private static final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
    public static void runInBackground(Runnable task) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            // From the main thread, the task queues on a single worker thread, so background tasks
            // run one at a time in order. From any other thread it runs inline.
            backgroundExecutor.submit(task);
        } else {
            task.run();
        }
    }

}
