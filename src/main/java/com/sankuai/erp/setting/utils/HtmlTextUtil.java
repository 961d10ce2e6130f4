/*
 * Turns text marked with [H]...[L] into a Spanned in which the enclosed part sits inside the
 * HIGHLIGHT_FONT_OPEN font tag, by plain string replacement followed by Html.fromHtml.
 */
package com.sankuai.erp.setting.utils;

import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * 处理带有【高亮】标记的字符串转换为html格式的文本
 * <br/>
 * 这是一个工具类
 */
public final class HtmlTextUtil {
    private static final String HIGHLIGHT_OPEN = "[H]";
    private static final String HIGHLIGHT_FONT_OPEN = "<font color='#FF6633'>";

    private static final String HIGHLIGHT_CLOSE = "[L]";
    private static final String FONT_CLOSE = "</font>";


    private HtmlTextUtil() {
    }

    /**
     * 处理带有【高亮】标记的字符串转换为html格式的文本
     *
     * @param markupText 带有markup格式的文本 （有【H】和【L】的标签
     * @return Spanned
     */
    public static Spanned fromMarkup(String markupText) {
        // Null or empty input yields an empty SpannableString without calling Html.
        if (TextUtils.isEmpty(markupText)) {
            return new SpannableString("");
        }

        // "a[H]b[L]" becomes "a<font ...>b</font>"; each tag is replaced on its own, so unmatched
        // tags are left to Html.fromHtml.
        markupText = markupText.replace(HIGHLIGHT_OPEN, HIGHLIGHT_FONT_OPEN)
                .replace(HIGHLIGHT_CLOSE, FONT_CLOSE);

        return Html.fromHtml(markupText);
    }


}
