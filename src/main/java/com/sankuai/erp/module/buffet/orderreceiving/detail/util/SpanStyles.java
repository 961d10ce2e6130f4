/*
 * Wraps text in SpannableStrings with fixed foreground colors, either splitting a label from its
 * value at the first full-width colon or coloring all of the text as a highlight. Null input
 * yields an empty SpannableString instead of an exception.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

public class SpanStyles {


    /**
     * Colors the part up to and including the full-width colon as label, the rest as content.
     */
    public static SpannableString styleLabelValue(String paramText) {
        if (paramText == null) {
            return new SpannableString("");
        }
        SpannableString ssb = new SpannableString(paramText);
        // Only the full-width colon counts; text with just an ASCII colon is colored as plain
        // content. Example: in "Table：12" the colon is at index 5, so the label span covers 0 to 6
        // including the colon and the content span runs from 6 to the end. Any later colons stay
        // in the content part.
        int idx = paramText.indexOf("：");
        if (idx == -1) {
            ssb.setSpan(new ForegroundColorSpan(-13421773), 0, paramText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            ssb.setSpan(new ForegroundColorSpan(-6710887), 0, idx + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(-13421773), idx + 1, paramText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    public static SpannableString styleHighlight(String paramText) {
        if (paramText == null) {
            return new SpannableString("");
        }
        SpannableString ssb = new SpannableString(paramText);
        // A single span from 0 to the text length gives every character the highlight color.
        ssb.setSpan(new ForegroundColorSpan(-6785951), 0, paramText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }
}
