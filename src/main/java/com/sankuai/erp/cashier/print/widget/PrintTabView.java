/*
 * A text tab that always draws a filled bar in the brand colour along its bottom edge, on top of
 * its normal text. The bar's height comes from yn4, and its width and bottom position come from
 * the size recorded in onSizeChanged.
 */
package com.sankuai.erp.cashier.print.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.sankuai.erp.cashier.print.R;

public class PrintTabView extends AppCompatTextView {

    private Paint paint;
    private int viewWidth;
    private int viewHeight;
    private int indicatorHeight;

    public PrintTabView(Context context) {
        this(context, null);
    }

    public PrintTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrintTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint(context);
    }

    private void initPaint(Context context) {
        // Anti-aliasing smooths the bar's edges, and FILL paints its whole area.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(context, R.color.widgetBrandColor));

        indicatorHeight = getResources().getDimensionPixelSize(R.dimen.yn4);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after super, so the bar sits over the text. Example: a 200×48 px view with a 4 px
        // indicator fills x 0–200, y 44–48. Before the first onSizeChanged both sizes are 0, so
        // the rectangle is empty.
        canvas.drawRect(0, viewHeight - indicatorHeight, viewWidth, viewHeight, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // These cached sizes feed onDraw, which runs after any size change.
        viewWidth = w;
        viewHeight = h;
    }
}
