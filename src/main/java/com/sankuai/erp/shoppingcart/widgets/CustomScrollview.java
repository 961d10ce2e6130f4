/*
 * Scroll view whose height can be capped by setMaxHeightPx.
 */
package com.sankuai.erp.shoppingcart.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.sankuai.erp.widget.view.BaseScrollView;

public class CustomScrollview extends BaseScrollView{
    /**
     * A value of zero or less means no cap, and the parent's measure spec is passed through
     * unchanged.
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
     * The new cap takes effect on the next measure pass. This method does not request one.
     */
    public void setMaxHeightPx(int maxHeightPx) {
        this.maxHeightPx = maxHeightPx;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int newHeightMeasureSpec = 0;
        if (maxHeightPx > 0) {
            // Caps the height at the smaller of the cap and the height the parent offers.
            int capPx = View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.UNSPECIFIED
                    ? maxHeightPx : Math.min(maxHeightPx, View.MeasureSpec.getSize(heightMeasureSpec));
            // With a 400px cap, an EXACTLY 600 spec becomes AT_MOST 400 and an AT_MOST 300 spec
            // becomes AT_MOST 300. An UNSPECIFIED spec becomes AT_MOST 400. Because AT_MOST is
            // used, the view can still shrink to its content.
            newHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(capPx, View.MeasureSpec.AT_MOST);
        } else {
            newHeightMeasureSpec = heightMeasureSpec;
        }
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }
}
