/*
 * Cuts inserted text at its first character that EmojiUtil flags.
 */
package com.sankuai.erp.bind.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * description: InputFilter 过滤 Emoji 表情
 */
public class EmojiInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (int i = start; i < end; i++) {
            if (EmojiUtil.isEmoji(source.charAt(i))) {
                // Keeps only the part before that character, so typing "ab" followed by an emoji
                // and "c" inserts just "ab".
                return source.subSequence(start, i);
            }
        }
        return null;
    }
}
