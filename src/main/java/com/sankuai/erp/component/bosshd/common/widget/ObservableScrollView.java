/*
 * A BaseScrollView subclass that passes each scroll position change on to one optional listener.
 */
package com.sankuai.erp.component.bosshd.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.sankuai.erp.widget.view.BaseScrollView;

public class ObservableScrollView extends BaseScrollView {

    private ScrollListener scrollListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener runs after the base class has handled the change. l and t are the new
        // horizontal and vertical offsets; oldl and oldt are the previous ones.
        if (scrollListener != null) {
            scrollListener.onScrollPositionChanged(l, t, oldl, oldt);
        }
    }

    /**
     * Replaces any earlier listener; null stops the callbacks.
     */
    public void setOnScrollChangeListener2(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface ScrollListener {
        void onScrollPositionChanged(int l, int t, int oldl, int oldt);
    }

}
