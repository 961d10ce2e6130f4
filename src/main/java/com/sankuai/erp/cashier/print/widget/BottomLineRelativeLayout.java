/*
 * A RelativeLayout that paints a filled divider strip along its bottom edge over its own
 * background. Its size comes from onSizeChanged, and its thickness and color come from resources
 * loaded once at construction.
 */
package com.sankuai.erp.cashier.print.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.sankuai.erp.cashier.print.R;

/**
 * <p>简单封装到底部有一条线的layout</p>
 * 
 */

public class BottomLineRelativeLayout extends RelativeLayout {

    private Paint dividerPaint;
    private int viewWidth;
    private int viewHeight;
    private int dividerHeight;

    public BottomLineRelativeLayout(Context context) {
        this(context, null);
    }

    public BottomLineRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomLineRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        // ViewGroups skip onDraw by default, so without this the divider would never be painted.
        setWillNotDraw(false);

        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The thickness in pixels is read once here, so a later resource change does not affect an
        // existing view.
        dividerHeight = getResources().getDimensionPixelSize(R.dimen.yn1);
        dividerPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setColor(ContextCompat.getColor(context, R.color.widgetDivideLineColor));
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The size is cached because onDraw needs the full width and height to place the strip.
        viewWidth = w;
        viewHeight = h;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画底部线
        float top = viewHeight - dividerHeight;
        float bottom = viewHeight;
        // With a height of 60 and a divider of 1, the rectangle spans y 59 to 60 across the full
        // width, drawn after the background so it sits on top.
        canvas.drawRect(0, top, viewWidth, bottom, dividerPaint);
    }

}
