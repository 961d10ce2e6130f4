/*
 * Lazily builds one QR-code popup for an arrow-labelled anchor view, then shows or hides it as the
 * arrow expands or collapses. The popup and its pixel offsets are created on the first onExpand
 * and reused after that. Dismissing the popup, including by a touch outside it, collapses the
 * anchor again, which keeps the arrow and the popup in step.
 */
package com.sankuai.erp.bind.login;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.DimenRes;
import android.view.View;
import android.widget.PopupWindow;

import com.sankuai.erp.bind.BindSdk;
import com.sankuai.erp.bind.R;
import com.sankuai.erp.bind.utils.QrCodeDialogs;
import com.sankuai.erp.bind.widget.QrCodePopup;
import com.sankuai.erp.bind.widget.TextWithArrowView;

public class ArrowPopupHelper implements TextWithArrowView.RelativeClickListener{

    public static final int POPUP_TYPE_ONE = 1;
    public static final int POPUP_TYPE_TWO = 2;

    View anchorView;
    int popupType;
    QrCodePopup popupWindow;
    int xOffset;
    int yOffset;


    public ArrowPopupHelper(View anchorView, int popupType) {
        this.anchorView = anchorView;
        this.popupType = popupType;
    }

    @Override
    public void onExpand() {
        // The popup is built only once per helper. With a type other than the two constants,
        // popupWindow stays null, so nothing is shown and the build is tried again on each expand.
        if (popupWindow == null) {
            if (popupType == POPUP_TYPE_ONE) {
                popupWindow = QrCodeDialogs.createBossAppQrDialog();
                // A negative x offset shifts the popup left of the anchor's left edge. Both
                // offsets are resource dimensions converted to whole pixels.
                xOffset = -dimenToPx(R.dimen.xn112);
                yOffset = dimenToPx(R.dimen.yn19);
            } else if (popupType == POPUP_TYPE_TWO) {
                popupWindow = QrCodeDialogs.createServiceBookingQrDialog();
                xOffset = -dimenToPx(R.dimen.xn92);
                yOffset = dimenToPx(R.dimen.yn19);
            }

            // Focusable plus a background drawable plus outside-touchable lets a tap outside the
            // popup dismiss it, which then runs the collapse listener below.
            if (popupWindow != null) {
                //使其聚集
                popupWindow.setFocusable(true);
                //设置空的背景
                popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                //点击外面的控件也可以使得PopUpWindow dimis
                popupWindow.setOutsideTouchable(true);
                //关闭时的回调
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        //关闭收缩
                        if (anchorView instanceof TextWithArrowView)
                            ((TextWithArrowView) anchorView).collapse();
                    }
                });
            }

        }
        // With no anchor view, nothing is shown even when the popup exists.
        if (popupWindow != null && anchorView != null) {
            popupWindow.showAsDropDown(anchorView, xOffset, yOffset);
        }
    }

    @Override
    public void onCollapse() {
        // Guarded by isShowing, so a collapse without a visible popup does nothing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public int dimenToPx(@DimenRes int dimenId) {
        Context context = BindSdk.getInstance().getApplication();
        // getDimension returns scaled pixels as a float and the cast truncates, so 19.7 becomes
        // 19.
        return (int) context.getResources().getDimension(dimenId);
    }

}
