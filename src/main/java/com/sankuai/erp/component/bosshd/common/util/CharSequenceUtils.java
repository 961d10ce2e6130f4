/*
 * Trims every character at or below the space character (U+0020) from both ends of a CharSequence,
 * in the same way as String.trim. It returns the same instance when nothing is removed, and null
 * for null input.
 */
package com.sankuai.erp.component.bosshd.common.util;

public class CharSequenceUtils {

    public static CharSequence trim(CharSequence s) {

        if (s == null) {
            return null;
        }

        int len = s.length();
        int st = 0;
        while (st < len && s.charAt(st) <= ' ') {
            st++;
        }
        while (st < len && s.charAt(len - 1) <= ' ') {
            len--;
        }

        // The subSequence call is made only when at least one end moved. For example, "  ab "
        // gives st 2 and len 4, which yields "ab".
        return (st > 0 || len < s.length()) ? s.subSequence(st, len) : s;
    }
}
