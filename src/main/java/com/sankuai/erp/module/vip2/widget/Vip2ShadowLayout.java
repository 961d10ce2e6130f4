/*
 * A RelativeLayout that paints only a blurred shadow of a rectangle or circle filling its padded
 * bounds, then draws its children over it. The paint is transparent with a shadow layer, so the
 * shape itself stays invisible and padding leaves room for the blur. Attributes set the initial
 * color, radius, offsets and shape. The setters rebuild the paint and request a redraw.
 */
package com.sankuai.erp.module.vip2.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.sankuai.erp.module.vip2.R;

/**
 * 在内容下方绘制矩形或圆形的阴影
 */
public class Vip2ShadowLayout extends RelativeLayout {

    /**
     * Values compared against the shadowShape attribute. Any other value draws no shadow at all.
     */
    public static final int SHAPE_RECT = 0x01;                       // 矩形
    public static final int SHAPE_CIRCLE = 0x10;                     // 圆形

    private Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF shapeRect = new RectF();
    private int shadowColor = 0;
    private float shadowRadius = 0;
    private float shadowDx = 0;
    private float shadowDy = 0;
    private int shape = SHAPE_RECT;

    public Vip2ShadowLayout(Context context) {
        this(context, null);
    }

    public Vip2ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Vip2ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save(Canvas.ALL_SAVE_FLAG);
        // The shape spans the area inside the padding, so the blur needs padding around it to stay
        // visible.
        shapeRect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        if (shape == SHAPE_RECT) {
            canvas.drawRect(shapeRect, shadowPaint);
        } else if (shape == SHAPE_CIRCLE) {
            // The circle's radius is half the shorter side: a padded area of 200 by 120 gives a
            // radius of 60 around its center.
            canvas.drawCircle(shapeRect.centerX(), shapeRect.centerY(), Math.min(shapeRect.width(),
                    shapeRect.height()) / 2, shadowPaint);
        }
        canvas.restore();
        // Drawn before super.onDraw and before the children are dispatched, so the content sits on
        // top of the shadow.
        super.onDraw(canvas);
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        updatePaint();
        // postInvalidate lets these setters be called off the UI thread.
        postInvalidate();
    }

    public void setShadowRadius(float shadowRadius) {
        this.shadowRadius = shadowRadius;
        updatePaint();
        postInvalidate();
    }

    //===========================================================================
    //====================================private================================
    //===========================================================================

    private void initAttributes(AttributeSet attrs) {
        // Shadow layers on shapes are not rendered by hardware-accelerated canvases on older
        // Android versions, hence the software layer. setWillNotDraw(false) is needed because a
        // ViewGroup otherwise skips onDraw.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.Vip2ShadowLayout);
        if (null != typedArray) {
            shadowColor = typedArray.getColor(R.styleable.Vip2ShadowLayout_vip2_shadowColor,
                    getContext().getResources().getColor(android.R.color.black));
            shadowRadius = typedArray.getDimension(R.styleable.Vip2ShadowLayout_vip2_shadowRadius,
                    0);
            shadowDx = typedArray.getDimension(R.styleable.Vip2ShadowLayout_vip2_shadowDx, 0);
            shadowDy = typedArray.getDimension(R.styleable.Vip2ShadowLayout_vip2_shadowDy, 0);
            shape = typedArray.getInt(R.styleable.Vip2ShadowLayout_vip2_shadowShape, SHAPE_RECT);
            typedArray.recycle();
        }

        updatePaint();
    }

    private void updatePaint() {
        // reset also clears the anti-alias flag, so it is set again. A shadow radius of 0 removes
        // the shadow layer.
        shadowPaint.reset();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(Color.TRANSPARENT);
        shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
    }
}
