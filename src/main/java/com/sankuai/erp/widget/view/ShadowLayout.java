/*
 * A RelativeLayout that paints a shadow behind its children. A transparent paint carries a shadow
 * layer that applyShadow builds from XML attributes or from the color and radius setters. onDraw
 * fills the padded content area with that paint as a rectangle or circle before the children are
 * drawn.
 */
package com.sankuai.erp.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.sankuai.erp.widget.R;

/**
 * 具阴影的布局
 * 继承RelativeLayout
 *
 */
public class ShadowLayout extends RelativeLayout {

    /**
     * Only these two values draw anything; any other shape read from XML leaves the shadow
     * undrawn.
     */
    public static final int SHAPE_RECTANGLE = 0x01;
    public static final int SHAPE_CIRCLE = 0x10;

    private Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF bounds = new RectF();
    private int shadowColor = 0;
    private float shadowRadius = 0.0f;
    private float shadowDx = 0.0f;
    private float shadowDy = 0.0f;
    private int shadowShape = SHAPE_RECTANGLE;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save(Canvas.ALL_SAVE_FLAG);

        // The shape covers the area inside the padding, so the shadow spreads into the padding
        // around it.
        bounds.set(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        if (shadowShape == SHAPE_RECTANGLE) {
            canvas.drawRect(bounds, shadowPaint);
        } else if (shadowShape == SHAPE_CIRCLE) {
            // Centered in that area with half its shorter side as radius; e.g. a 200 by 100 area
            // gives radius 50.
            canvas.drawCircle(bounds.centerX(), bounds.centerY(),
                    Math.min(bounds.width(), bounds.height()) / 2, shadowPaint);
        }

        // 还原画布
        canvas.restore();

        // Children are drawn afterwards in dispatchDraw, so they cover the transparent shape and
        // leave only the shadow around it.
        super.onDraw(canvas);
    }

    /**
     * 设置阴影的颜色
     *
     * @param shadowColor
     */
    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        applyShadow();
        // postInvalidate may be called from any thread.
        postInvalidate();
    }

    /**
     * 设置阴影的模糊半径
     *
     * @param shadowRadius
     */
    public void setShadowRadius(float shadowRadius) {
        this.shadowRadius = shadowRadius;
        applyShadow();
        postInvalidate();
    }

    private void initAttributes(AttributeSet attributeSet) {
        // The view renders into a software layer for the paint's shadow layer on rectangle and
        // circle shapes, and setWillNotDraw(false) makes the layout run onDraw at all.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.WidgetShadowLayout);
        if (typedArray != null) {
            shadowColor = typedArray.getColor(R.styleable.WidgetShadowLayout_widget_shadowColor,
                    getContext().getResources().getColor(android.R.color.black));
            shadowRadius = typedArray.getDimension(R.styleable.WidgetShadowLayout_widget_shadowRadius, 0);
            shadowDx = typedArray.getDimension(R.styleable.WidgetShadowLayout_widget_shadowDx, 0);
            shadowDy = typedArray.getDimension(R.styleable.WidgetShadowLayout_widget_shadowDy, 0);
            shadowShape = typedArray.getInt(R.styleable.WidgetShadowLayout_widget_shadowShape, SHAPE_RECTANGLE);
            typedArray.recycle();
        }
        applyShadow();
    }

    private void applyShadow() {
        // reset clears every paint setting, anti-aliasing included, so it is set again; the fill
        // is transparent so only the shadow shows. Dx and Dy come only from XML, since no setter
        // changes them.
        shadowPaint.reset();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(Color.TRANSPARENT);
        shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
    }
}
