/*
 * Draws a filled rounded badge with a white count over the top-right corner of each visible row
 * whose count is nonzero. The counts come from the DishComboSelectAdapter attached to the list.
 * Sizes are converted to pixels once in the constructor. onDrawOver runs after the rows are drawn,
 * so badges sit on top, and it reuses one rect and two paints for every row.
 */
package com.sankuai.erp.shoppingcart.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sankuai.erp.shoppingcart.R;
import com.sankuai.erp.widget.util.DensityUtils;

/**
 * 展示菜品数量的装饰器: 绘制带数量的背景
 *
 */
public class CountBadgeDecoration3 extends RecyclerView.ItemDecoration {
    /**
     * Reused for every badge; all four edges are reset for each row, so no value carries over from
     * the row before.
     */
    private RectF rectBounds;

    private Paint textPaint;
    private Paint backgroundPaint;

    private int textSize = 14;       // 字号
    private int padding = 10;        // 文字边距，菜品数量扩展的宽度
    private int offset = 5;          // 整体偏移量

    public CountBadgeDecoration3(Context context) {
        rectBounds = new RectF();

        // From here on the three size fields hold pixels, not the sp/dp numbers they were declared
        // with.
        textSize = DensityUtils.spToPx(context, textSize);
        padding = DensityUtils.dpToPx(context, padding);
        offset = DensityUtils.spToPx(context, offset);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(context.getResources().getColor(R.color.widgetBrandColor));
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        // Nothing is drawn during a measure pass.
        if (state.isMeasuring()) {
            return;
        }

        c.save();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(view);
            // The cast ties this decoration to lists whose adapter is a DishComboSelectAdapter;
            // rows with a zero count get no badge.
            int count = ((DishComboSelectAdapter) parent.getAdapter()).getCountAt(pos);

            if (count == 0) {
                continue;
            }

            String number = String.valueOf(count);
            float substrLength = 0;
            // Worked case: with padding 10 and text 20 px wide, substrLength is 10, so the badge
            // grows from 20 to 30 px and extends only to the left.
            if (count >= 10) {      // 两位数及以上时加宽背景
                substrLength = textPaint.measureText(number) - padding;
            }

            // A one-digit badge is a 2*padding square centered at (right - offset, top + offset);
            // with corner radius padding it draws as a circle.
            rectBounds.left = view.getRight() - substrLength - padding - offset;
            rectBounds.top = view.getTop() - padding + offset;
            rectBounds.right = view.getRight() + padding - offset;
            rectBounds.bottom = view.getTop() + padding + offset;

            c.drawRoundRect(rectBounds, padding, padding, backgroundPaint);

            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // ascent is negative, so subtracting half of descent+ascent puts the glyphs' vertical
            // middle at top + offset, the badge's center; CENTER alignment centers x.
            float y = view.getTop() - (fontMetrics.descent + fontMetrics.ascent) / 2 + offset;
            c.drawText(number, rectBounds.left + rectBounds.width() / 2, y, textPaint);
        }
        c.restore();
    }
}
