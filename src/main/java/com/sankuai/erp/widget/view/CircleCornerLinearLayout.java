/*
 * A LinearLayout that stores four corner radii in a RoundCornerDrawer tied to this view and lets
 * the helper draw after the children. Radii are read from attributes during inflation or replaced
 * all at once by setCornerRadius. Each dispatchDraw opens a canvas-sized layer with the helper's
 * paint, draws the children into it, then calls the helper.
 */
package com.sankuai.erp.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.sankuai.erp.widget.R;
import com.sankuai.erp.widget.bean.RoundCornerDrawer;

public class CircleCornerLinearLayout extends LinearLayout {

    /**
     * 圆角矩形
     */
    private RoundCornerDrawer cornerHelper = new RoundCornerDrawer(this);


    public CircleCornerLinearLayout(Context context) {
        this(context, null);
    }

    public CircleCornerLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleCornerLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // With attributes present, a per-corner value wins over the shared radius. For example,
        // radius 10px plus topRightRadius 0 gives a square top-right corner and 10px elsewhere.
        // Without attributes, nothing is read.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleCornerLinearLayout);
            float radius = a.getDimension(R.styleable.CircleCornerLinearLayout_radius, 0);
            cornerHelper.topLeftRadius = a.getDimension(R.styleable.CircleCornerLinearLayout_topLeftRadius, radius);
            cornerHelper.topRightRadius = a.getDimension(R.styleable.CircleCornerLinearLayout_topRightRadius, radius);
            cornerHelper.bottomLeftRadius = a.getDimension(R.styleable.CircleCornerLinearLayout_bottomLeftRadius, radius);
            cornerHelper.bottomRightRadius = a.getDimension(R.styleable.CircleCornerLinearLayout_bottomRightRadius, radius);
            a.recycle();
        }
    }

    /**************************************************************************
     * 对外接口
     *************************************************************************/

    public void setCornerRadius(int radius) {
        // All four corners receive the same pixel value, widened from int; invalidate asks the
        // view to redraw with the new radii.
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
        // The saveLayer call must come before super.dispatchDraw so the children land in the
        // layer. The helper then draws on the same canvas, after the children.
        canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), cornerHelper.getClearPaint(), Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        cornerHelper.draw(canvas);
    }


}
