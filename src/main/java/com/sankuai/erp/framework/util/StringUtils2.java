/*
 * Static helpers for character sequences: emptiness and equality checks, a guarded substring,
 * joining, digit tests, end stripping, ordered subsequence search and number parsing with
 * fallbacks. substring2 catches index errors and passes them to SLog.report rather than to its
 * caller.
 */
package com.sankuai.erp.framework.util;

import java.util.Iterator;

/**
 * 所有方法为静态方法
 * <p>
 */
public class StringUtils2 {

    private static final String TAG = "StringUtils";

    /**
     * The four-letter text null, which nullToEmpty treats the same as a null reference.
     */
    private static final String NULL_LITERAL = "null";

    private StringUtils2() {
        throw new UnsupportedOperationException();
    }

    /**
     * Determines if the content of a {@link CharSequence} is unassigned.
     *
     * @param cs the character sequence to check, may be null
     * @return {@code true} if the character sequence is {@code null} or zero length
     */
    public static boolean isEmpty(final CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    /**
     * Compares {@code CharSequence} contents for equality.
     */
    public static boolean contentEquals(final CharSequence cs1, final CharSequence cs2) {
        // The same reference, including both being null, counts as equal before any null check.
        if (cs1 == cs2) {
            return true;
        }
        if (cs1 == null || cs2 == null) {
            return false;
        }
        int length = cs1.length();
        if (length != cs2.length()) {
            return false;
        }
        // Two Strings use String.equals; mixed types compare char by char, so a String and a
        // StringBuilder holding the same text are equal.
        if (cs1 instanceof String && cs2 instanceof String) {
            return cs1.equals(cs2);
        }
        for (int i = 0; i < length; i++) {
            if (cs1.charAt(i) != cs2.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 截取失败时上报错误并返回空字符串
     */
    public static String substring2(CharSequence cs, int begin, int end) {
        // Null or empty input returns an empty string without checking the indexes.
        if (StringUtils2.isEmpty(cs)) {
            return "";
        }

        try {

            String result;

            if (cs instanceof String) {
                result = ((String) cs).substring(begin, end);
            } else if (cs instanceof StringBuilder) {
                result = ((StringBuilder) cs).substring(begin, end);
            } else if (cs instanceof StringBuffer) {
                result = ((StringBuffer) cs).substring(begin, end);
            } else {
                result = cs.subSequence(begin, end).toString();
            }

            return result;
        } catch (Exception e) {
            SLog.report(TAG, "substring：失败", e);
            return "";
        }
    }

    /**
     * 拼接所有数据
     *
     * @param delimiter 分隔符
     * @param array     所有数据
     * @return 拼接结果
     */
    public static String join(@org.jetbrains.annotations.NotNull CharSequence delimiter,@org.jetbrains.annotations.NotNull Object[] array) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        // Null elements print as null, and an empty array gives an empty string; for example, a
        // comma delimiter with 1, null, 2 gives 1,null,2.
        for (final Object object : array) {
            if (first) {
                first = false;
            } else {
                sb.append(delimiter);
            }
            sb.append(object);
        }
        return sb.toString();
    }

    /**
     * 拼接所有数据
     *
     * @param delimiter 分隔符
     * @param iterable  所有数据
     * @return 拼接结果
     */
    public static String join(@org.jetbrains.annotations.NotNull CharSequence delimiter,@org.jetbrains.annotations.NotNull Iterable<?> iterable) {
        StringBuilder sb = new StringBuilder();
        Iterator<?> it = iterable.iterator();
        // The first element is appended without a delimiter, and each later element is preceded by
        // one.
        if (it.hasNext()) {
            sb.append(it.next());
            while (it.hasNext()) {
                sb.append(delimiter);
                sb.append(it.next());
            }
        }
        return sb.toString();
    }

    /**
     * Steps by code point, and Character.isDigit accepts any Unicode digit, not only 0 to 9. An
     * empty sequence returns true, signs and decimal points such as -1 or 1.5 return false, and
     * null throws NullPointerException.
     */
    public static boolean isNumeric(final CharSequence cs) {
        final int sz = cs.length();
        for (int i = 0; i < sz; i += Character.charCount(Character.codePointAt(cs, i))) {
            if (!Character.isDigit(Character.codePointAt(cs, i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Strips a character from the start and end of a String.
     *
     * @param stripString The String to clean.
     * @param characterToStrip The character to remove.
     * @return A cleaned String.
     */
    public static String stripChar(@org.jetbrains.annotations.NotNull String stripString, char characterToStrip) {
        String currentString = stripString;
        // Each pass removes at most one character from each end. For example, stripping x from
        // xxaxx gives xax after the first pass and a after the second, and the third pass finds
        // neither end matching and stops.
        while (0 != currentString.length()) {
            final char firstCharacter = currentString.charAt(0);
            if (firstCharacter == characterToStrip) {
                currentString = currentString.substring(1, currentString.length());
            }
            // Removing the first character can empty the string, as with a lone x, so the loop
            // must stop here before charAt runs on an empty string.
            if (0 == currentString.length()) {
                break;
            }
            final char lastCharacter = currentString.charAt(currentString.length() - 1);
            if (lastCharacter == characterToStrip) {
                currentString = currentString.substring(0, currentString.length() - 1);
            }
            // firstCharacter holds the value from before this pass's removal, so the loop
            // continues whenever either end matched.
            if (firstCharacter != characterToStrip && lastCharacter != characterToStrip) {
                break;
            }
        }
        return currentString;
    }

    /**
     * 判断字符序列是不是包含子序列。
     * <pre>
     * StringUtils2.containsSubsequence("example", new char[]{'e','a'}) = true
     * StringUtils2.containsSubsequence("example", new char[]{'e','z'}) = false
     * StringUtils2.containsSubsequence("example", new char[]{'e','x','a','m'}) = true
     * </pre>
     * @param sequence 待查找的字符序列
     * @param subSequence 待匹配的字符子序列
     * @return 如果字符序列包含字符子序列，则返回true，否则false。
     */
    public static boolean containsSubsequence(@org.jetbrains.annotations.NotNull String sequence, @org.jetbrains.annotations.NotNull char[] subSequence) {

        // An empty sequence, and a null or empty sub-sequence, all return false.
        if (StringUtils2.isEmpty(sequence) || subSequence == null || subSequence.length == 0){
            return false;
        }

        int sequenceIndex = 0;
        int subSequenceIndex = 0;
        int sequenceLength = sequence.length();
        int subSequenceLength = subSequence.length;

        // Greedy scan: each sequence character is checked once, and a match advances to the next
        // wanted character. For example, e then a in example matches e at index 0 and a at index
        // 2.
        while ((sequenceIndex < sequenceLength) && (subSequenceIndex < subSequenceLength)) {
            if (sequence.charAt(sequenceIndex) == subSequence[subSequenceIndex]) {
                subSequenceIndex++;
            }
            sequenceIndex++;
        }
        return subSequenceIndex == subSequenceLength ;
    }

    /**
     * 解析字符串为int类型，解析失败返回默认值
     *
     * @param strInt       待解析int字符串
     * @param defaultValue 解析失败默认值
     * @return 解析成功返回解析结果，解析失败返回默认值
     */
    public static int parseIntOrDefault(@org.jetbrains.annotations.NotNull String strInt, int defaultValue) {

        try {
            // Null also raises NumberFormatException and yields the default, as do spaces,
            // decimals and values beyond int range such as 2147483648.
            return Integer.parseInt(strInt);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * 解析字符串为long类型，解析失败返回默认值
     *
     * @param strLong      待解析long字符串
     * @param defaultValue 解析失败默认值
     * @return 解析成功返回解析结果，解析失败返回默认值
     */
    public static long parseLongOrDefault(@org.jetbrains.annotations.NotNull String strLong, long defaultValue) {

        try {
            return Long.parseLong(strLong);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static String nullToEmpty(String src){
        if (src == null || NULL_LITERAL.equals(src)) {
            return "";
        }
        return src;
    }

    public static String defaultIfEmpty(@org.jetbrains.annotations.Nullable String src,String dftVal){
        // Only null or zero length counts as empty; whitespace is returned unchanged.
        if(isEmpty(src)){
            return dftVal;
        } else {
            return src;
        }
    }

}
