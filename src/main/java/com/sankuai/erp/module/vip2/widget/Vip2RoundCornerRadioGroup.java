/*
 * Draws a RadioGroup as a segmented control. After the children draw, it strokes a rounded border
 * and draws a divider at the right edge of each child but the last. It then paints the checked
 * child's strip with SRC_IN, so only border and divider pixels already in the layer take the
 * checked color. It also redraws that child's side dividers in the checked color. All of this
 * happens in an offscreen layer on a software layer. Colors, corner radius and border width come
 * from XML attributes with resource defaults. An internal check listener forwards to the caller's
 * listener and redraws on every change.
 */
package com.sankuai.erp.module.vip2.widget;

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

import com.sankuai.erp.module.vip2.R;

public class Vip2RoundCornerRadioGroup extends RadioGroup{
    private Paint borderPaint;
    private float cornerRadius;
    private RectF borderRect;

    /**
     * Kept from onSizeChanged; both stay 0 until the first size change.
     */
    private int viewWidth;
    private int viewHeight;


    private int borderColorNormal;
    private int borderColorChecked;

    private float borderWidth;
    /**
     * Strokes are centered on their path, so the border rect is inset by half the width to keep
     * the whole stroke inside the view; for example, width 2 insets by 1.
     */
    private float halfBorderWidth;

    private Paint checkedPaint;
    private RectF checkedRect;

    private OnCheckedChangeListener checkedChangeListener;
    private Paint dividerPaint;

    private Paint checkedDividerPaint;

    private PorterDuffXfermode xfermode;

    public Vip2RoundCornerRadioGroup(Context context) {
        this(context, null);
    }

    public Vip2RoundCornerRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(getContext(), attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Vip2RoundCornerRadioGroup);
        borderColorNormal = typedArray.getColor(R.styleable.Vip2RoundCornerRadioGroup_vip2_borderColorNormal, ContextCompat.getColor(context, R.color.widgetDivideLineColor));
        borderColorChecked = typedArray.getColor(R.styleable.Vip2RoundCornerRadioGroup_vip2_borderColorChecked, ContextCompat.getColor(context, R.color.widgetLinkColor));
        cornerRadius = typedArray.getDimensionPixelSize(R.styleable.Vip2RoundCornerRadioGroup_vip2_cornerRadius, getResources().getDimensionPixelSize(R.dimen.xn1));
        borderWidth = typedArray.getDimensionPixelSize(R.styleable.Vip2RoundCornerRadioGroup_vip2_borderWidth, getResources().getDimensionPixelSize(R.dimen.xn1));
        typedArray.recycle();

        setWillNotDraw(false);

        halfBorderWidth = borderWidth / 2;

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColorNormal);

        checkedPaint = new Paint(borderPaint);
        checkedPaint.setColor(borderColorChecked);
        checkedPaint.setStyle(Paint.Style.FILL);

        borderRect = new RectF();
        checkedRect = new RectF();

        // The divider paints copy the stroke width and colors of their source paints and draw as
        // strokes without anti-aliasing.
        dividerPaint = new Paint(borderPaint);
        dividerPaint.setStyle(Paint.Style.STROKE);
        dividerPaint.setAntiAlias(false);

        checkedDividerPaint = new Paint(checkedPaint);
        checkedDividerPaint.setStyle(Paint.Style.STROKE);
        checkedDividerPaint.setAntiAlias(false);

        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

        // The internal listener is set once on super. The public setter below only stores the
        // caller's listener, so the redraw on check change always happens.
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
        // The border is drawn after the children so it sits on top of them.
        super.dispatchDraw(canvas);
        drawBorder(canvas);
    }

    private void drawBorder(Canvas canvas) {
        borderRect.set(0, 0, viewWidth, viewHeight);
        borderRect.inset(halfBorderWidth, halfBorderWidth);

        checkedRect.setEmpty();

        // Everything up to restoreToCount goes into a fresh transparent layer, which is what lets
        // SRC_IN test against the border alone.
        int saveCount = canvas.saveLayer(null, null, Canvas.MATRIX_SAVE_FLAG
                | Canvas.CLIP_SAVE_FLAG
                | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
                | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
                | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, borderPaint);

        int childCount = getChildCount();
        int childMaxIndex = childCount - 1;

        int checkedId = getCheckedRadioButtonId();
        View checkedView = null;
        if (checkedId != View.NO_ID) {
            checkedView = findViewById(checkedId);
        }

        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            int childViewRight = childView.getRight();

            // For example, three children 100 wide get dividers at x = 100 and x = 200.
            if (i != childMaxIndex) {
                canvas.drawLine(childViewRight, borderRect.top,
                        childViewRight, borderRect.bottom, dividerPaint);
            }
            // The first and last segments are stretched to the view's outer edges, so the strip
            // reaches under the rounded corners.
            if (checkedView == childView) {
                if (i == 0) {
                    checkedRect.set(0, 0,checkedView.getRight(),viewHeight);
                } else if (i == childMaxIndex) {
                    checkedRect.set(checkedView.getLeft(), 0,viewWidth,viewHeight);
                }else {
                    checkedRect.set(checkedView.getLeft(),0,checkedView.getRight(),viewHeight);
                }
            }
        }


        // The strip is empty when nothing is checked or the checked id is not a direct child, so
        // nothing is recolored.
        if (!checkedRect.isEmpty()) {
            // SRC_IN keeps the checked fill only inside the rounded border drawn above
            checkedPaint.setXfermode(xfermode);
            canvas.drawRect(checkedRect,checkedPaint);
            // A side divider is skipped where it would lie on the view's own edge, for example
            // left = 0 for the first child.
            int left = checkedView.getLeft();
            if (left != 0) {
                canvas.drawLine(left,0,left,viewHeight,checkedDividerPaint);
            }
            int right = checkedView.getRight();
            if (right != viewWidth) {
                canvas.drawLine(right,0,right,viewHeight,checkedDividerPaint);
            }
            // Cleared so checkedPaint holds no transfer mode between draws.
            checkedPaint.setXfermode(null);
        }
        // Restoring composites the layer, border and recolored strip together, over the children.
        canvas.restoreToCount(saveCount);
    }

    @Override
    public void clearCheck() {
        // Redraws so the checked strip is removed along with the selection.
        super.clearCheck();
        invalidate();
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        // Stores the listener only; the internal listener installed at construction calls it.
        this.checkedChangeListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // drawBorder reads these sizes on every draw.
        viewWidth = w;
        viewHeight = h;
    }
}
