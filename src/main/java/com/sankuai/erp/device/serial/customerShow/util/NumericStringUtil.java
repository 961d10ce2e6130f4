/*
 * Strips a string down to its digits and its first decimal point, then cuts the result to a given
 * number of digits.
 */
package com.sankuai.erp.device.serial.customerShow.util;

/**
 * 数字字符串工具类
 *
 */
public class NumericStringUtil {

    /**
     * 保留指定的位数的字符，即保留几位有效数字
     *
     * @param original      数字字符串可能包含其他字符
     * @param lengthToKeep 要保留的有效数字位数
     * @return 返回保留有效数字位数后的字符串，输入为空时返回 null
     */
    public static String truncateDigits(String original, int lengthToKeep) {
        if (original == null || original.length() == 0) {
            return null;
        }
        char[] arrs = original.toCharArray();
        StringBuilder sb = new StringBuilder();
        boolean hadPoint = false;   // 已经有过一个 .

        // 过滤掉非数字字符，保留一个小数点字符
        for (int i = 0; i < arrs.length; i++) {
            if (arrs[i] == '.') {
                if (hadPoint) { //  已经有过一个小数点，直接跳过下面的判断
                    continue;
                }

                if (!hadPoint) {
                    sb.append(arrs[i]);
                    hadPoint = true;
                }
                continue;
            }
            // Character.isDigit also accepts non-ASCII Unicode digits, while a minus sign or any
            // other character is dropped.
            if (Character.isDigit(arrs[i])) {
                sb.append(arrs[i]);
            }
        }

        // The kept point takes a character but is not a digit, so the limit grows by one. For
        // example, "12.3.4kg" with 3 filters to "12.34" and is then cut to "12.3".
        if (hadPoint) {
            lengthToKeep = lengthToKeep + 1;
        }

        // A negative lengthToKeep makes substring throw. Input with no digits and no point returns
        // "" rather than null.
        if (sb.length() > lengthToKeep) {
            return sb.substring(0, lengthToKeep);
        } else {
            return sb.toString();
        }
    }
}
