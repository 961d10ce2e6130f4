/*
 * Replaces five characters (double quote, ampersand, less-than, greater-than and slash) with
 * tokens that start with "*" and end with "~", such as "*amp~", and turns those tokens back into
 * the characters. The char arrays and the String arrays run in parallel: index i of a raw array
 * matches index i of the escape array of the same kind.
 */
package com.sankuai.erp.domain.support;

import android.text.TextUtils;

public class XmlEscaper {

    /**
     * 需要转义的符号集合
     */
    private static char[][] RAW_CHARS = {
            "\"".toCharArray(),
            "&".toCharArray(),
            "<".toCharArray(),
            ">".toCharArray(),
            "/".toCharArray()};

    /**
     * 需要转义的符号集合对应的转义符
     */
    private static char[][] ESCAPE_CHARS = {
            "*quot~".toCharArray(),
            "*amp~".toCharArray(),
            "*lt~".toCharArray(),
            "*gt~".toCharArray(),
            "*sla~".toCharArray()};

    private static String[] RAW_STRINGS = {"\"", "&", "<", ">", "/"};

    private static String[] ESCAPE_STRINGS = {"*quot~", "*amp~", "*lt~", "*gt~", "*sla~"};

    /**
     * 这个方法对xml数据中特殊的字符做转义.
     */
    public static String escapeChars(char[] rawChars) {
        if (rawChars == null) {
            return null;
        }
        StringBuilder buf = new StringBuilder();
        for (int i = 0; i < rawChars.length; ++i) {
            boolean replaced = false;
            for (int j = 0; j < RAW_CHARS.length; ++j) {
                // Only the first char of each entry is compared, since each raw symbol is a single
                // character; for example, "a<b" becomes "a*lt~b".
                if (rawChars[i] == RAW_CHARS[j][0]) {
                    buf.append(ESCAPE_CHARS[j]);
                    replaced = true;
                    break;
                }
            }
            if (!replaced) {
                buf.append(rawChars[i]);
            }
        }
        return buf.toString();
    }

    public static String unescapeString(String str) {
        // Null and empty strings are returned unchanged.
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        String unescapedStr = str;
        for (int i = 0; i < ESCAPE_CHARS.length; ++i) {
            // Replaces every occurrence of each token in array order, so "a*lt~b" comes back as
            // "a<b".
            unescapedStr = unescapedStr.replace(ESCAPE_STRINGS[i], RAW_STRINGS[i]);
        }
        return unescapedStr;
    }
}
