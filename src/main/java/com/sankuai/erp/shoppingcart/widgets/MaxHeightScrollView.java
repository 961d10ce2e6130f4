/*
 * Scroll view whose height is capped at a dimension resource; each constructor stores the context
 * so onMeasure can read that resource.
 */
package com.sankuai.erp.shoppingcart.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.sankuai.erp.shoppingcart.R;
import com.sankuai.erp.widget.view.BaseScrollView;

public class MaxHeightScrollView extends BaseScrollView {

    private Context mContext;

    public MaxHeightScrollView(Context context) {
        super(context);
        initContext(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext(context);

    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initContext(context);
    }

    private void initContext(Context context) {
        mContext = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Replaces the parent's height spec with AT_MOST the y150 dimension, so the view can be
        // shorter than that cap but never taller; the incoming height constraint is discarded,
        // even when it was smaller or exact.
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                mContext.getResources().getDimensionPixelSize(R.dimen.y150),
                View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
