/*
 * Classifies single UTF-16 chars: one check goes by Unicode block for punctuation and full-width
 * forms, the other by code range.
 */
package com.sankuai.erp.component.bosshd.common.util;

/**
 * 中文字符与表情字符判断
 */
public final class ChineseCharUtils {

    private ChineseCharUtils() {
    }

    /**
     * 中文标点与全角符号（名称输入框删去它们）；汉字本身不算，桌台、区域、支付方式的名称都是中文
     */
    public static boolean isChineseChar(char c) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        return block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                || block == Character.UnicodeBlock.GENERAL_PUNCTUATION;
    }

    /**
     * 不是表情字符时返回true
     */
    public static boolean isEmojiCharacter(char c) {
        // Surrogate halves, which characters beyond the BMP such as many emoji are made of, give
        // false. So do control chars other than NUL, tab, LF and CR.
        return (c == 0x0) || (c == 0x9) || (c == 0xA) || (c == 0xD)
                || ((c >= 0x20) && (c <= 0xD7FF))
                || ((c >= 0xE000) && (c <= 0xFFFD));
    }
}
