/*
 * Scroll view whose height is capped at the y150 dimension: it grows with its content up to that
 * height and scrolls beyond it.
 */
package com.sankuai.erp.checkout.campaign.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.sankuai.erp.checkout.R;

/**
 * 高度不超过 R.dimen.y150 的滚动视图
 */
public class MaxHeightScrollView extends ScrollView {

    private Context context;

    public MaxHeightScrollView(Context context) {
        super(context);
        this.setContext(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setContext(context);
    }


    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setContext(context);
    }

    private void setContext(Context context) {
        this.context=context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Replaces the parent's height spec with AT_MOST y150 on every measure. Whatever height
        // the parent allows, the view is never measured taller than that value.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(this.context.getResources().getDimensionPixelSize(R.dimen.y150), MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
