/*
 * Strips emoji from typed or pasted text by checking each UTF-16 char of the incoming range with
 * ChineseCharUtils.isEmojiCharacter.
 */
package com.sankuai.erp.component.bosshd.common;

import android.text.InputFilter;
import android.text.Spanned;

import com.sankuai.erp.component.bosshd.common.util.ChineseCharUtils;

public class EmojiInputFilter implements InputFilter {
    public EmojiInputFilter() {

    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {


        // The buffer is sized for the whole incoming range, and index counts the chars kept. For
        // example, 3 incoming chars with 1 rejected give index 2, so the returned string holds 2
        // chars.
        char[] value = new char[end-start];
        int index = 0;
        for(int i = start; i < end; i++){
            char e = source.charAt(i);

            if(!ChineseCharUtils.isEmojiCharacter(e)){
                value[index++] = e;
            }
        }
        return new String(value,0,index);
    }
}
