/*
 * Collects string, number, time and bit helpers that keep no state, plus one shared flag.
 * markPermissionDenied sets permissionDenied when an exception's direct cause mentions "Permission
 * denied", and isPermissionDenied reads it back.
 */
package com.sankuai.erp.device.util;

import com.sankuai.erp.device.log.DEVLog;

import java.io.Closeable;
import java.io.IOException;
import java.util.regex.Pattern;

public class CommonUtil {
    public static final String TAG = "CommonUtils";

    /**
     * Static and shared by every caller in the process. The shown code only ever sets it to true
     * and never clears it.
     */
    private static boolean permissionDenied = false;

    public static String insertDecimalPoint(String input, int decimalPlaces) {
        // A decimalPlaces equal to or longer than the input gives "", so "5" with 1 place returns
        // "".
        if (isEmpty(input) || decimalPlaces >= input.length() || decimalPlaces < 0) {
            return "";
        }
        StringBuilder result = new StringBuilder(input);
        // Counts places from the right: "12345" with 2 places gives "123.45", and with 0 places
        // gives "12345.".
        result.insert(input.length() - decimalPlaces, ".");
        return result.toString();
    }

    public static String padToDecimal(String no, int decimalPlaces) {
        if (isEmpty(no)) {
            return "";
        }
        StringBuilder noBuilder = new StringBuilder(no);
        // Left-pads to at least four characters: "5" with 2 places becomes "0005" and then
        // "00.05". With 4 or more places on such short input, the result is "".
        while (noBuilder.length() < 4) {
            noBuilder.insert(0, "0");
        }
        return insertDecimalPoint(noBuilder.toString(), decimalPlaces);
    }

    public static String cleanLine(String line) {
        // trim already removes CR/LF at the ends, so the replace only affects CRLF pairs inside
        // the line. A lone "\n" stays.
        return line.trim().replace("\r\n", "");
    }

    public static boolean isDigits(String value) {
        if (isEmpty(value)) {
            return false;
        }
        for (char c : value.toCharArray()) {
            // Spaces count as digits, so "1 2" and " " are both accepted.
            if (!(c >= '0' && c <= '9' || c == ' ')) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNumeric(String value) {
        if (isEmpty(value)) {
            return false;
        }

        for (char c : value.toCharArray()) {
            // Any number of dots passes, so "1.2.3" returns true.
            if (!(c >= '0' && c <= '9' || c == ' ' || c == '.')) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasDecimalPoint(String value) {
        if (isEmpty(value)) {
            return false;
        }
        for (char c : value.toCharArray()) {
            if (c == '.') {
                return true;
            }
        }
        return false;
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isThreadDead(Thread logThread) {
        return logThread == null || !logThread.isAlive();
    }

    public static long elapsedMillis(long startTime) {
        // startTime must be a System.nanoTime reading. The result is truncated to whole
        // milliseconds.
        return (System.nanoTime() - startTime) / (1000 * 1000);
    }

    public static boolean equalsSafe(Object a, Object b) {
        return (a == null) ? (b == null) : a.equals(b);
    }

    public static void quietSleep(long mills) {
        try {
            Thread.sleep(mills);
        } catch (Exception e) {
            DEVLog.e(TAG, "quietSleep() -> exception", e);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void markPermissionDenied(Exception exception) {
        // Only the direct cause's message is checked, not the exception's own message or deeper
        // causes.
        Throwable cause = exception.getCause();
        if (cause == null) {
            return;
        }
        String msg = cause.getMessage();
        if (msg != null && msg.contains("Permission denied")) {
            permissionDenied = true;
        }
    }

    public static boolean isPermissionDenied() {
        return permissionDenied;
    }

    public static long nowMillis() {
        // Based on the monotonic clock rather than wall time, so only differences between two
        // calls mean anything.
        return System.nanoTime() / (1000 * 1000);
    }

    public static boolean xorMatches(byte[] value, byte xorValue) {
        int temp = 0;
        for (int i = 0; i < value.length; i++) {
            // Both sides are sign-extended bytes, so the int comparison holds for negative values
            // too. {0x01, 0x02} matches 0x03, and an empty array matches only 0.
            temp = temp ^ value[i];
        }
        return temp == xorValue;
    }

    public static boolean isSignedInteger(String str) {
        if (isEmpty(str)) {
            return false;
        }
        // The digit part may be empty, so "-" or "+" on its own also returns true.
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(str).matches();
    }

    public static boolean isDecimalNumber(String str) {
        if (isEmpty(str)) {
            return false;
        }
        // Accepts "12.5", "5.", "0.05", ".0" and "0", with an optional leading minus. Whole
        // numbers other than 0, such as "5", are rejected, and so are ".5" and "01.5".
        Pattern pattern = Pattern.compile("^-?([1-9]\\d*\\.\\d*|0\\.\\d*[1-9]\\d*|0?\\.0+|0)$");
        return pattern.matcher(str).matches();
    }

    public static Double parseDoubleOr(String value, double defaultValue) {
        try {
            // A null value makes parseDouble throw, so the default is returned.
            return Double.parseDouble(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static int parseIntOr(String value, int defaultValue) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static String formatThreeDecimals(double value) {
        // Uses the default locale and rounds half up, so 1.23456 gives "1.235". Some locales use a
        // comma as the separator.
        return String.format("%.3f", value);
    }

    /**
     * 该字节是否有某位开启
     *
     * @param status 状态码
     * @param bit    位
     * @return 是否开启
     */
    public static boolean isBitSet(int status, int bit) {
        // bit counts from 0, unlike ByteUtil.isBitSet, which counts from 1. For example, status
        // 0x04 with bit 2 is true.
        return (status & (1 << bit)) != 0;
    }
}
