/*
 * Draws a pill-shaped red badge with centred white text, hidden whenever the text is null or
 * empty. setText stores the text, switches visibility and asks for both a new layout and a redraw.
 * onMeasure sizes the view from the text paint's font metrics and measured text width. onDraw
 * fills a rounded rectangle whose corner radius is half the height, so a short label shows as a
 * circle and a longer one as a capsule.
 */
package com.sankuai.erp.dish.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * 菜品和分类上的数量角标：红底白字，没有文字时不显示
 */
public class DishBadgeView extends View {

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text;

    public DishBadgeView(Context context) {
        this(context, null);
    }

    public DishBadgeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DishBadgeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bgPaint.setColor(Color.parseColor("#FFF63D3D"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 12 is converted to pixels through scaledDensity, so the text follows the user's
        // font-size setting.
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        // Starts hidden until setText supplies non-empty text.
        setVisibility(GONE);
    }

    public String getText() {
        return text;
    }

    /**
     * null 或空文本隐藏角标
     */
    public void setText(String text) {
        this.text = text;
        setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        // requestLayout is needed because the width depends on the text length; invalidate alone
        // would keep the old size.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        int height = (int) Math.ceil(fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        int textWidth = text == null ? 0 : (int) Math.ceil(textPaint.measureText(text));
        // Width is never below height, so a single character gives a circle, and longer text gets
        // half a height of extra horizontal room; e.g. height 16 and text width 20 with no padding
        // gives max(16, 20 + 8) = 28.
        int width = Math.max(height, textWidth + height / 2 + getPaddingLeft() + getPaddingRight());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (TextUtils.isEmpty(text)) {
            return;
        }
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, bgPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Moving the baseline down by minus the mean of ascent and descent centres the glyph box
        // on the vertical midline.
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
