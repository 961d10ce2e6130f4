/*
 * Draws a rounded outline over a row of radio buttons, with vertical dividers between children and
 * the checked child's segment recolored. initAttributes reads colors and pixel sizes from XML and
 * prepares the paints. dispatchDraw draws the children first and then the outline on top, using
 * the size cached by onSizeChanged. Checked-state changes reach the group through an internal
 * listener that invalidates the view and forwards to whatever listener the caller set.
 */
package com.sankuai.erp.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

import com.sankuai.erp.widget.R;

/**
 * 带圆角边框的RadioGroup
 */
public class RoundCornerRadioGroup extends RadioGroup {

    /**
     * The caller's listener; the public setter only stores it here, and the internal listener
     * registered in initAttributes forwards to it.
     */
    private OnCheckedChangeListener checkedChangeListener;

    private Paint borderPaint;
    private Paint checkedFillPaint;
    private Paint dividerPaint;
    private Paint checkedDividerPaint;
    private RectF borderRect;
    private RectF checkedRect;
    private int borderColorNormal;
    private int borderColorChecked;
    private float cornerRadius;
    private float borderWidth;
    /**
     * A stroke is centered on its path, so insetting the outline by half the width keeps it inside
     * the view; e.g. a 2px border on a 300px-wide view spans 1 to 299.
     */
    private float halfBorderWidth;
    private int viewWidth;
    private int viewHeight;
    private PorterDuffXfermode srcInXfermode;

    public RoundCornerRadioGroup(Context context) {
        this(context, null);
    }

    public RoundCornerRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(getContext(), attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerRadioGroup);
        borderColorNormal = array.getColor(R.styleable.RoundCornerRadioGroup_widget_borderColorNormal,
                ContextCompat.getColor(context, R.color.widgetDivideLineColor));
        borderColorChecked = array.getColor(R.styleable.RoundCornerRadioGroup_widget_borderColorChecked,
                ContextCompat.getColor(context, R.color.widgetLinkColor));
        cornerRadius = array.getDimensionPixelSize(R.styleable.RoundCornerRadioGroup_widget_cornerRadius,
                getResources().getDimensionPixelSize(R.dimen.xn1));
        borderWidth = array.getDimensionPixelSize(R.styleable.RoundCornerRadioGroup_widget_borderWidth,
                getResources().getDimensionPixelSize(R.dimen.xn1));
        array.recycle();

        setWillNotDraw(false);

        halfBorderWidth = borderWidth / 2;

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColorNormal);

        checkedFillPaint = new Paint(borderPaint);
        checkedFillPaint.setColor(borderColorChecked);
        checkedFillPaint.setStyle(Paint.Style.FILL);

        borderRect = new RectF();
        checkedRect = new RectF();

        // Dividers use the normal color without anti-aliasing, so thin vertical lines are not
        // blended into neighboring pixels.
        dividerPaint = new Paint(borderPaint);
        dividerPaint.setStyle(Paint.Style.STROKE);
        dividerPaint.setAntiAlias(false);

        // Copied from checkedFillPaint before any xfermode is set on it, so the checked dividers
        // draw with normal compositing.
        checkedDividerPaint = new Paint(checkedFillPaint);
        checkedDividerPaint.setStyle(Paint.Style.STROKE);
        checkedDividerPaint.setAntiAlias(false);

        srcInXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

        // Registered through super because the overridden setter only stores the caller's
        // listener; without this, checking a button would not redraw the highlight.
        super.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedChangeListener != null) {
                    checkedChangeListener.onCheckedChanged(group, checkedId);
                }

                invalidate();
            }
        });
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        drawBorderAndSelection(canvas);
    }

    private void drawBorderAndSelection(Canvas canvas) {
        borderRect.set(0, 0, viewWidth, viewHeight);
        borderRect.inset(halfBorderWidth, halfBorderWidth);

        checkedRect.setEmpty();

        // Drawing into an offscreen layer means the SRC_IN fill below sees only the outline and
        // dividers drawn here, not the children underneath.
        final int layer = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
        canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, borderPaint);

        final int count = getChildCount();
        final int indexBound = count - 1;
        final int checkedRadioButtonId = getCheckedRadioButtonId();
        View checkedView = null;
        if (checkedRadioButtonId != View.NO_ID) {
            checkedView = findViewById(checkedRadioButtonId);
        }

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int right = child.getRight();
            // Every child except the last gets a divider at its right edge, spanning the inset
            // outline's height.
            if (i != indexBound) {
                float lineX = right;
                canvas.drawLine(lineX, borderRect.top, lineX, borderRect.bottom, dividerPaint);
            }

            if (checkedView == child) {
                // The first and last segments extend to the view edges so the rounded corners are
                // covered; e.g. three 100px children in a 300px group, middle checked, give a rect
                // of 100 to 200.
                if (i == 0) {
                    checkedRect.set(0, 0, checkedView.getRight(), viewHeight);
                } else if (i == indexBound) {
                    checkedRect.set(checkedView.getLeft(), 0, viewWidth, viewHeight);
                } else {
                    checkedRect.set(checkedView.getLeft(), 0, checkedView.getRight(), viewHeight);
                }
            }
        }

        // With SRC_IN the fill colors only pixels already drawn in the layer, so the checked
        // segment's outline and dividers change color while its interior stays clear.
        if (!checkedRect.isEmpty()) {
            // 仅在已绘制的边框区域内着色选中项
            checkedFillPaint.setXfermode(srcInXfermode);
            canvas.drawRect(checkedRect, checkedFillPaint);
            int left = checkedView.getLeft();
            // Edge lines are skipped at the view borders, where the outline already covers them;
            // these lines run the full view height rather than the inset one.
            if (left != 0) {
                float lineX = left;
                canvas.drawLine(lineX, 0, lineX, viewHeight, checkedDividerPaint);
            }

            int right = checkedView.getRight();
            if (right != viewWidth) {
                float lineX = right;
                canvas.drawLine(lineX, 0, lineX, viewHeight, checkedDividerPaint);
            }
            // Cleared so the shared paint composites normally on the next pass.
            checkedFillPaint.setXfermode(null);
        }
        canvas.restoreToCount(layer);
    }


    @Override
    public void clearCheck() {
        super.clearCheck();
        invalidate();
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }
}
