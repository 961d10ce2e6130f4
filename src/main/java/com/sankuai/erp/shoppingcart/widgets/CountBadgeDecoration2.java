/*
 * Draws a brand-coloured rounded badge holding the selected count over the top-right corner of
 * each visible child of a RecyclerView. The constructor converts the base sizes to pixels and
 * prepares a white centred text paint and a fill paint. On each frame, onDrawOver asks the list's
 * FixItemAdapter for the count of every child's adapter position. It skips zero counts and widens
 * the badge leftward for counts of two or more digits.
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
 * 显示数量小样式
 */
public class CountBadgeDecoration2 extends RecyclerView.ItemDecoration {

    private Paint textPaint;
    private Paint fillPaint;
    private RectF rect;
    private int textSize;
    private int radius;
    private int padding;

    public CountBadgeDecoration2(Context context) {
        rect = new RectF();
        textSize = 14;
        radius = 10;
        padding = 5;

        // Text size and padding are both converted as sp and the radius as dp, so the badge scales
        // with the user's font setting as well as density.
        textSize = DensityUtils.sp2px(context, textSize);
        radius = DensityUtils.dp2px(context, radius);
        padding = DensityUtils.sp2px(context, padding);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(context.getResources().getColor(R.color.widgetBrandColor));
    }


    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        // No badges are drawn while the RecyclerView is only measuring.
        if (state.isMeasuring()) {
            return;
        }
        canvas.save();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            int post = parent.getChildAdapterPosition(view);
            RecyclerView.Adapter adapter = parent.getAdapter();
            // The cast requires the list's adapter to be a FixItemAdapter; any other adapter
            // throws ClassCastException here.
            FixItemAdapter fixItemAdapter = (FixItemAdapter) adapter;
            int count = 0;
            count = fixItemAdapter.getDishCount(post);
            //点餐数量为0时，不进行数量提示
            if(count == 0){
                continue;
            }
            String text = String.valueOf(count);
            float margin = 0;
            // Counts of 10 or more push the left edge out by the text width minus the radius. For
            // example, text 30px wide with a 20px radius moves the edge 10px further left.
            if (count>=10) {
                margin = textPaint.measureText(text) - radius;
            }
            // With margin 0 the box is 2*radius square, centred padding px left of the child's
            // right edge and padding px below its top.
            rect.left = view.getRight() - margin - radius - padding;
            rect.top = view.getTop() - radius + padding;
            rect.right = view.getRight() + radius - padding;
            rect.bottom = view.getTop() + radius + padding;
            canvas.drawRoundRect(rect, radius, radius, fillPaint);
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // Subtracting half of (descent + ascent) puts the glyphs' vertical middle on the badge
            // centre line, view top + padding.
            float baseline = view.getTop() - (fontMetrics.descent + fontMetrics.ascent) / 2 + padding;
            canvas.drawText(text, rect.left + rect.width()/2, baseline, textPaint);
        }
        canvas.restore();
    }
}
