/*
 * Styles a clickable span of text and forwards taps to an optional View.OnClickListener, so a null
 * listener makes taps do nothing. It draws the text in the given color or the paint's link color,
 * with no underline, shadow or background highlight.
 */
package com.sankuai.erp.component.bosshd.common.widget;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 点击SPAN
 *
 */
public class ClickSpan extends ClickableSpan {
    private static final String TAG = "ClickableSpan";

    private static final int DEFAULT_COLOR = 0xFFFFFF32;

    private View.OnClickListener listener;

    private int color;

    public ClickSpan(int color, View.OnClickListener l) {
        this.listener = l;
        this.color = color;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        // A color equal to DEFAULT_COLOR means no color was chosen, so the paint's own link color
        // is used instead.
        if (color == DEFAULT_COLOR) {
            ds.setColor(ds.linkColor);
        } else {
            ds.setColor(color);
        }
        ds.clearShadowLayer();
        ds.setUnderlineText(false);
        ds.bgColor = Color.TRANSPARENT;
    }

}
