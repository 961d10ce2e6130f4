/*
 * Draws a rounded border over a RadioGroup's children, with a vertical divider after each visible
 * child except the last. It also recolors the border and divider pixels around the checked child.
 * The size is captured in onSizeChanged and used by drawBorder, which runs after the children in
 * dispatchDraw so that the outline lies on top. An internal checked-change listener, installed
 * once at construction, forwards to the caller's listener and invalidates so that the highlight
 * follows the selection.
 */
package com.sankuai.erp.cashier.print.widget;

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

import com.sankuai.erp.cashier.print.R;

/**
 * 圆角边框的RadioGroup, 选中项以填充色高亮并在各子项之间绘制分隔线
 */
public class RoundCornerRadioGroup extends RadioGroup {

    private Paint borderPaint;

    private Paint fillPaint;

    private float cornerRadius;

    private float borderWidth;

    private float halfBorderWidth;

    private int viewWidth;

    private int viewHeight;

    private RectF borderRect;

    private RectF checkedRect;

    private Paint dividerPaint;

    private Paint checkedDividerPaint;

    private int normalBorderColor;

    private int checkedBorderColor;

    private OnCheckedChangeListener checkedChangeListener;

    private PorterDuffXfermode xfermode;

    public RoundCornerRadioGroup(Context context) {
        this(context, null);
    }

    public RoundCornerRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(getContext(), attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Forces software rendering for this view; drawBorder's saveLayer and SRC_IN compositing
        // are drawn through it.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerRadioGroup);
        normalBorderColor = a.getColor(R.styleable.RoundCornerRadioGroup_RCRG_normalBorderColor, ContextCompat.getColor(context, R.color.widgetDivideLineColor));
        checkedBorderColor = a.getColor(R.styleable.RoundCornerRadioGroup_RCRG_checkedBorderColor, ContextCompat.getColor(context, R.color.widgetBrandColor));
        cornerRadius = a.getDimensionPixelSize(R.styleable.RoundCornerRadioGroup_RCRG_cornerRadius, getResources().getDimensionPixelSize(R.dimen.xn1));
        borderWidth = a.getDimensionPixelSize(R.styleable.RoundCornerRadioGroup_RCRG_borderWidth, getResources().getDimensionPixelSize(R.dimen.xn1));
        a.recycle();
        // ViewGroups default to not drawing themselves, and this clears that flag.
        setWillNotDraw(false);
        halfBorderWidth = borderWidth / 2;
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(normalBorderColor);
        fillPaint = new Paint(borderPaint);
        fillPaint.setColor(checkedBorderColor);
        fillPaint.setStyle(Paint.Style.FILL);
        borderRect = new RectF();
        checkedRect = new RectF();
        dividerPaint = new Paint(borderPaint);
        dividerPaint.setStyle(Paint.Style.STROKE);
        dividerPaint.setAntiAlias(false);
        checkedDividerPaint = new Paint(fillPaint);
        checkedDividerPaint.setStyle(Paint.Style.STROKE);
        checkedDividerPaint.setAntiAlias(false);
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        // This forwarder takes the superclass listener slot. The overridden
        // setOnCheckedChangeListener only stores the caller's listener, so both the callback and
        // the redraw still happen.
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
        drawBorder(canvas);
    }

    /**
     * 绘制圆角边框和分隔线, 选中项区域通过SRC_IN只在边框内填充
     */
    private void drawBorder(Canvas canvas) {
        borderRect.set(0, 0, viewWidth, viewHeight);
        // A stroke is centred on its path, so insetting by half the border width keeps it inside
        // the view. For example, a 2 px border on a 200×40 view gives a rect from (1,1) to
        // (199,39).
        borderRect.inset(halfBorderWidth, halfBorderWidth);

        checkedRect.setEmpty();
        // Opens a new, empty layer. The outline and dividers drawn next are its only pixels, and
        // they are what SRC_IN later blends against.
        int save = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
        canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, borderPaint);

        View checkedRb;

        int count = getChildCount();
        // Index of the last child: no divider follows it, and if it is checked its highlight runs
        // to the right edge. This index counts gone and invisible children too.
        int checkEdge = count - 1;

        View child;
        int x;
        int checkedRbId = getCheckedRadioButtonId();
        if (checkedRbId != View.NO_ID) {
            checkedRb = findViewById(checkedRbId);
        } else {
            checkedRb = null;
        }
        for (int i = 0; i < count; i++) {
            child = getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                x = child.getRight();
                if (i != checkEdge) {
                    canvas.drawLine(x, borderRect.top, x, borderRect.bottom, dividerPaint);
                }
                if (checkedRb != null && checkedRb == child) {
                    // The first and last children extend the highlight to the view's outer edges,
                    // so the rounded corners there are included.
                    if (i == 0) {
                        checkedRect.set(0, 0, checkedRb.getRight(), viewHeight);
                    } else if (i == checkEdge) {
                        checkedRect.set(checkedRb.getLeft(), 0, viewWidth, viewHeight);
                    } else {
                        checkedRect.set(checkedRb.getLeft(), 0, checkedRb.getRight(), viewHeight);
                    }
                }
            }
        }
        if (!checkedRect.isEmpty()) {
            // SRC_IN keeps the fill only where the layer already has pixels, so only the border
            // and divider strokes inside checkedRect turn the checked colour.
            fillPaint.setXfermode(xfermode);
            canvas.drawRect(checkedRect, fillPaint);
            x = checkedRb.getLeft();
            // Side lines in the checked colour mark the child's boundaries. They are skipped where
            // they would coincide with an outer edge, at 0 or at viewWidth.
            if (x != 0) {
                canvas.drawLine(x, 0, x, viewHeight, checkedDividerPaint);
            }
            x = checkedRb.getRight();
            if (x != viewWidth) {
                canvas.drawLine(x, 0, x, viewHeight, checkedDividerPaint);
            }
            fillPaint.setXfermode(null);
        }
        // Restoring composites the layer onto the canvas, above the children that are already
        // drawn.
        canvas.restoreToCount(save);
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
        // Cached for drawBorder. Both values are 0 until the first size change, so before layout
        // the border is drawn empty.
        viewWidth = w;
        viewHeight = h;
    }
}
