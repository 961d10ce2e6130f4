/*
 * A RelativeLayout that gives four corner radii to a RoundCornerDrawer bound to this view and has
 * it draw once the children are drawn. Values arrive either from XML attributes in the constructor
 * or from setCornerRadius, which takes a float. dispatchDraw draws the children into a layer sized
 * to the canvas and then passes the canvas to the helper.
 */
package com.sankuai.erp.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.sankuai.erp.widget.R;
import com.sankuai.erp.widget.bean.RoundCornerDrawer;

public class CircleCornerRelativeLayout extends RelativeLayout {

    /**
     * 圆角矩形
     */
    private RoundCornerDrawer cornerHelper = new RoundCornerDrawer(this);


    public CircleCornerRelativeLayout(Context context) {
        this(context, null);
    }

    public CircleCornerRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleCornerRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Each corner reads its own attribute and falls back to the shared radius, which falls
        // back to 0: radius 8px with bottomLeftRadius 2px gives 2px bottom-left and 8px on the
        // others. All values are pixels from getDimension.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleCornerRelativeLayout);
            float radius = a.getDimension(R.styleable.CircleCornerRelativeLayout_radius, 0);
            cornerHelper.topLeftRadius = a.getDimension(R.styleable.CircleCornerRelativeLayout_topLeftRadius, radius);
            cornerHelper.topRightRadius = a.getDimension(R.styleable.CircleCornerRelativeLayout_topRightRadius, radius);
            cornerHelper.bottomLeftRadius = a.getDimension(R.styleable.CircleCornerRelativeLayout_bottomLeftRadius, radius);
            cornerHelper.bottomRightRadius = a.getDimension(R.styleable.CircleCornerRelativeLayout_bottomRightRadius, radius);
            a.recycle();
        }
    }

    /**************************************************************************
     * 对外接口
     *************************************************************************/

    public void setCornerRadius(float radius) {
        // Unlike an int parameter, the float keeps fractional pixel values, for example 3.5f,
        // without rounding before it reaches the helper.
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
        // The layer spans the canvas width and height and is made with the helper's paint. The
        // children fill it first, and the helper's drawing comes after so it sits on top of them.
        canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), cornerHelper.getClearPaint(), Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        cornerHelper.draw(canvas);
    }
}
