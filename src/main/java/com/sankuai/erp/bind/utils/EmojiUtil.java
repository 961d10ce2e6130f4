package com.sankuai.erp.bind.utils;

/**
 * description: Emoji 表情工具类
 */
public class EmojiUtil {
    /**
     * description: 判断字符是否为emoji表情
     *
     * @param ch 需判断的字符
     * @return 是否emoji表情
     */
    public static boolean isEmoji(int ch) {
        // Callers pass single chars, so code points at 0x10000 and above arrive as surrogate
        // halves and are caught by the 0xD800–0xDFFF range. The ranges also cover non-emoji
        // characters, such as 0x2000–0x200F and 0x3200–0x32FF; those are filtered too.
        return ((ch >= 0x2600) && (ch <= 0x27BF)) || isSpecialSymbol(ch)
                || isSymbolRange(ch) || (ch >= 0x10000)
                || (ch >= 0xD800) && (ch <= 0xDFFF)
                || (ch >= 0xE000) && (ch <= 0xF8FF)   /* Private Use Area   [E000 - F8FF]   (6400)  0xE000..0xF8FF     */
                || (ch >= 0xFE00) && (ch <= 0xFE0F);  /* Unicode Variation Selectors [FE00 - FE0F]   (  16)          0xFE00..0xFE0F     */
    }

    private static boolean isSpecialSymbol(int ch) {
        return ch == 0x303D  /* PART ALTERNATION MARK 303D */
                || ch == 0x2049  /* ! (EXCLAMATION QUESTION MARK) 2049 */
                || ch == 0x203C  /* !! (DOUBLE EXCLAMATION MARK) 203C */
                || ch >= 0x2000 && ch <= 0x200F  /* 2000-200F */
                || ch >= 0x2028 && ch <= 0x202F  /* 2028-202F */
                || ch == 0x205F  /* 205F */
                || ch >= 0x2065 && ch <= 0x206F; /* 2065-206F */
    }

    private static boolean isSymbolRange(int ch) {
        return ch >= 0x2100 && ch <= 0x214F  /* Letterlike Symbols [2100 - 214F]  (80) */
                || ch >= 0x2300 && ch <= 0x23ff /* Miscellaneous Technical [2300 - 23FF]  (256) */
                || ch >= 0x2B00 && ch <= 0x2BFF /* Miscellaneous Symbols and Arrows  [2B00 - 2BFF]  (256)       0x2B00..0x2BFF */
                || ch >= 0x2900 && ch <= 0x297F /* Supplemental Arrows-B  [2900 - 297F]  (128) */
                || ch >= 0x3200 && ch <= 0x32FF; /* Enclosed CJK Letters and Months   [3200 - 32FF]  (256)    */
    }
}
