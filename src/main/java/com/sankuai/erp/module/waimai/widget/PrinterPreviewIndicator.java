/*
 * Draws a horizontal row of indicatorCount dots centred in the view, painting the dot at
 * currentIndex in activeColor and the rest in inactiveColor; each setter stores its value and
 * schedules a redraw.
 */
package com.sankuai.erp.module.waimai.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.sankuai.erp.module.waimai.R;

/**
 * 小票打印机配置预览的页面指示点
 */
public class PrinterPreviewIndicator extends View {

    @ColorInt
    private int inactiveColor;
    @ColorInt
    private int activeColor;

    /**
     * Six dots until setIndicatorCount is called.
     */
    private int indicatorCount = 6;
    private int currentIndex = 0;

    private int dotSize;
    private int dotSpacing;

    private Paint paint;

    public PrinterPreviewIndicator(Context context) {
        this(context, null);
    }

    public PrinterPreviewIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PrinterPreviewIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initialize();
    }

    private void initialize() {
        inactiveColor = getResources().getColor(R.color.widgetSelectedBackgroundColor2);
        activeColor = getResources().getColor(R.color.widgetBrandColor);


        dotSpacing = getResources().getDimensionPixelSize(R.dimen.xn10);
        dotSize = getResources().getDimensionPixelSize(R.dimen.xn6);

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawDots(canvas);
    }

    /**
     * Nothing is drawn for a count of 0 or less. The dots are centred as one block: with dotSize
     * 6, dotSpacing 10, six dots and width 200, totalWidth is 86 and startLeft 57, so centres fall
     * at 60, 76, 92 and on, each dotSize plus dotSpacing apart.
     */
    private void drawDots(Canvas canvas) {
        if (indicatorCount <= 0) {
            return;
        }
        final int viewWidth = getMeasuredWidth();
        final int viewHeight = getMeasuredHeight();
        final int totalWidth = indicatorCount * dotSize + (indicatorCount - 1) * dotSpacing;
        final int startLeft = (viewWidth - totalWidth) / 2;
        final int cy = viewHeight / 2;
        for (int i = 0; i < indicatorCount; i++) {
            // An index outside 0 to count - 1 leaves every dot inactive.
            paint.setColor(i == currentIndex ? activeColor : inactiveColor);
            int cx = startLeft + dotSpacing * i + (i * 2 + 1) * dotSize / 2;
            canvas.drawCircle(cx, cy, dotSize / 2, paint);
        }
    }

    public void setIndicatorCount(int count) {
        this.indicatorCount = count;
        // postInvalidate, unlike invalidate, may be called from a non-UI thread.
        postInvalidate();
    }

    public void setCurrentIndex(int index) {
        this.currentIndex = index;
        postInvalidate();
    }
}
