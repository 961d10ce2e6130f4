/*
 * Draws a count badge over the top-right corner of each visible item of a RecyclerView. The
 * constructor reads the sizes and colors once and builds the paints, which are then reused for
 * every item and every frame. During drawing, each child's adapter position is given to the
 * provider set through setBadgeProvider, which must be set before the first draw. A count of zero
 * draws nothing; one digit draws a circle, and longer text draws a pill-shaped rounded rectangle
 * with centered text.
 */
package com.sankuai.erp.component.table.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.View;

import com.sankuai.erp.component.table.listener.OnTableCountListener;
import com.sankuai.erp.widget.R;

/**
 * 分区的角标显示，粒度到Item
 */

public class TableBadgeDecoration extends RecyclerView.ItemDecoration {
    private Context context;
    /**
     * Counts above 99 are shown as this fixed text.
     */
    private static final String OVERFLOW_TEXT = "99+";
    private static final int OVERFLOW_THRESHOLD = 99;
    private int textSize;
    private OnTableCountListener badgeProvider;
    private int badgeMarginRight;
    private int badgeMarginTop;
    private int textPadding;
    private int badgeInset;
    private int textColor;
    private int badgeColor;
    /**
     * The rectangle and paints are reused for every badge, so no objects are allocated while
     * drawing.
     */
    private RectF badgeRect;
    private TextPaint textPaint;
    private Paint backgroundPaint;

    public TableBadgeDecoration(Context context) {
        this.context = context;
        textSize = context.getResources().getDimensionPixelSize(R.dimen.yn14);
        badgeMarginRight = this.context.getResources().getDimensionPixelSize(R.dimen.xn4);
        badgeMarginTop = this.context.getResources().getDimensionPixelSize(R.dimen.yn18);
        textPadding = this.context.getResources().getDimensionPixelSize(R.dimen.xn6);
        badgeInset = this.context.getResources().getDimensionPixelSize(R.dimen.yn3);
        textColor = ContextCompat.getColor(this.context, R.color.widgetBaseWhite);
        badgeColor = ContextCompat.getColor(this.context, com.sankuai.erp.component.table.R.color.table_area_badge_bg_color);
        badgeRect = new RectF();
        textPaint = new TextPaint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(badgeColor);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);

    }

    /**
     * 绘制角标
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // Layout-measuring passes are skipped, since the children's positions are not final then.
        if (state.isMeasuring()) {
            return;
        }
        c.save();
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View item = parent.getChildAt(i);
            // The provider maps each visible child's adapter position to the count shown on its
            // badge.
            int position = parent.getChildAdapterPosition(item);
            int tableCount = badgeProvider.getIndex(position);
            if (tableCount == 0) {
                continue;
            }
            int rectHeight;
            String contentText = String.valueOf(tableCount);
            if (tableCount > OVERFLOW_THRESHOLD) {
                contentText = OVERFLOW_TEXT;
                context.getResources().getDimensionPixelSize(com.sankuai.erp.component.table.R.dimen.yn3);
            }
            // The height is the text size plus an inset above and below, rounded up to an even
            // number so that half of it is a whole-pixel radius: a text size of 14 with an inset
            // of 3 gives 20, while 15 gives 21 and then 22.
            rectHeight = textSize + 2 * badgeInset;
            if (rectHeight % 2 != 0) {
                rectHeight++;
            }
            //只有一个字符的时候是正方形
            if (contentText.length() <=1) {
                // For example, a count of 7 gives a square of side rectHeight, which becomes a
                // circle below.
                badgeRect.set(0, 0, rectHeight, rectHeight);
            } else {
                // The width is the text width plus padding on both sides, also rounded up to even;
                // for "99+" or "12" this is usually wider than the height, which gives a pill
                // shape.
                int rectWidth = (int) (2 * textPadding + textPaint.measureText(contentText));
                if (rectWidth % 2 != 0) {
                    rectWidth++;
                }
                badgeRect.set(0, 0, rectWidth, rectHeight);
            }
            int r = (int) (badgeRect.height() / 2);
            // The badge is moved to sit inside the item's right edge by the right margin, and
            // below the item's top by the top margin.
            badgeRect.offsetTo(item.getRight() - badgeRect.width() - badgeMarginRight, item.getTop() + badgeMarginTop);
            //宽高相等时绘制圆形，否则绘制圆角矩形
            if (badgeRect.width() == badgeRect.height()) {
                c.drawCircle(badgeRect.centerX(), badgeRect.centerY(), r, backgroundPaint);
            } else {
                c.drawRoundRect(badgeRect, r, r, backgroundPaint);
            }
            //绘制文字
            int centerX = (int) (badgeRect.centerX());
            Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
            // This puts the vertical middle of the text at the badge center: with top -15, bottom
            // 4 and centerY 10, the baseline is 10 - 4 + 9 = 15. Center alignment in the paint
            // handles the horizontal placement.
            int baseline = (int) (badgeRect.centerY() - fontMetricsInt.bottom +
                    (fontMetricsInt.bottom - fontMetricsInt.top) / 2);
            c.drawText(contentText, centerX, baseline, textPaint);
        }
        c.restore();
    }


    /**
     * 提供个数
     */
    public void setBadgeProvider(OnTableCountListener provider) {
        badgeProvider = provider;
    }
}
