/*
 * Shows a subclass-supplied view in a PopupWindow centered over an activity. show checks the
 * activity, then createPopup builds a new window around the view that getLayoutId returns, and
 * showPopup places it. The popupWindow field is shared by show, dismiss and setOnDismissListener,
 * so the last two do nothing until show has created it.
 */
package com.sankuai.erp.cashier.host.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.sankuai.erp.cashier.host.R;
import com.sankuai.erp.platform.component.log.Logger2;

/**
 * Base class for a non-focusable, non-touchable popup shown in the center of an activity.
 */
public abstract class AbsPopupWindow {

    protected PopupWindow popupWindow;
    public static final String TAG = "AbsPopupWindow";

    /**
     * A new window is built on every show, so settings on an earlier window, such as its dismiss
     * listener, do not carry over. The window is neither focusable nor touchable, so input reaches
     * the activity beneath it.
     */
    private void createPopup(Context context) {
        popupWindow = new PopupWindow(getLayoutId(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(false);
        popupWindow.setTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setAnimationStyle(R.style.host_popup_anim);
    }

    protected abstract View getLayoutId(Context context);

    /**
     * Creates the popup and shows it over the activity's decor view.
     *
     * @param activity activity
     */
    public void show(Activity activity) {
        try {
            // Skips a missing or finishing activity or one without a window. Any exception thrown
            // while creating or showing the popup is logged rather than rethrown.
            if (activity != null && !activity.isFinishing() && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
                createPopup(activity);
                if (popupWindow == null) return;
                showPopup(popupWindow, activity, activity.getWindow().getDecorView());
            }
        } catch (Exception e) {
            Logger2.error(TAG, "打开 popupwindow 失败", e);
        }
    }

    protected void showPopup(@NonNull PopupWindow popupWindow, @NonNull Activity activity, @NonNull View rootView) {
        this.popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);

    }

    /**
     * Dismisses the popup if it was created.
     */
    public void dismiss() {
        try {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        } catch (Exception e) {
            Logger2.error(TAG, "关闭 popupwindow 失败", e);
        }
    }

    /**
     * set dismiss cb
     *
     * @param listener cb
     */
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        // Before the first show there is no window yet, so callers must register the listener
        // after calling show.
        if (popupWindow != null) {
            popupWindow.setOnDismissListener(listener);
        }
    }
}
