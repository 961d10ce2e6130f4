/*
 * Builder around a PopupWindow. Create it, choose the content and options, then call apply (build
 * is the same call), which copies them into the window and calls the OnViewListener. Only apply
 * touches the window, so it must run before showing and again after any later setter for that
 * setter to take effect. showAtAnchorView measures the content and turns the gravity codes into
 * offsets for showAsDropDown, whose origin is the anchor's bottom-left corner.
 */
package com.sankuai.erp.component.bosshd.common.widget.easypopup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 气泡弹窗：按锚点View的位置显示一个内容View。
 * 竖直方向：0 居中，1 在锚点上方，2 在锚点下方，3 顶部对齐，4 底部对齐；
 * 水平方向：0 居中，1 在锚点左侧，2 在锚点右侧，3 左边对齐，4 右边对齐
 */
public class EasyPopup {

    private final Context context;
    private final PopupWindow popupWindow;
    private View contentView;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean focusAndOutsideEnable;
    private OnViewListener onViewListener;

    private EasyPopup(Context context) {
        this.context = context;
        this.popupWindow = new PopupWindow(context);
    }

    public static EasyPopup create(Context context) {
        return new EasyPopup(context);
    }

    public EasyPopup setContentView(@LayoutRes int layoutId) {
        // Inflating with no parent leaves the window size at the current width and height, which
        // default to WRAP_CONTENT.
        this.contentView = LayoutInflater.from(context).inflate(layoutId, null, false);
        return this;
    }

    public EasyPopup setContentView(View view, int width, int height) {
        this.contentView = view;
        this.width = width;
        this.height = height;
        return this;
    }

    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        this.focusAndOutsideEnable = enable;
        return this;
    }

    public EasyPopup setFocusable(boolean focusable) {
        // Sets the same flag as setFocusAndOutsideEnable, so after apply it also controls outside
        // touches.
        this.focusAndOutsideEnable = focusable;
        return this;
    }

    public EasyPopup setOnViewListener(OnViewListener listener) {
        this.onViewListener = listener;
        return this;
    }

    public EasyPopup apply() {
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);
        popupWindow.setFocusable(focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The listener gets the content view once the window is configured, and again on each
        // later apply.
        if (onViewListener != null && contentView != null) {
            onViewListener.onViewInitialized(contentView, this);
        }
        return this;
    }

    public EasyPopup build() {
        return apply();
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity) {
        if (contentView == null) {
            return;
        }
        // Unspecified specs give the content's natural size, which the offsets below are built
        // from.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int popupWidth = contentView.getMeasuredWidth();
        int popupHeight = contentView.getMeasuredHeight();
        int x;
        int y;
        // E.g. with an anchor of 200×50 and a popup of 100×80: "above" gives y = -130, putting the
        // popup's bottom at the anchor's top; "centred" gives y = -65, lining the popup's centre
        // up with the anchor's centre.
        switch (vertGravity) {
            case 1:
                y = -(popupHeight + anchor.getHeight());
                break;
            case 2:
                y = 0;
                break;
            case 3:
                y = -anchor.getHeight();
                break;
            case 4:
                y = -popupHeight;
                break;
            default:
                y = -(popupHeight + anchor.getHeight()) / 2;
                break;
        }
        // With the same sizes, "centred" gives x = 50, and "right-aligned" gives x = 100, so the
        // popup's right edge meets the anchor's right edge.
        switch (horizGravity) {
            case 1:
                x = -popupWidth;
                break;
            case 2:
                x = anchor.getWidth();
                break;
            case 3:
                x = 0;
                break;
            case 4:
                x = anchor.getWidth() - popupWidth;
                break;
            default:
                x = (anchor.getWidth() - popupWidth) / 2;
                break;
        }
        popupWindow.showAsDropDown(anchor, x, y);
    }

    public interface OnViewListener {
        void onViewInitialized(View view, EasyPopup popup);
    }
}
