/*
 * Draws a rounded count badge at the top-right corner of each visible item after the RecyclerView
 * has drawn its children. The number comes from DishSideAdapter.getDishCountForItem, so the
 * parent's adapter must be a DishSideAdapter or the cast throws ClassCastException. The
 * constructor reads all sizes from dimension resources, and one rect and two paints are reused for
 * every badge.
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

/**
 * 在配菜项右上角绘制数量角标
 */
public class CountBadgeDecoration4 extends RecyclerView.ItemDecoration {
    /**
     * One rect is reused for every badge, so drawing allocates no rect per child.
     */
    private RectF rect = new RectF();
    private Paint textPaint;
    private Paint badgePaint;

    /**
     * These defaults are always replaced by the dimension resources in the constructor.
     */
    private int textSize = 14;
    private int badgeRadius = 10;
    private int badgeOffset = 5;

    public CountBadgeDecoration4(Context context) {
        textSize = context.getResources().getDimensionPixelSize(R.dimen.yn14);
        badgeRadius = context.getResources().getDimensionPixelSize(R.dimen.yn10);
        badgeOffset = context.getResources().getDimensionPixelSize(R.dimen.yn5);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(textSize);
        // CENTER alignment makes drawText's x the text's horizontal center, which the x passed to
        // drawText relies on.
        textPaint.setTextAlign(Paint.Align.CENTER);

        badgePaint = new Paint();
        badgePaint.setAntiAlias(true);
        badgePaint.setColor(context.getResources().getColor(R.color.widgetBrandColor));
    }

    // 所有item view被draw过后执行
    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);

        // 测量时return
        if (state.isMeasuring()) {
            return;
        }

        // Matched by restore after the loop, so canvas state changes here do not leak to later
        // drawing.
        canvas.save();

        // 遍历当前已存在的子view
        for (int i = 0, childCount = parent.getChildCount(); i < childCount; i++) {
            // 获取当前rv上的每个item view
            View child = parent.getChildAt(i);

            // 获取当前child的position
            int position = parent.getChildAdapterPosition(child);

            int dishCount = ((DishSideAdapter)parent.getAdapter()).getDishCountForItem(position);
            // 当前位置份数不为0时显示
            if (dishCount != 0) {
                // 获取当前count
                String countText = String.valueOf(dishCount);

                // A single digit gives a circle of diameter 2 * badgeRadius; two or more digits
                // widen it leftward by text width minus radius, e.g. radius 10 and a text width of
                // 16 give extraLen 6 and a width of 26.
                float extraLen = 0;
                if (dishCount >= 10) {
                    extraLen = textPaint.measureText(countText) - badgeRadius;
                }

                // With radius 10, offset 5, child right 200 and top 50, a one-digit badge spans
                // 185..205 by 45..65, centered at (right - offset, top + offset).
                rect.left = child.getRight() - extraLen  - badgeRadius - badgeOffset;
                rect.top = child.getTop() - badgeRadius + badgeOffset;
                rect.right = child.getRight() + badgeRadius - badgeOffset;
                rect.bottom = child.getTop() + badgeRadius + badgeOffset;
                // Corner radius equals badgeRadius, so a square rect becomes a circle and a wider
                // one a pill.
                canvas.drawRoundRect(rect, badgeRadius, badgeRadius, badgePaint);


                Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                // Ascent is negative, so subtracting (descent + ascent) / 2 from the badge's
                // vertical center (top + offset) puts the text's visual middle on that center.
                float textY = child.getTop() - (fontMetrics.descent + fontMetrics.ascent) / 2f + badgeOffset;
                canvas.drawText(countText, rect.left + rect.width() / 2f, textY, textPaint);
            }
        }
        canvas.restore();
    }
}
