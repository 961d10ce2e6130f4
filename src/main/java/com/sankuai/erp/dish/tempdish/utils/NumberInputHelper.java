/*
 * Edits the text of a TextView one key at a time, as a numeric keypad would, keeping the text
 * within a maximum length and a maximum number of decimals. Key strings from a keypad go to
 * inputWithValidator, which appends a digit or dot or removes the last character. An optional
 * Validator can veto each new value before it is written.
 */
package com.sankuai.erp.dish.tempdish.utils;

import android.widget.TextView;

import java.text.MessageFormat;

public class NumberInputHelper {

    /**
     * Receives the candidate text before it is set; returning false leaves the TextView unchanged.
     */
    public interface Validator{
        boolean validate(String newValue);
    }

    private static Validator ACCEPT_ALL = new Validator() {
        @Override
        public boolean validate(String newValue) {
            return true;
        }
    };

    /**
     * The length limit counts every character, including the dot, so "1234.56" already fills the
     * default of 7.
     */
    private static final int DEFAULT_LENGTH = 7;
    private static final int DEFAULT_DECIMALS = 2;
    private int maxLength = DEFAULT_LENGTH;
    private int maxDecimals = DEFAULT_DECIMALS;

    public NumberInputHelper(int maxLength, int maxDecimals) {
        this.maxLength = maxLength;
        this.maxDecimals = maxDecimals;
    }

    public NumberInputHelper() {
        this(DEFAULT_LENGTH, DEFAULT_DECIMALS);
    }

    /**
     * 类似于数字输入键盘 -- 输入控制点对点键盘
     */
    public boolean input(TextView textView, String input) {
        return inputWithValidator(textView, input, ACCEPT_ALL);
    }

    /**
     * Keys are exact strings that match the CommonKeyBoardView key constants; any other string,
     * including the empty key, returns false and changes nothing.
     */
    public boolean inputWithValidator(TextView textView, String input, Validator validator) {

        switch (input) {
            case "1":
            case "2":
            case "3":
            case "4":
            case "5":
            case "6":
            case "7":
            case "8":
            case "9":
                return appendValue(textView, input, validator);
            case "0":
                return appendValue(textView, "0", validator);
            case ".":
                return appendValue(textView, ".", validator);
            case "delete":
                return deleteChar(textView);
            default:
                return false;
        }
    }

    /**
     * Returns false only when the text is full, when "0" is followed by another "0", or when a
     * second dot is typed. A value vetoed by the validator or blocked by the decimal limit still
     * returns true.
     */
    private boolean appendValue(TextView textView, String value, Validator validator) {
        String curValue = textView.getText().toString();

        if (curValue.length() >= maxLength)
            return false;
        // A lone "0" is never extended by another zero. A dot turns it into "0." without the
        // validator, and a digit replaces it, with only that digit passed to the validator.
        if (curValue.equals("0")) {
            if (value.equals("0"))
                return false;
            if (value.equals("."))
                textView.setText(MessageFormat.format("{0}{1}", curValue, value));
            else if (validator.validate(value))
                textView.setText(value);
        } else {
            // Decimals are counted after the dot. With maxDecimals 2, "12.3" has its dot at 2, and
            // 2 + 2 > 3 lets the next digit through; "12.34" gives 4 > 4, so the key is ignored.
            if (curValue.contains(".")) {
                if (value.equals("."))
                    return false;
                //限制小数位数
                if (curValue.indexOf(".") + this.maxDecimals > curValue.length() - 1) {
                    String newValue = MessageFormat.format("{0}{1}", curValue, value);
                    if (validator.validate(newValue))
                        textView.setText(newValue);
                }
            } else {
                String newValue = MessageFormat.format("{0}{1}", curValue, value);
                if (validator.validate(newValue))
                    textView.setText(newValue);
            }
        }

        return true;
    }

    /**
     * Removes the last character; text that is empty or one character long becomes empty, so
     * deleting never fails.
     */
    private boolean deleteChar(TextView textView) {
        String currentText = textView.getText().toString();
        if (currentText.length() == 0 || currentText.length() == 1) {
            textView.setText("");
        } else {
            currentText = currentText.substring(0, currentText.length() - 1);
            textView.setText(currentText);
        }
        return true;
    }

}
