/*
 * Null-safe CharSequence helpers: an emptiness check and a content-equality test.
 */
package com.sankuai.erp.componentcenter.api.util;

public class StringUtils2 {
    public static boolean isEmpty(final CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * The same reference, including both null, is equal. Two Strings use String.equals; any other
     * pair compares length and then each char, so a StringBuilder "ab" equals the String "ab".
     */
    public static boolean isEqual(final CharSequence a, final CharSequence b) {
        if (a == b) {
            return true;
        }
        if ((a == null) || (b == null)) {
            return false;
        }

        int length = a.length();
        if (a instanceof String && b instanceof String) {
            return a.equals(b);
        } else {
            if (length != b.length()) {
                return false;
            }

            for (int i = 0; i < length; i++) {
                if (a.charAt(i) != b.charAt(i)) {
                    return false;
                }
            }
            return true;
        }
    }
}
