/*
 * Shows a wrap-content preview popup next to an anchor view, opening or closing it with a single
 * call. It wraps PopupWindow's update and dismiss so that an exception thrown by the framework is
 * logged instead of propagated. The content view is inflated once in the constructor, and toggle
 * then either shows it offset from the anchor or dismisses it.
 */
package com.sankuai.erp.cashier.print.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.util.ResourceUtil;
import com.sankuai.erp.platform.component.log.Logger2;

public class BillPreviewPopup extends PopupWindow {

    private static final String EMPTY_TAG = "";

    public BillPreviewPopup(Context context) {
        super();
        setupContent(context);
    }

    private void setupContent(@org.jetbrains.annotations.NotNull Context context) {
        View v = View.inflate(context, R.layout.print_popup_bill_preview, null);
        setContentView(v);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // A non-null background is set together with outside-touchable so that touches outside the
        // popup can dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);

        update();
    }

    public void toggle(View anchor) {
        if (!isShowing()) {
            // The negative y offset lifts the popup from below the anchor to above it, by the
            // anchor height plus the yn46 dimension. The x offset moves it to the anchor's
            // horizontal middle, less the xn90 dimension.
            int yOffset = -(anchor.getHeight() + ResourceUtil.getDimensionPixelSizeById(R.dimen.yn46));
            int xOffset = anchor.getWidth() / 2 - ResourceUtil.getDimensionPixelSizeById(R.dimen.xn90);
            showAsDropDown(anchor, xOffset, yOffset);
        } else {
            dismiss();
        }
    }

    @Override
    public void update() {
        try {
            super.update();
        } catch (Exception e) {
            Logger2.error(EMPTY_TAG, e.getMessage(), e);
        }
    }

    @Override
    public void update(int x, int y, int width, int height, boolean force) {
        try {
            super.update(x, y, width, height, force);
        } catch (Exception e) {
            Logger2.error(EMPTY_TAG, e.getMessage(), e);
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            Logger2.error(EMPTY_TAG, e.getMessage(), e);
        }
    }

}
