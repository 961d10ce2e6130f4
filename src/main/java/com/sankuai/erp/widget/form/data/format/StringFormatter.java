/*
 * Returns "--" for null, empty or whitespace-only text and returns any other text unchanged: "  "
 * gives "--", while " a " stays " a ".
 */
package com.sankuai.erp.widget.form.data.format;

/**
 * 文本原样展示，null 展示为空
 */
public class StringFormatter implements ValueFormatter<String> {
    @Override
    public String format(String s) {
        return formatText(s);
    }

    public static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /**
     * 空文本展示为 "--"
     */
    public static String formatText(String s) {
        return isEmpty(s) ? "--" : s;
    }
}
