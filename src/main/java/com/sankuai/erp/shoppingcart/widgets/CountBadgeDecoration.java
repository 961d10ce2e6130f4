/*
 * Draws a filled rounded badge over the top-right corner of each visible grid cell, showing how
 * many of that cell's SKU are selected. The number comes from the adapter's getSelectedCount, and
 * cells whose count is zero get no badge. The RecyclerView's adapter is cast to
 * DishCampaignItemAdapter, so this decoration only works on lists backed by that adapter. Drawing
 * happens in onDrawOver, after the children are drawn, so the badges sit on top of the cells.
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

public class CountBadgeDecoration extends RecyclerView.ItemDecoration {

    private Paint textPaint;
    private Paint backgroundPaint;
    private RectF bounds = new RectF();
    /**
     * textSize, radius and padding start as sp/dp amounts. The constructor overwrites them with
     * pixel values, so after construction they hold pixels.
     */
    private int textSize = 14;
    private int radius = 10;          // 默认半径为 10dp
    private int padding = 5;

    public CountBadgeDecoration(Context context) {
        textSize = DensityUtils.sp2px(context, textSize);
        radius = DensityUtils.dp2px(context, radius);
        padding = DensityUtils.sp2px(context, padding);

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
        // Nothing is drawn while the RecyclerView is in a measuring pass.
        if (state.isMeasuring()) {
            return;
        }

        c.save();

        final int count = parent.getChildCount();

        for (int i = 0; i < count; i++) {
            final View itemView = parent.getChildAt(i);
            final int itemPosition = parent.getChildAdapterPosition(itemView);

            DishCampaignItemAdapter adapter = (DishCampaignItemAdapter) parent.getAdapter();
            final int selectedCount = adapter.getSelectedCount(itemPosition);

            if (selectedCount == 0) {
                continue;
            }

            // 角标显示 selectedCount
            final String text = String.valueOf(selectedCount);

            // 当 selectedCount 数量 >= 10 时，需要增加角标的宽度
            final float extra = (selectedCount >= 10 ? (textPaint.measureText(text) - radius) : 0);

            // The badge is 2*radius tall and centred vertically at top + padding. Horizontally it
            // runs from right - radius - padding - extra to right + radius - padding, so it
            // straddles the cell's right edge. Example: radius 20, padding 10, right 300, top 100
            // and count 5 give left 270, right 310, top 90, bottom 130. With count 12 and a text
            // width of 30, extra = 10 and left moves to 260. The corner radius equals half the
            // height, so the ends are semicircles.
            bounds.left = itemView.getRight() - extra - radius - padding;
            bounds.top = itemView.getTop() - radius + padding;
            bounds.right= itemView.getRight() + radius - padding;
            bounds.bottom = itemView.getTop() + radius + padding;
            c.drawRoundRect(bounds, radius, radius, backgroundPaint);

            // c.drawText 坐标是 baseLine，需要转化为中心
            final Paint.FontMetrics fONTMETRICS = textPaint.getFontMetrics();
            final float descent = fONTMETRICS.descent;
            final float ascent = fONTMETRICS.ascent;
            // Subtracting (descent + ascent)/2 from the badge's vertical centre turns that centre
            // into a baseline that centres the glyphs. ascent is negative, so ascent -13 and
            // descent 3 give a baseline 5 px below top + padding.
            final float baseLine = itemView.getTop() - (descent + ascent) / 2 + padding;

            c.drawText(text, bounds.left + bounds.width() / 2, baseLine, textPaint);
        }

        c.restore();
    }
}
