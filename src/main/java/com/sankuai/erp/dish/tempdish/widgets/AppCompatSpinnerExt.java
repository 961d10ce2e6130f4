/*
 * Spinner that makes its dropdown as wide as itself and tells a listener when the popup opens and
 * closes. Opening is reported from performClick. Closing is inferred later, when the window gets
 * focus back after the popup is dismissed.
 */
package com.sankuai.erp.dish.tempdish.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;

public class AppCompatSpinnerExt extends AppCompatSpinner {
    /**
     * Set only when a click opened the popup while a listener was attached, so a popup opened with
     * no listener never triggers the close callback.
     */
    private boolean popupShowing = false;

    private OnPopVisibilityChangedListener popVisibilityListener;

    public AppCompatSpinnerExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppCompatSpinnerExt(Context context) {
        this(context, null);
    }

    @Override
    public boolean performClick() {
        //弹出框宽度与控件一致
        setDropDownWidth(getMeasuredWidth());

        // The width is set before super opens the popup, so it takes effect for this opening.
        boolean handled = super.performClick();

        if (handled && popVisibilityListener != null) {
            popVisibilityListener.onPopVisibilityChanged(true);
            popupShowing = true;
        }

        return handled;
    }

    public boolean isPopupShowing() {
        return popupShowing;
    }

    /**
     * 弹出框关闭后窗口重新获得焦点，此时复位popup标志位
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        // Requiring the flag keeps ordinary focus changes without an open popup from reporting a
        // close.
        if (isPopupShowing() && hasWindowFocus) {
            popupShowing = false;
            if (popVisibilityListener != null)
                popVisibilityListener.onPopVisibilityChanged(false);
        }
    }

    public void setOnPopVisibilityChangedListener(OnPopVisibilityChangedListener onPopVisibilityChangedListener) {
        this.popVisibilityListener = onPopVisibilityChangedListener;
    }

    public interface OnPopVisibilityChangedListener {
        void onPopVisibilityChanged(boolean isShowing);
    }
}
