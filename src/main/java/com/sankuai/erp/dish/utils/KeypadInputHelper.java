/*
 * Applies custom-keypad key codes to a TextView, keeping the text a decimal number of at most
 * maxLength characters with at most decimalPlaces digits after the point. onKeyPressed sends
 * digits and "." to appendDigit and "delete" to deleteLast. appendDigit builds the candidate text
 * and calls setText only if the Validator accepts it. input uses a validator that accepts
 * everything.
 */
package com.sankuai.erp.dish.utils;

import android.widget.TextView;

import java.text.MessageFormat;

public class KeypadInputHelper {
    private static final int DEFAULT_MAX_LENGTH = 7;
    private static final int DEFAULT_DECIMAL_PLACES = 2;
    /**
     * Accepts every string, so input() applies only the length, zero and decimal rules.
     */
    private static Validator DEFAULT_VALIDATOR = new Validator() {
        @Override
        public boolean validate(String inputContent) {
            return true;
        }
    };

    private int maxLength = DEFAULT_MAX_LENGTH; //最大长度
    private int decimalPlaces = DEFAULT_DECIMAL_PLACES; //小数位数

    public KeypadInputHelper(int maxLength, int decimalPlaces) {
        this.maxLength = maxLength;
        this.decimalPlaces = decimalPlaces;
    }

    public KeypadInputHelper() {
        this(DEFAULT_MAX_LENGTH, DEFAULT_DECIMAL_PLACES);
    }

    /**
     * 配合自定义键盘使用
     *
     * @param etInput   输入框
     * @param inputCode 输入的字符
     */
    public boolean input(TextView etInput, String inputCode) {
        return onKeyPressed(etInput, inputCode, DEFAULT_VALIDATOR);
    }

    /**
     * Returns false for unknown key codes; a null keyCode makes the String switch throw
     * NullPointerException.
     */
    public boolean onKeyPressed(TextView etInput, String keyCode, Validator validator) {
        switch (keyCode) {
            case "1":
            case "2":
            case "3":
            case "4":
            case "5":
            case "6":
            case "7":
            case "8":
            case "9": {
                return appendDigit(etInput, keyCode, validator);
            }
            case "0": {
                return appendDigit(etInput, keyCode, validator);
            }
            case ".": {
                return appendDigit(etInput, keyCode, validator);
            }
            case "delete": {
                return deleteLast(etInput);
            }
            default: {
                return false;
            }
        }
    }

    /**
     * 追加数字
     *
     * @param etInput   输入框
     * @param inputCode 输入的值
     */
    private boolean appendDigit(TextView etInput, String inputCode, Validator validator) {
        String input = etInput.getText().toString();
        // Checked before any branch, so once the limit is reached even a point is refused.
        if (input.length() >= maxLength) { //已经到达输入最长度
            return false;
        }

        // A lone "0" is replaced rather than extended: a "5" key gives "5", a "0" key is refused,
        // and "." gives "0.".
        if (input.equals("0")) { //清除0,
            if (inputCode.equals("0")) { //0不用添加
                return false;
            } else if (inputCode.equals(".")) {
                input = MessageFormat.format("{0}{1}", input, inputCode);//0.必须添加这个点
                if (validator.validate(input)) {
                    etInput.setText(input);
                }
            } else if (validator.validate(inputCode)) {
                etInput.setText(inputCode);
            }
        } else if (input.contains(".")) { //包含小数点
            if (inputCode.equals(".")) {
                return false;
            }
            // Caps digits after the point: with decimalPlaces 2 and text "12.3", limit is 2+2=4 >
            // 3 so "12.34" is built; for "12.34", 4 is not > 4 and the key is dropped.
            int limit = input.indexOf(".") + decimalPlaces;
            if (limit > input.length() - 1) {
                input = MessageFormat.format("{0}{1}", input, inputCode);
                if (validator.validate(input)) {
                    etInput.setText(input);
                }
            }
        } else {
            input = MessageFormat.format("{0}{1}", input, inputCode);
            if (validator.validate(input)) {
                etInput.setText(input);
            }
        }
        // Reached by every key not refused above, whether or not the text changed.
        return true;
    }

    /**
     * 删除最后一个字符
     *
     * @param etInput 输入框
     */
    private boolean deleteLast(TextView etInput) {
        String value = etInput.getText().toString();
        // Empty or one-character text becomes empty; the method returns true in every case.
        if (value.length() == 0 || value.length() == 1) {
            etInput.setText("");
            return true;
        }
        etInput.setText(value.substring(0, value.length() - 1));
        return true;
    }

    /**
     * Gets the whole candidate text, or just the key when it replaces a lone "0".
     */
    public static interface Validator {
        boolean validate(String inputContent);
    }
}
