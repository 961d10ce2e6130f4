/*
 * Shows a text tip in a popup with an arrow-shaped background, placed above, below, left or right
 * of an anchor view. Each show method first calls measureText, which sizes the tip from the text
 * within fixed width and height limits plus padding. It then reads the anchor's window position
 * and the display size, centers the tip on the anchor along one axis and clamps it onto the
 * screen. ArrowGuideDrawable gets the arrow's distance from the tip's center, so the arrow still
 * points at the anchor after clamping.
 */
package com.sankuai.erp.widget.view;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.widget.R;
import com.sankuai.erp.widget.guide.model.ArrowGuideDrawable;

/**
 * 带箭头的文字提示弹窗
 */
public class TipsPopupWindow extends PopupWindow {
    private static final String TAG = "TipsPopupWindow";

    private TextView textView;

    private int maxWidth;
    private int maxHeight;
    private int minWidth;

    private int paddingX;
    private int paddingY;

    private int arrowWidth;
    private int arrowHeight;

    /**
     * 弹窗和锚点View的间距
     */
    private int arrowMargin;

    private int arrowOffset;

    /**
     * Written by measureText and read straight after by the show methods' offset math; they are
     * not taken from the laid-out view.
     */
    private int contentWidth;
    private int contentHeight;

    public TipsPopupWindow(Context context) {
        super(context);

        maxWidth = context.getResources().getDimensionPixelOffset(R.dimen.xn360);
        maxHeight = context.getResources().getDimensionPixelOffset(R.dimen.yn240);
        minWidth = context.getResources().getDimensionPixelOffset(R.dimen.xn200);
        paddingX = context.getResources().getDimensionPixelSize(R.dimen.xn20);
        paddingY = context.getResources().getDimensionPixelSize(R.dimen.yn20);
        arrowWidth = context.getResources().getDimensionPixelOffset(R.dimen.xn14);
        arrowHeight = context.getResources().getDimensionPixelOffset(R.dimen.yn6);
        arrowMargin = context.getResources().getDimensionPixelSize(R.dimen.yn5);
        arrowOffset = context.getResources().getDimensionPixelOffset(R.dimen.yn4);

        initView(context);
    }

    private void initView(Context context) {
        View popView = LayoutInflater.from(context).inflate(R.layout.widget_tip_popup_window, null);
        textView = popView.findViewById(R.id.widget_tips_content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        setContentView(popView);
        setFocusable(true);
        update();
    }

    public void showVertical(final View anchor, final String content) {
        // Does nothing for a missing anchor or text, or while a tip is already showing, so a
        // second call cannot replace the current tip. The anchor must be attached to a window,
        // since getDisplay returns null otherwise.
        if (anchor == null || textView == null || TextUtils.isEmpty(content) || isShowing()) {
            return;
        }

        measureText(content);
        Point point = new Point();
        // Display size in pixels, the bound used for clamping.
        anchor.getDisplay().getSize(point);

        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int xOffset, yOffset;
        int yGravity;

        // 视图是不是在顶部，是的话气泡在下面，否则气泡在上面
        boolean isTop = location[1] < point.y / 2;

        // On a 1080 px tall display, an anchor whose top is at 300 counts as top half (300 < 540)
        // and gets the tip below it, shifted down by its height plus arrowMargin.
        if (isTop) {
            //箭头显示在上
            yGravity = Gravity.TOP;
            yOffset = location[1] + anchor.getHeight() + arrowMargin;
        } else {
            //箭头显示在下
            yGravity = Gravity.BOTTOM;
            // The tip's bottom edge ends arrowMargin above the anchor's top.
            yOffset = location[1] - contentHeight - arrowMargin;
        }
        // Division binds tighter than addition: anchor left plus half the anchor width minus half
        // the tip width, i.e. the tip's left edge when centered on the anchor.
        xOffset =
                location[0]
                        + anchor.getWidth()
                        / 2
                        - contentWidth
                        / 2;
        // The right-edge clamp runs last, so a tip wider than the display ends up with a negative
        // x.
        if (xOffset < 0) {
            xOffset = 0;
        }
        // 不能让弹窗超出屏幕
        if (xOffset + contentWidth > point.x) {
            xOffset = point.x - contentWidth;
        }

        // Anchor center minus tip center, 0 when no clamp applied. With a 1920 px display, an
        // anchor at x 1850 and 40 wide, and a tip 300 wide, the centered x 1720 is clamped to
        // 1620, so arrowX = 1870 - (150 + 1620) = 100, moving the arrow 100 px right of center.
        int arrowX =
                location[0]
                        + anchor.getWidth()
                        / 2
                        - (contentWidth / 2
                        + xOffset);

        ArrowGuideDrawable drawable =
                new ArrowGuideDrawable(
                        arrowWidth, arrowHeight, arrowX, arrowOffset, yGravity);

        textView.setBackground(drawable);
        // With START | TOP gravity the offsets are absolute positions in the anchor's window,
        // matching getLocationInWindow.
        super.showAtLocation(anchor, Gravity.START | Gravity.TOP, xOffset, yOffset);
    }

    public void showLeft(View anchor, String content) {
        if (anchor == null || textView == null || TextUtils.isEmpty(content) || isShowing()) {
            return;
        }

        measureText(content);
        Point point = new Point();
        anchor.getDisplay().getSize(point);

        int[] location = new int[2];
        anchor.getLocationInWindow(location);

        // 箭头显示在右
        int xOffset = location[0] - contentWidth - arrowMargin;

        // Centered vertically on the anchor, then clamped to the display height the same way
        // showVertical clamps x.
        int yOffset = location[1] + anchor.getHeight() / 2 - contentHeight / 2;
        if (yOffset < 0) {
            yOffset = 0;
        }
        // 不能让弹窗超出屏幕
        if (yOffset + contentHeight > point.y) {
            yOffset = point.y - contentHeight;
        }

        // Vertical counterpart of arrowX: anchor center minus tip center, 0 unless clamping moved
        // the tip.
        int arrowY = location[1] + anchor.getHeight() / 2 - (contentHeight / 2 + yOffset);

        ArrowGuideDrawable drawable =
                new ArrowGuideDrawable(
                        arrowWidth, arrowHeight, 0, arrowY, arrowOffset, Gravity.RIGHT);
        textView.setBackground(drawable);
        super.showAtLocation(anchor, Gravity.START | Gravity.TOP, xOffset, yOffset);
    }

    /**
     * Mirror of showLeft: the tip starts arrowMargin past the anchor's right edge, with the arrow
     * on its left side.
     */
    public void showRight(View anchor, String content) {
        if (anchor == null || textView == null || TextUtils.isEmpty(content) || isShowing()) {
            return;
        }

        measureText(content);

        Point point = new Point();
        anchor.getDisplay().getSize(point);

        int[] location = new int[2];
        anchor.getLocationInWindow(location);

        // 箭头显示在左
        int xOffset = location[0] + anchor.getWidth() + arrowMargin;

        int yOffset = location[1] + anchor.getHeight() / 2 - contentHeight / 2;
        if (yOffset < 0) {
            yOffset = 0;
        }
        // 不能让弹窗超出屏幕
        if (yOffset + contentHeight > point.y) {
            yOffset = point.y - contentHeight;
        }

        int arrowY = location[1] + anchor.getHeight() / 2 - (contentHeight / 2 + yOffset);

        ArrowGuideDrawable drawable =
                new ArrowGuideDrawable(arrowWidth, arrowHeight, 0, arrowY, arrowOffset, Gravity.LEFT);

        textView.setBackground(drawable);
        super.showAtLocation(anchor, Gravity.START | Gravity.TOP, xOffset, yOffset);
    }

    /**
     * 测量文字最大尺寸
     *
     * @param content 弹窗文本内容
     */
    private void measureText(String content) {
        textView.setText(content);

        TextPaint paint = textView.getPaint();
        // Lays the text out wrapped at maxWidth to learn its line count, single-line width and
        // total height.
        StaticLayout layout =
                new StaticLayout(
                        content, paint, maxWidth, Layout.Alignment.ALIGN_NORMAL, 1.f, 0.f, true);
        contentWidth =
                layout.getLineCount() > 1 ? maxWidth : (int) layout.getLineWidth(0);
        contentWidth = contentWidth < minWidth ? minWidth : contentWidth;
        contentWidth += paddingX * 2;

        // Height is capped at maxHeight before paddingY is added on both sides.
        contentHeight =
                layout.getHeight() < maxHeight ? layout.getHeight() : maxHeight;
        contentHeight += paddingY * 2;
    }

    @Override
    public void update() {
        // Exceptions from the framework call are logged and swallowed, here and in the other
        // update and dismiss overrides.
        try {
            super.update();
        } catch (Exception e) {
            Logger2.error(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void update(int x, int y, int width, int height, boolean force) {
        try {
            super.update(x, y, width, height, force);
        } catch (Exception e) {
            Logger2.error(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            Logger2.error(TAG, e.getMessage(), e);
        }
    }
}
