/*
 * Applies keypad presses to a TextView as a decimal number string. Digits and "." are appended
 * under a total-length limit, a single decimal point, a decimal-place limit and an optional
 * validator, and "delete" removes the last character.
 */
package com.sankuai.erp.shoppingcart.utils;

import android.widget.TextView;

import java.text.MessageFormat;

/**
 * 数字键盘输入辅助
 */
public class KeypadInputHandler {

    /**
     * 最大长度
     */
    private static final int DEFAULT_MAX_LENGTH = 7;
    /**
     * 小数点后最大长度
     */
    private static final int DEFAULT_DECIMAL_DIGITS = 2;

    private static InputValidator DEFAULT_VALIDATOR = new InputValidator() {

        @Override
        public boolean validate(String text) {
            return true;
        }
    };

    private int maxLength = DEFAULT_MAX_LENGTH;
    private int decimalDigits = DEFAULT_DECIMAL_DIGITS;

    public KeypadInputHandler(int maxLength, int decimalDigits) {
        this.maxLength = maxLength;
        this.decimalDigits = decimalDigits;
    }

    public KeypadInputHandler() {
        this(DEFAULT_MAX_LENGTH, DEFAULT_DECIMAL_DIGITS);
    }

    public boolean handleKey(TextView tvInput, String numberKey) {
        return handleKey(tvInput, numberKey, DEFAULT_VALIDATOR);
    }

    public boolean handleKey(TextView tvInput, String numberKey, InputValidator validator) {
        // numberKey must not be null, because switching on a null String throws
        // NullPointerException. Any key not listed returns false and leaves the text unchanged.
        switch (numberKey) {
            case "1":
            case "2":
            case "3":
            case "4":
            case "5":
            case "6":
            case "7":
            case "8":
            case "9":
                return appendDigit(tvInput, numberKey, validator);
            case "0":
                return appendDigit(tvInput, "0", validator);
            case ".":
                return appendDigit(tvInput, ".", validator);
            case "delete":
                return deleteLastChar(tvInput);
            default:
                break;
        }
        return false;
    }

    /**
     * 添加数字
     *
     */
    private boolean appendDigit(TextView tvInput, String numberKey, InputValidator validator) {

        String old = tvInput.getText().toString();

        //判断最大长度
        if (old.length() >= maxLength) {
            return false;
        }

        // A lone "0" is replaced by the next digit rather than extended, so "0" followed by "5"
        // gives "5". The validator is not consulted on this branch.
        if (old.equals("0")) {
            if (numberKey.equals("0")) {
                //0输入0，不符合逻辑
                return false;
            }
            if (numberKey.equals(".")) {
                //0 输入 . 添加小数点
                tvInput.setText(MessageFormat.format("{0}{1}", old, numberKey));
            } else {
                tvInput.setText(numberKey);
            }
        } else if (old.contains(".")) {
            if (numberKey.equals(".")) {
                //已经存在，不支持添加
                return false;
            }
            //判断小数位数是否已满
            int position = old.indexOf(".");
            // The count of digits after the point is old.length() - 1 - position. With two places
            // allowed, "1.5" passes (1 + 2 > 2) and takes another digit, while "1.55" fails (1 + 2
            // > 3 is false) and takes none.
            if (position + decimalDigits > old.length() - 1) {
                String newNumber = MessageFormat.format("{0}{1}", old, numberKey);
                if (validator.validate(newNumber)) {
                    tvInput.setText(newNumber);
                }
            }
        } else {
            String newNumber = MessageFormat.format("{0}{1}", old, numberKey);
            if (validator.validate(newNumber)) {
                tvInput.setText(newNumber);
            }
        }

        // Reaching here returns true whether or not the text changed, since a full decimal part or
        // a rejecting validator leaves the text as it was.
        return true;
    }

    /**
     * 删除最后一个数字
     *
     */
    private boolean deleteLastChar(TextView tvInput) {
        String number = tvInput.getText().toString();
        if (number.length() == 0 || number.length() == 1) {
            tvInput.setText("");
        } else {
            tvInput.setText(number.substring(0, number.length() - 1));
        }
        return true;
    }

    /**
     * 输入校验器
     */
    public interface InputValidator {
        boolean validate(String text);
    }
}
