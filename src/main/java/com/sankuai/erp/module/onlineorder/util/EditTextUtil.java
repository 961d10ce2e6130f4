/*
 * Helpers for amount fields fed by an on-screen keypad rather than the soft keyboard. One hides
 * the system keyboard, one pins the cursor to the end, and appendAmountInput applies each key
 * press to a ￥-prefixed amount.
 */
package com.sankuai.erp.module.onlineorder.util;

import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入框通用组件
 */

public class EditTextUtil {

    /**
     * 禁止输入法
     * @param editText
     */
    public static void disableSoftInput(EditText editText) {
        // From API 21 only the keyboard popup is suppressed; older versions clear the input type
        // instead, which keeps the system keyboard from showing.
        if (Build.VERSION.SDK_INT >= 21) {
            editText.setShowSoftInputOnFocus(false);
        } else {
            editText.setInputType(InputType.TYPE_NULL);
        }
    }

    /**
     * 键盘弹起输入后，光标移到输入框结尾
     * @param editText
     */
    public static void keepCursorAtEnd(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs after every change, including the programmatic ones from appendAmountInput,
                // so each key press leaves the cursor at the end.
                editText.setSelection(editText.getText().toString().length());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 根据禁用键盘的数字追加，对数字进行格式化
     * @param editText
     * @param subTextStr
     */
    public static void appendAmountInput(EditText editText, CharSequence subTextStr) {
        String orignalStr = editText.getText().toString().replace("￥", "");
        String subTextStr2 = subTextStr.toString();
        //原值为空或处于选中状态时，"00" 按 "0" 处理
        if ((TextUtils.isEmpty(orignalStr) || editText.isSelected()) && subTextStr2.equals("00")) {
            subTextStr2 = "0";
        }

        if ((TextUtils.isEmpty(orignalStr) || editText.isSelected()) && subTextStr2.equals(".")) {
            subTextStr2 = "0.";
        }

        // A selected field is replaced by the key, so the first key after selection starts a new
        // amount: selected ￥58 plus 7 gives ￥7. The selected flag is then cleared.
        if (editText.isSelected()) {
            editText.setText("￥" + subTextStr2);
            editText.setSelected(false);
            return;
        }
        // When the amount is a lone 0, 00 resets the field to ￥ and any digit clears it first, so
        // ￥0 plus 5 gives ￥5, while ￥0 plus . gives ￥0.
        if ((orignalStr.length() == 1) && (orignalStr.indexOf("0") == 0)) {
            if (subTextStr2.equals("00")) {
                editText.setText("￥");
                return;
            } else if (!subTextStr2.equals(".")) {//原值为0且输入的不是小数点时，去掉开头的0
                editText.setText("￥");
            }
        }

        if (orignalStr.contains(".")) {
            if (subTextStr2.equals(".")) {
                return;
            }
            // afterDot keeps the dot, so its length is the decimal count plus one. With 1.5 the
            // length is 2, so 5 still appends to make 1.55 but 00 is dropped; with 1.55 it is 3
            // and every key is dropped, which caps the amount at two decimals.
            String afterDot = orignalStr.substring(
                    (orignalStr.indexOf(".")),
                    (orignalStr.length()));
            int decimalLength = afterDot.length();
            if (decimalLength == 2 && subTextStr2.equals("00")) {
                return;
            }
            if (decimalLength > 2) {
                return;
            }
        }
        //原值长度不足7位时才追加
        if (orignalStr.length() < 7) {
            // The length check uses the text before this key and without ￥, so a 6-character
            // amount can still grow by the whole key, e.g. by 00.
            editText.append(subTextStr2);
        }
    }
}
