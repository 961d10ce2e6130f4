/*
 * A scroll view whose height is capped at the y150 dimension; it keeps the context each
 * constructor receives and reads that size from it at measure time.
 */
package com.sankuai.erp.component.order.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.sankuai.erp.component.order.R;
import com.sankuai.erp.widget.view.BaseScrollView;

/**
 * 最大高度的scrollView.
 */
public class MaxHeightScrollView extends BaseScrollView {
    private Context context;

    public MaxHeightScrollView(Context context) {
        super(context);
        setContext(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContext(context);
    }

    private void setContext(Context context) {
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is thrown away and replaced by AT_MOST the y150 size, so even
        // an exact or match_parent height is capped, while shorter content still measures smaller.
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                context.getResources().getDimensionPixelSize(R.dimen.y150)
                , View.MeasureSpec.AT_MOST
        );
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
