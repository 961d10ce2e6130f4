/*
 * Text helpers for display: wrapping a string to a pixel width measured with a Paint, and turning
 * timestamps into strings with DateUtil's clock and formatter.
 */
package com.sankuai.erp.component.table.util;

import android.graphics.Paint;

import com.sankuai.erp.platform.util.DateUtil;

import java.util.Locale;

public class TextFormatUtils {

    private TextFormatUtils() {
        throw new UnsupportedOperationException("u do not instance TextFormatUtils!!!");
    }

    /***
     * 文本折行方法，按字符逐个测量宽度
     * @param text 要换行的文本
     * @param paint 要换行的文本的paint
     * @param maxLineWidth 换行后的每一行长度（超过此长度换行）
     * @return 自动换行后的文本
     */
    public static String wrapText(String text, Paint paint, int maxLineWidth) {
        //判空，画笔、文本异常
        if (paint == null || text == null) {
            return text;
        }
        //将输入文本中的换行都去除
        String[] split = text.replaceAll("\r", "").split("\n");
        StringBuilder stringBuilder = new StringBuilder();
        StringBuilder result = new StringBuilder();
        for (String value : split) {
            stringBuilder.append(value);
        }
        //初始化宽度总长为文本的长度
        float textWidth = paint.measureText(stringBuilder.toString());
        //文本实际长度小于行最大长度，不换行
        if (textWidth <= maxLineWidth) {
            result.append(stringBuilder.toString());
            return result.toString();
        }
        //初始化某一行的长度
        float lineWidth = 0;
        //总长大于行最大长度
        for (int i = 0, length = stringBuilder.length(); i < length; i++) {
            char c = stringBuilder.charAt(i);
            //加上当前字符后，宽度小于等于最大长度
            lineWidth += paint.measureText(String.valueOf(c));
            if (lineWidth <= maxLineWidth) {
                //仅仅加上当前字符
                result.append(c);
            } else {
                //换行，并加上当前字符
                result.append("\n");
                result.append(c);
                //将某一行的长度设置为当前字符长度
                lineWidth = paint.measureText(String.valueOf(c));
            }
        }
        return result.toString();
    }

    public static String formatMinutesSince(long stamp) {
        long current = DateUtil.currentTimeMillis();
        if (current < stamp) {
            return "";
        }
        // Integer division keeps only whole elapsed minutes, so 150000 ms gives 2. A stamp in the
        // future returns early.
        long minutes = (current - stamp) / 60000L;
        return String.format(Locale.CHINA, "", minutes);
    }

    public static String formatTime(long stamp) {
        return DateUtil.formatTime(stamp, "");
    }

}
