/*
 * A FrameLayout, marked @Deprecated, that gives a RoundCornerDrawer four corner radii and lets it
 * draw over the children. Radii come from its own styleable attributes when inflated, or from
 * setCornerRadius afterwards. dispatchDraw routes the children into a canvas-sized layer and then
 * hands the canvas to the helper.
 */
package com.sankuai.erp.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.sankuai.erp.widget.R;
import com.sankuai.erp.widget.bean.RoundCornerDrawer;

@Deprecated
public class CircleCornerLayout extends FrameLayout {

    /**
     * 圆角矩形
     */
    private RoundCornerDrawer cornerHelper = new RoundCornerDrawer(this);


    public CircleCornerLayout(Context context) {
        this(context, null);
    }

    public CircleCornerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleCornerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // A null AttributeSet leaves the helper's own initial radii untouched. Otherwise each
        // corner attribute falls back to the shared radius, which itself falls back to 0: only
        // bottomRightRadius 6px set gives 6px there and 0 on the others.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleCornerLayout);
            float radius = a.getDimension(R.styleable.CircleCornerLayout_radius, 0);
            cornerHelper.topLeftRadius = a.getDimension(R.styleable.CircleCornerLayout_topLeftRadius, radius);
            cornerHelper.topRightRadius = a.getDimension(R.styleable.CircleCornerLayout_topRightRadius, radius);
            cornerHelper.bottomLeftRadius = a.getDimension(R.styleable.CircleCornerLayout_bottomLeftRadius, radius);
            cornerHelper.bottomRightRadius = a.getDimension(R.styleable.CircleCornerLayout_bottomRightRadius, radius);
            a.recycle();
        }
    }

    /**************************************************************************
     * 对外接口
     *************************************************************************/

    public void setCornerRadius(int radius) {
        // The value goes straight into the helper as pixels; invalidate is needed because changing
        // the fields alone does not trigger drawing.
        cornerHelper.topLeftRadius = radius;
        cornerHelper.topRightRadius = radius;
        cornerHelper.bottomLeftRadius = radius;
        cornerHelper.bottomRightRadius = radius;
        invalidate();
    }


    /**************************************************************************
     * 绘制流程
     *************************************************************************/

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children are painted into the offscreen layer first. The helper's draw call comes
        // last, so anything it paints is composed over the children before the layer is finished.
        canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), cornerHelper.getClearPaint(), Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        cornerHelper.draw(canvas);
    }


}
