/*
 * Base for popups placed relative to an anchor view. The constructor inflates the subclass layout,
 * measures it at its natural size, runs onCreated, configures the window and runs onAttached;
 * every later dismissal runs onDetached. show takes one vertical and one horizontal alignment
 * flag, turns them into offsets from the anchor's bottom-left corner and calls showAsDropDown;
 * when the result needs the anchor's size, this is deferred with post. update and dismiss log and
 * swallow exceptions instead of throwing.
 */
package com.sankuai.erp.shoppingcart.pw;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.IntDef;
import android.support.annotation.LayoutRes;
import android.support.v4.widget.PopupWindowCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.sankuai.erp.platform.component.log.Logger2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 抽象popwindow
 *
 */

public abstract class BasePopupWindow extends PopupWindow implements PopupWindow.OnDismissListener {

    // 垂直方向对齐的FLAG
    private interface Align {
        /**
         * Vertical flags use bits 0x1 to 0x10 and ExtraAlign uses 0x20 to 0x200, so one of each
         * can be OR-ed together without the bits overlapping.
         */
        int ALIGN_ABOVE = 0x1;
        int ALIGN_TOP = 0x2;
        int ALIGN_CENTER_VERTICAL = 0x4;
        int ALIGN_BOTTOM = 0x8;
        int ALIGN_BELOW = 0x10;
    }

    /**
     * 空字符串
     */
    private static final String EMPTY_TEXT = "";
    // 水平方向对齐的FLAG
    private interface ExtraAlign {
        int ALIGN_TO_LEFT = 0x20;
        int ALIGN_LEFT = 0x40;
        int ALIGN_CENTER_HORIZONTAL = 0x80;
        int ALIGN_RIGHT = 0x100;
        int ALIGN_END = 0x200;
    }

    /**
     * Every allowed value pairs exactly one vertical flag with one horizontal flag, e.g.
     * BELOW_CENTER = 0x10 | 0x80 = 0x90; source retention means the check only exists for lint.
     */
    @IntDef({PopupFlags.ABOVE_TO_LEFT,
        PopupFlags.ABOVE_LEFT,
        PopupFlags.ABOVE_CENTER,
        PopupFlags.ABOVE_RIGHT,
        PopupFlags.ABOVE_END,
        PopupFlags.TOP_TO_LEFT,
        PopupFlags.TOP_END,
        PopupFlags.CENTER_TO_LEFT,
        PopupFlags.CENTER_END,
        PopupFlags.BOTTOM_TO_LEFT,
        PopupFlags.BOTTOM_END,
        PopupFlags.BELOW_TO_LEFT,
        PopupFlags.BELOW_LEFT,
        PopupFlags.BELOW_CENTER,
        PopupFlags.BELOW_RIGHT,
        PopupFlags.BELOW_END})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PopupFlags {

        int ABOVE_TO_LEFT = Align.ALIGN_ABOVE | ExtraAlign.ALIGN_TO_LEFT;

        int ABOVE_LEFT = Align.ALIGN_ABOVE | ExtraAlign.ALIGN_LEFT;

        int ABOVE_CENTER = Align.ALIGN_ABOVE | ExtraAlign.ALIGN_CENTER_HORIZONTAL;

        int ABOVE_RIGHT = Align.ALIGN_ABOVE | ExtraAlign.ALIGN_RIGHT;

        int ABOVE_END = Align.ALIGN_ABOVE | ExtraAlign.ALIGN_END;

        int TOP_TO_LEFT = Align.ALIGN_TOP | ExtraAlign.ALIGN_TO_LEFT;

        int TOP_END = Align.ALIGN_TOP | ExtraAlign.ALIGN_END;

        int CENTER_TO_LEFT = Align.ALIGN_CENTER_VERTICAL | ExtraAlign.ALIGN_TO_LEFT;

        int CENTER_END = Align.ALIGN_CENTER_VERTICAL | ExtraAlign.ALIGN_END;

        int BOTTOM_TO_LEFT = Align.ALIGN_BOTTOM | ExtraAlign.ALIGN_TO_LEFT;

        int BOTTOM_END = Align.ALIGN_BOTTOM | ExtraAlign.ALIGN_END;

        int BELOW_TO_LEFT = Align.ALIGN_BELOW | ExtraAlign.ALIGN_TO_LEFT;

        int BELOW_LEFT = Align.ALIGN_BELOW | ExtraAlign.ALIGN_LEFT;

        int BELOW_CENTER = Align.ALIGN_BELOW | ExtraAlign.ALIGN_CENTER_HORIZONTAL;

        int BELOW_RIGHT = Align.ALIGN_BELOW | ExtraAlign.ALIGN_RIGHT;

        int BELOW_END = Align.ALIGN_BELOW | ExtraAlign.ALIGN_END;
    }

    /**
     * 面板中的context
     */
    protected Context context;

    // 默认设置如下
    public BasePopupWindow(Context context) {
        super(context);
        this.context = context;
        // Called from the constructor, before any subclass field initializers have run, so
        // getLayoutId must not depend on subclass fields; with a null parent, the layout_
        // attributes of the root are not applied.
        View contentView = LayoutInflater.from(context).inflate(getLayoutId(), null);

        setContentView(contentView);

        // 计算宽高
        contentView.measure(measureSpec(ViewGroup.LayoutParams.WRAP_CONTENT),
                measureSpec(ViewGroup.LayoutParams.WRAP_CONTENT));

        // Runs after the measurement above, so measured sizes are available here; like
        // getLayoutId, it runs before subclass fields are initialized.
        onCreated(contentView);

        initWindow();

        // onAttached runs only once, at construction, while onDetached runs on every dismissal, so
        // a popup shown again does not get onAttached again.
        onAttached();
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected void onCreated(View contentView) {
    }
    protected void onAttached() {
    }
    protected void onDetached() {
    }

    /**
     * 界面显示
     *
     * @param anchor anchor
     * @param flag   flag
     */
    public void show(final View anchor, final @PopupFlags int flag, final int offsetX, final int offsetY)
    {
        // 这些对齐方式依赖 anchor 的尺寸，需等 anchor 布局完成后再显示
        if (hasFlag(flag, Align.ALIGN_CENTER_VERTICAL) || hasFlag(flag, Align.ALIGN_TOP)
                || hasFlag(flag, Align.ALIGN_ABOVE) || hasFlag(flag, ExtraAlign.ALIGN_CENTER_HORIZONTAL)
                || hasFlag(flag, ExtraAlign.ALIGN_RIGHT))
        {
            // The post runs after the anchor's pending layout pass, so getWidth and getHeight are
            // no longer zero; flags that use only the content size or zero (TO_LEFT, LEFT, BOTTOM,
            // BELOW, END) are positioned at once.
            anchor.post(new Runnable() {
                @Override
                public void run() {
                    positionPopup(anchor, flag, offsetX, offsetY);
                }
            });
        } else {
            positionPopup(anchor, flag, offsetX, offsetY);
        }
    }

    public void show(View anchor, int flag) {
        // Shows with no extra offset beyond the one the flag gives.
        show(anchor, flag, 0, 0);
    }

    @Override
    public void onDismiss() {
        // Reached because initWindow registers this instance as its own dismiss listener.
        onDetached();
    }

    /**
     * 更新popup
     */
    @Override
    public void update() {
        try {
            // Any exception from the framework update is logged with an empty tag and swallowed,
            // so it never reaches the caller.
            super.update();
        } catch (Exception e) {
            Logger2.error(EMPTY_TEXT, e.getMessage(), e);
        }
    }

    /**
     * 更新popup
     */
    @Override
    public void update(int x, int y, int width, int height, boolean force) {
        try {
            // Same swallow-and-log handling as the no-argument update.
            super.update(x, y, width, height, force);
        } catch (Exception e) {
            Logger2.error(EMPTY_TEXT, e.getMessage(), e);
        }
    }

    @Override
    public void dismiss() {
        try {
            // A failing dismiss is only logged, so onDismiss, and with it onDetached, may not run
            // in that case.
            super.dismiss();
        } catch (Exception e) {
            Logger2.error(EMPTY_TEXT, e.getMessage(), e);
        }
    }

    private void initWindow() {
        setOnDismissListener(this);

        // Focusable plus outside-touchable lets a touch outside the popup, or the back key,
        // dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);

        // A fully transparent background, so only the content view's own drawing shows.
        setBackgroundDrawable(new ColorDrawable(0));
        // With clipping off, the window may extend past the screen edges when offsets push it
        // there.
        setClippingEnabled(false);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void positionPopup(View anchor, int flag, int offsetX, int offsetY)
    {
        // showAsDropDown places the popup's top-left corner at the anchor's bottom-left corner, so
        // 0 means directly below; the first vertical flag that matches wins.
        int yOffset = getZeroOffset();
        if (hasFlag(flag, Align.ALIGN_ABOVE)) {
            // Example with content 100 tall and anchor 40 tall: -(100 + 40) = -140, so the popup's
            // bottom sits on the anchor's top.
            yOffset = getOffsetAboveAnchor(anchor);
        } else if (hasFlag(flag, Align.ALIGN_TOP)) {
            // -40 lifts the popup so that its top lines up with the anchor's top.
            yOffset = getOffsetOverAnchor(anchor);
        } else if (hasFlag(flag, Align.ALIGN_CENTER_VERTICAL)) {
            // -(100 + 40) / 2 = -70 puts the popup's centre on the anchor's centre; integer
            // division truncates an odd sum.
            yOffset = getOffsetCenterVertical(anchor);
        } else if (hasFlag(flag, Align.ALIGN_BOTTOM)) {
            // -100 lines up the popup's bottom with the anchor's bottom.
            yOffset = getOffsetAboveContent();
        } else if (hasFlag(flag, Align.ALIGN_BELOW)) {
            yOffset = getZeroOffset();
        }

        int gravity = Gravity.START;
        // With no horizontal flag, the popup is centred. Example with anchor 200 wide and content
        // 80 wide: (200 - 80) / 2 = 60.
        int xOffset = getOffsetCenterHorizontal(anchor);
        if (hasFlag(flag, ExtraAlign.ALIGN_TO_LEFT)) {
            // -80 places the popup's right edge at the anchor's left edge.
            xOffset = getOffsetLeftContent();
        } else if (hasFlag(flag, ExtraAlign.ALIGN_LEFT)) {
            xOffset = getZeroOffsetX();
        } else if (hasFlag(flag, ExtraAlign.ALIGN_CENTER_HORIZONTAL)) {
            xOffset = getOffsetCenterHorizontal(anchor);
        } else if (hasFlag(flag, ExtraAlign.ALIGN_RIGHT)) {
            // 200 - 80 = 120 lines up the right edges.
            xOffset = getOffsetRightAligned(anchor);
        } else if (hasFlag(flag, ExtraAlign.ALIGN_END)) {
            xOffset = getZeroOffsetEnd();
            // With END gravity and no offset, the popup's end edge lines up with the anchor's end
            // edge.
            gravity = Gravity.END;
        }
        // The caller's offsets are added on top of the offsets the flags give.
        PopupWindowCompat.showAsDropDown(this, anchor,
                xOffset + offsetX, yOffset + offsetY, gravity);
    }

    /**
     * For WRAP_CONTENT (-2), getSize keeps the low 30 bits, 0x3FFFFFFE, so AT_MOST gives an
     * effectively unbounded limit and the content measures to its natural size; any other value
     * becomes an EXACTLY spec of that size.
     */
    private static int measureSpec(int dimension) {
        int mode;
        if (dimension == ViewGroup.LayoutParams.WRAP_CONTENT) {
            mode = View.MeasureSpec.AT_MOST;
        } else {
            mode = View.MeasureSpec.EXACTLY;
        }

        int size = View.MeasureSpec.getSize(dimension);
        return View.MeasureSpec.makeMeasureSpec(size, mode);
    }

    private int getOffsetAboveContent() {
        return -getContentView().getMeasuredHeight();
    }

    private int getOffsetCenterVertical(View anchor) {
        return -(getContentView().getMeasuredHeight() + anchor.getHeight()) / 2;
    }

    private int getOffsetOverAnchor(View anchor) {
        return -anchor.getHeight();
    }

    private int getOffsetAboveAnchor(View anchor) {
        return -(getContentView().getMeasuredHeight() + anchor.getHeight());
    }

    private int getOffsetLeftContent() {
        return -getContentView().getMeasuredWidth();
    }

    private int getOffsetCenterHorizontal(View anchor) {
        return (anchor.getWidth() - getContentView().getMeasuredWidth()) / 2;
    }

    private int getOffsetRightAligned(View anchor) {
        return anchor.getWidth() - getContentView().getMeasuredWidth();
    }

    private boolean hasFlag(int target, int targetFlag) {
        // True only if every bit of targetFlag is set in target.
        return (target & targetFlag) == targetFlag;
    }

    private int getZeroOffset() {
        return 0;
    }
    private int getZeroOffsetX() {
        return 0;
    }
    private int getZeroOffsetEnd() {
        return 0;
    }
}
