package com.sankuai.erp.shoppingcart.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.sankuai.erp.widget.view.BaseScrollView;

public class CustomScrollview extends BaseScrollView{
    /**
     * 0 or less means no height cap.
     */
    private int maxHeightPx = 0;
    public CustomScrollview(Context context) {
        super(context);
    }

    public CustomScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    /**
     * Does not request a layout; the cap applies from the next measure pass.
     */
    public void setMaxHeightPx(int maxHeightPx) {
        this.maxHeightPx = maxHeightPx;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int newHeightMeasureSpec = 0;
        if (maxHeightPx > 0) {
            // Replaces the parent's height spec entirely, so a cap of 400 can still measure 400
            // inside a parent offering only 300.
            newHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeightPx, View.MeasureSpec.AT_MOST);
        } else {
            newHeightMeasureSpec = heightMeasureSpec;
        }
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }
}
