/*
 * Input filter that rejects typed or pasted text containing a CJK ideograph, and also rejects text
 * that is exactly one space. containsCjk walks the text by code point index and asks isCjkChar,
 * which compares each character's Unicode block with the listed ideograph blocks.
 */
package com.sankuai.erp.module.waimai.widget;

import android.text.InputFilter;
import android.text.Spanned;

public class CjkInputFilter implements InputFilter {

    /**
     * Only ideograph blocks are listed, so kana, Hangul and CJK punctuation pass this filter.
     */
    Character.UnicodeBlock[] cjkBlocks = new Character.UnicodeBlock[] {
            Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS,
            Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A,
            Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B,
            Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_C,
            Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_D,
            Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS,
            Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS_SUPPLEMENT
    };

    private static final String SPACE = " ";

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String filtered = source.toString();
        // The whole source is checked, not only start to end. Returning null keeps the change as
        // typed, and an empty string drops all of it. For example, "ab" and "a b" are kept, while
        // "a中" and a lone " " are dropped.
        if (!containsCjk(filtered) && !SPACE.contentEquals(source)) {
            return null;
        }

        return "";
    }

    // 判断一个字符（码点，含补充平面）是否是中日韩文字
    public boolean isCjkChar (int input){
        Character.UnicodeBlock block = Character.UnicodeBlock.of(input);
        for (Character.UnicodeBlock cjkBlock : cjkBlocks) {
            if (block == cjkBlock)
                return true;
        }
        return false;
    }

    public boolean containsCjk (String input){
        boolean result = false;
        for (int i = 0; i < input.length(); i++){
            if (isCjkChar(input.codePointAt(i))){
                result = true;
                break;
            }
        }
        return result;
    }
}
