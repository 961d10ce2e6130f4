/*
 * Restricts an editable field to a decimal number with a bounded count of integer and fractional
 * digits. The filter rebuilds the text the edit would produce and checks it with a regular
 * expression from buildPattern, using a zero-led pattern when the text starts with 0. Insertions
 * go through validateLeadingDot and deletions through handleDotInsertion. Per the InputFilter
 * contract, null keeps the edit, an empty string rejects it, and any other string replaces the
 * inserted text.
 */
package com.sankuai.erp.bind.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * description: 小数点输入规则过滤器
 */
public class DecimalInputFilter implements InputFilter {
    /**
     * Maximum digits before the dot for text not starting with 0; with a value of 0 or less, only
     * text that starts with 0 can pass.
     */
    private int integerLimit;
    private int decimalLimit;


    /**
     * @param integerLimit 整数部分位数
     * @param decimalLimit 小数点部分位数
     */
    public DecimalInputFilter(int integerLimit, int decimalLimit) {
        this.integerLimit = integerLimit;
        this.decimalLimit = decimalLimit;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        String destString = dest.toString();
        // 输入 . 时通过正则不方便处理，刚输入一个 . 就判断是否已经包含一个 .
        // 是的话，返回 ""，不是的话，继续执行方法.
        if (".".equals(source) && destString.contains(".")) {
            return "";
        }

        // 将原来的字符串截取掉刚输入的值，然后加上刚输入的值，组成新的字符串newString.
        String leftString = dest.subSequence(0, dstart).toString();
        // 刚输入的值
        String inputString = source.toString();
        String rightString = dest.subSequence(dend, dest.length()).toString();
        String newString = TextUtils.concat(leftString, inputString, rightString).toString();

        // source 为空，即删除操作
        if (TextUtils.isEmpty(source)) {
            return handleDotInsertion(newString, destString);
        } else {
            return validateLeadingDot(newString, destString, inputString);
        }
    }

    /**
     * Typing a dot at the very start becomes "0." when the old text is empty or no longer than
     * decimalLimit, e.g. dest "5" with decimalLimit 2 ends as "0.5"; any other edit leaving a
     * leading dot is rejected.
     */
    private String validateLeadingDot(String newString, String destString, String inputString) {
        // 说明开头是 .
        if (newString.startsWith(".")) {
            // 刚输入的是 .
            if (".".equals(inputString)) {
                // 原来字符串是空的或原来的字符串长度不超过小数位长度，则返回 0.
                if (TextUtils.isEmpty(destString) || destString.length() <= decimalLimit) {
                    return "0.";
                } else {
                    return "";
                }
            } else {
                return "";
            }
        } else {
            // 判断小数点前面是否有多位数，例如：00.0
            if (!matchesPattern(newString)) {
                return "";
            }
        }
        return null;
    }

    /**
     * Runs after a deletion in text that held a dot. With integerLimit 2, deleting the dot from
     * "12.34" gives "1234", which fails the pattern, so "." is returned and takes the deleted
     * dot's place.
     */
    private String handleDotInsertion(String newString, String destString) {
        // 如果修改的字符串中包含 . 说明.没有被删除
        if (destString.contains(".") && !TextUtils.isEmpty(newString)) {
            // 说明开头是 .
            if (newString.startsWith(".")) {
                return "0.";
            } else {
                // 正则校验不通过，返回 .
                if (!matchesPattern(newString)) {
                    return ".";
                }
            }
        }
        return null;
    }

    private boolean matchesPattern(String newString) {
        Pattern pattern;
        if (newString.startsWith("0")) {
            // 小数点前面是 0
            String regExp = buildPattern(0, decimalLimit);
            pattern = Pattern.compile(regExp);
        } else {
            // 小数点前面不是 0
            // 构建正则表达式
            String regExp = buildPattern(integerLimit, decimalLimit);
            pattern = Pattern.compile(regExp);
        }
        // 正则校验
        Matcher matcher = pattern.matcher(newString);
        return matcher.matches();
    }

    private String buildPattern(int integerLimitDigit, int decimalLimitDigit) {
        String reg;
        // With integerLimit 5 and decimalLimit 2 this yields ^[1-9]{1}\d{0,4}(\.\d{0,2})?$,
        // accepting "12345.67" but not "123456".
        if (integerLimitDigit > 1) {
            reg = "^[1-9]{1}\\d{0," + (integerLimitDigit - 1) + "}(\\.\\d{0," + decimalLimitDigit + "})?$";
        } else if (integerLimitDigit == 1) {
            reg = "^[1-9]{1}(\\.\\d{0," + decimalLimitDigit + "})?$";
        } else {
            reg = "^[0]{1}(\\.\\d{0," + decimalLimitDigit + "})?$";
        }
        return reg;
    }
}
