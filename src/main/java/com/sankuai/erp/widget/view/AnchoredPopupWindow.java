/*
 * Shows an inflated layout as a dropdown-style popup placed next to an anchor view at one of the
 * PositionFlags positions. The constructor inflates the subclass layout, measures it once at its
 * natural size and sets up the window. showAt then either positions the popup at once or posts to
 * the anchor. positionPopup turns the Y and X bits of the flag into drop-down offsets, using that
 * stored measurement and the anchor's current size. Dismissal is routed back through the
 * onDismissed hook, and update and dismiss log and swallow any exception.
 */
package com.sankuai.erp.widget.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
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
 * 锚点弹popupWindow，通过锚点View来定位显示（类似Dropdown）
 */
public abstract class AnchoredPopupWindow extends PopupWindow implements PopupWindow.OnDismissListener {

    private static final String TAG = "TaroPopupWindow";

    /**
     * Kept for subclasses; assigned right after the super constructor, before any hook runs.
     */
    protected Context context;

    /**
     * X bits start at 0x0020 so they never overlap the Y bits below, which lets one Y and one X
     * flag be ORed into a position and read back independently with hasFlag.
     */
    private interface XOffsetFlags {
        int X_LEFT = 0x0020;
        int X_DEFAULT = 0x0040;
        int X_CENTER = 0x0080;
        int X_RIGHT = 0x0100;
        int X_END = 0x0200;
    }

    private interface YOffsetFlags {
        int Y_ABOVE = 0x0001;
        int Y_ANCHOR = 0x0002;
        int Y_CENTER = 0x0004;
        int Y_BELOW = 0x0008;
        int Y_DEFAULT = 0x0010;
    }

    /**
     * Each constant combines exactly one Y bit with one X bit.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PositionFlags {
        //第一行
        int ABOVE_LEFT = YOffsetFlags.Y_ABOVE | XOffsetFlags.X_LEFT;
        int ABOVE_DEFAULT = YOffsetFlags.Y_ABOVE | XOffsetFlags.X_DEFAULT;
        int ABOVE_CENTER = YOffsetFlags.Y_ABOVE | XOffsetFlags.X_CENTER;
        int ABOVE_RIGHT = YOffsetFlags.Y_ABOVE | XOffsetFlags.X_RIGHT;
        int ABOVE_END = YOffsetFlags.Y_ABOVE | XOffsetFlags.X_END;

        //第二行
        int ANCHOR_LEFT = YOffsetFlags.Y_ANCHOR | XOffsetFlags.X_LEFT;
        int ANCHOR_END = YOffsetFlags.Y_ANCHOR | XOffsetFlags.X_END;

        //第三行
        int CENTER_LEFT = YOffsetFlags.Y_CENTER | XOffsetFlags.X_LEFT;
        int CENTER_END = YOffsetFlags.Y_CENTER | XOffsetFlags.X_END;

        //第四行
        int BELOW_LEFT = YOffsetFlags.Y_BELOW | XOffsetFlags.X_LEFT;
        int BELOW_END = YOffsetFlags.Y_BELOW | XOffsetFlags.X_END;

        //第五行
        int DEFAULT_LEFT = YOffsetFlags.Y_DEFAULT | XOffsetFlags.X_LEFT;
        int DEFAULT_DEFAULT = YOffsetFlags.Y_DEFAULT | XOffsetFlags.X_DEFAULT;
        int DEFAULT_CENTER = YOffsetFlags.Y_DEFAULT | XOffsetFlags.X_CENTER;
        int DEFAULT_RIGHT = YOffsetFlags.Y_DEFAULT | XOffsetFlags.X_RIGHT;
        int DEFAULT_END = YOffsetFlags.Y_DEFAULT | XOffsetFlags.X_END;
    }

    /**
     * 创建弹窗并初始化内容视图
     *
     * @param context
     */
    public AnchoredPopupWindow(Context context) {
        super(context);
        this.context = context;

        //初始化画面
        View root = LayoutInflater.from(context).inflate(getLayoutRes(),
                null, false);

        setContentView(root);

        // WRAP_CONTENT is negative and MeasureSpec.getSize keeps only its low bits, giving a very
        // large AT_MOST bound, so the root gets its natural size. The offset getters read this
        // measured size later and never re-measure, so content whose size changes after
        // construction is positioned with the old numbers.
        root.measure(toMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT),
                toMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT));
        // Runs after measurement, so onViewCreated already sees measured sizes.
        onViewCreated(root);

        setupWindow();

        onInit();
    }

    /**
     * Called from this constructor before any subclass constructor body runs, so the returned id
     * must not depend on fields the subclass assigns itself.
     */
    @LayoutRes
    protected abstract int getLayoutRes();

    protected void onViewCreated(View view) {}

    protected void onInit() {}

    protected void onDismissed() {}

    /**
     * Positions whose offsets read the anchor's size (Y_ABOVE, Y_ANCHOR, Y_CENTER, X_CENTER,
     * X_RIGHT) are posted to the anchor's queue so they run after a pending layout pass and see
     * real dimensions; the remaining flags use only the popup's own measured size and show
     * immediately.
     */
    public void showAt(final View anchor, @PositionFlags final int position, final int xOff, final int yOff) {
        //有一些位置对应的需要展示的width就是anchor这个界面的，所以必须初始化之后不能立即show出去
        if ((position & YOffsetFlags.Y_CENTER) == YOffsetFlags.Y_CENTER ||
                (position & YOffsetFlags.Y_ANCHOR) == YOffsetFlags.Y_ANCHOR ||
                (position & YOffsetFlags.Y_ABOVE) == YOffsetFlags.Y_ABOVE ||
                (position & XOffsetFlags.X_CENTER) == XOffsetFlags.X_CENTER ||
                (position & XOffsetFlags.X_RIGHT) == XOffsetFlags.X_RIGHT) {
            anchor.post(new Runnable() {
                @Override
                public void run() {
                    positionPopup(anchor, position, xOff, yOff);
                }
            });
            return;
        }

        positionPopup(anchor, position, xOff, yOff);

    }

    /**
     * Same as the four-argument form with no extra offset.
     */
    public void showAt(View anchor, @PositionFlags int position) {
        showAt(anchor, position, 0, 0);
    }

    @Override
    public void onDismiss() {
        onDismissed();
    }

    private void setupWindow() {
        setOnDismissListener(this);
        setFocusable(true);
        // Together with focusable and a non-null background, this makes outside touches dismiss
        // the popup; the background is fully transparent so only the content view shows.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Lets the window extend past the screen edges instead of being pushed back on screen, so
        // the computed offsets apply as given.
        setClippingEnabled(false);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * showAsDropDown measures offsets from the anchor's bottom-left corner, or its bottom-right
     * with END gravity. Each branch takes the first matching bit; a position with no Y bit gets 0,
     * and one with no X bit keeps the centered value.
     */
    private void positionPopup(View anchor, @PositionFlags int position, int xOff, int yOff) {
        int yPos = 0;
        int xPos;
        int gravity = Gravity.START;

        //determine yPos
        if (hasFlag(position, YOffsetFlags.Y_ABOVE)) {
            // Content 100 px tall over a 40 px anchor gives -140, so the popup's bottom edge sits
            // on the anchor's top edge.
            yPos = getAboveAnchorOffset(anchor);
        } else if (hasFlag(position, YOffsetFlags.Y_ANCHOR)) {
            yPos = getAnchorHeightOffset(anchor);
        } else if (hasFlag(position, YOffsetFlags.Y_CENTER)) {
            // With the same sizes, (100 + 40) / 2 = 70 up puts the popup's center on the anchor's
            // center; odd sums truncate toward zero.
            yPos = getCenterYOffset(anchor);
        } else if (hasFlag(position, YOffsetFlags.Y_BELOW)) {
            // Lifts the popup by its own height, so its bottom edge lines up with the anchor's
            // bottom edge.
            yPos = getAboveYOffset();
        } else if (hasFlag(position, YOffsetFlags.Y_DEFAULT)) {
            yPos = getDefaultYOffset();
        }

        //determine xPos
        xPos = getCenterXOffset(anchor);
        if (hasFlag(position, XOffsetFlags.X_LEFT)) {
            // Places the popup wholly left of the anchor, its right edge on the anchor's left
            // edge.
            xPos = getLeftXOffset();
        } else if (hasFlag(position, XOffsetFlags.X_DEFAULT)) {
            xPos = getDefaultXOffset();
        } else if (hasFlag(position, XOffsetFlags.X_CENTER)) {
            xPos = getCenterXOffset(anchor);
        } else if (hasFlag(position, XOffsetFlags.X_RIGHT)) {
            // An anchor 200 px wide and content 120 px wide give 80, aligning the right edges.
            xPos = getAlignRightXOffset(anchor);
        } else if (hasFlag(position, XOffsetFlags.X_END)) {
            xPos = getDefaultRightXOffset();
            // END gravity makes showAsDropDown align the popup's right edge with the anchor's
            // right edge, so a zero offset suffices.
            gravity = Gravity.END;
        }

        // The caller's offsets are added on top of the computed ones.
        PopupWindowCompat.showAsDropDown(this, anchor, xPos + xOff, yPos + yOff, gravity);
    }


    /**
     * Only WRAP_CONTENT maps to AT_MOST; any other value becomes an EXACTLY spec.
     */
    private static int toMeasureSpec(int size) {
        int mode;
        if (size == ViewGroup.LayoutParams.WRAP_CONTENT) {
            mode = View.MeasureSpec.AT_MOST;
        } else {
            mode = View.MeasureSpec.EXACTLY;
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(size), mode);
    }

    private int getAboveYOffset() {
        return -getContentView().getMeasuredHeight();
    }

    private int getCenterYOffset(View anchor) {
        return -(getContentView().getMeasuredHeight() + anchor.getHeight()) / 2;
    }

    private int getAnchorHeightOffset(View anchor) {
        return -anchor.getHeight();
    }

    private int getAboveAnchorOffset(View anchor) {
        return -(getContentView().getMeasuredHeight() + anchor.getHeight());
    }

    private int getLeftXOffset() {
        return -getContentView().getMeasuredWidth();
    }

    private int getCenterXOffset(View anchor) {
        // Anchor 200 and content 120 give 40; a popup wider than its anchor gets a negative value
        // and overhangs both sides equally.
        return (anchor.getWidth() - getContentView().getMeasuredWidth()) / 2;
    }

    private int getAlignRightXOffset(View anchor) {
        return anchor.getWidth() - getContentView().getMeasuredWidth();
    }

    private int getDefaultYOffset() {
        return 0;
    }

    private int getDefaultXOffset() {
        return 0;
    }

    private int getDefaultRightXOffset() {
        return 0;
    }

    /**
     * Each flag is a single bit, so this only tests whether that bit is set.
     */
    private boolean hasFlag(@PositionFlags int positionFlags, int offsetFlag) {
        return (positionFlags & offsetFlag) == offsetFlag;
    }

    @Override
    public void update() {
        // Any exception from the framework call is logged and swallowed, so callers never see it;
        // the other update overload and dismiss follow the same pattern.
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
