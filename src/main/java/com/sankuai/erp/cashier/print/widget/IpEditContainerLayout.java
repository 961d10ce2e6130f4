/*
 * A LinearLayout that draws four underline segments along its bottom with a filled dot after each,
 * as the backdrop for IP address input. onSizeChanged derives the segment width and baseline from
 * the view size, and onDraw repeats segment and dot while shifting the canvas right.
 */
package com.sankuai.erp.cashier.print.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.sankuai.erp.cashier.print.R;

/**
 * 输入ip的布局，绘制四段下划线和分隔点
 *
 */

public class IpEditContainerLayout extends LinearLayout {

    private Paint linePaint;
    private Paint circlePaint;
    private int segmentWidth;
    /**
     * Number of underline segments, and also of dots, drawn in each onDraw.
     */
    private int segmentCount = 4;
    private int lineY;
    private int circleSpacing;
    private int circleRadius;

    public IpEditContainerLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public IpEditContainerLayout(Context context) {
        this(context, null);
    }

    public IpEditContainerLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
        // Needed because a ViewGroup skips onDraw by default, which would leave the lines undrawn.
        setWillNotDraw(false);
        linePaint = new Paint();
        linePaint.setColor(ContextCompat.getColor(context, R.color.widgetDivideLineColor));
        linePaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.yn1));

        circlePaint = new Paint();
        circlePaint.setColor(ContextCompat.getColor(context, R.color.widgetAssistTextColor));
        circleRadius = getResources().getDimensionPixelSize(R.dimen.xn2);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setStrokeWidth(circleRadius);
        circlePaint.setAntiAlias(true);
        circleSpacing = getResources().getDimensionPixelSize(R.dimen.xn20);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The canvas is translated once per segment, so restore brings it back to its original
        // origin for any drawing that follows.
        canvas.save();
        for (int i = 0; i < segmentCount; i++) {
            canvas.drawLine(0, lineY, segmentWidth, lineY, linePaint);
            // The dot is centered in the gap that follows the segment, on the underline's y
            // position.
            canvas.drawCircle(segmentWidth + circleSpacing / 2, lineY, circleRadius, circlePaint);
            canvas.translate(segmentWidth + circleSpacing, 0);
        }
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Three gaps sit between the four segments. With w = 400 and a spacing of 20, each segment
        // is (400 - 60) / 4 = 85 pixels, and any remainder from the integer division is dropped.
        segmentWidth = (w - (segmentCount - 1) * circleSpacing) / segmentCount;
        // The baseline is raised by the dot radius plus 1, so dots centered on it are not clipped
        // by the bottom edge.
        lineY = h - circleRadius - 1;
    }
}
