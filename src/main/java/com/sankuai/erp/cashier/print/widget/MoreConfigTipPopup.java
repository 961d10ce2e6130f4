/*
 * Shows a small tip bubble over a grid of cards, placed by a card's index in rows of four. showAt
 * positions the bubble and registers a scroll observer on the anchor. dismiss unregisters that
 * observer before hiding, and both the close button and close() go through it. The listener's
 * onClose fires only on the button and close() paths, not on a bare dismiss(). The shown text is
 * kept so callers can read it back through getText.
 */
package com.sankuai.erp.cashier.print.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.util.ResourceUtil;
import com.sankuai.erp.platform.component.log.Logger2;

/**
 * 根据位置展示打印更多配置气泡
 */
public class MoreConfigTipPopup extends PopupWindow {
    private static final String EMPTY_TEXT = "";
    /**
     * Notified after the bubble is hidden by the close button or close(); may stay null.
     */
    private DismissListener listener;
    private String text;
    private View scrollAnchor;
    private ViewTreeObserver.OnScrollChangedListener scrollListener;

    public MoreConfigTipPopup(Context context) {
        initView(context);
    }

    private void initView(@org.jetbrains.annotations.NotNull Context context) {
        //populate popup
        View view = View.inflate(context, R.layout.print_guide_tip_more_config, null);


        //关闭
        View closeBtn = view.findViewById(R.id.btn_close);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onClose();
                }
            }
        });

        //set popwindow contentView
        setContentView(view);

        //set popwindow styles
        setWidth((int) context.getResources().getDimension(R.dimen.xn396));
        setHeight((int) context.getResources().getDimension(R.dimen.yn46));
        // The bubble is neither focusable nor outside-touchable, so touches elsewhere do not hide
        // it; it goes away only through the close button, close() or dismiss().
        setFocusable(false);
        setOutsideTouchable(false);

        // update() is overridden below, so this call goes through the version that logs and
        // swallows exceptions.
        update();
    }

    /**
     * 在锚点视图上按卡片序号（每行 4 个）定位展示气泡
     */
    public void showAt(View anchor, int index, @NonNull String text) {
        this.text = text;
        // Row index / 4 moves the bubble down one yn202 step per row, and the negative base lifts
        // it by the anchor height plus the bubble height. For example, index 5 is row 1, column 1.
        int yoff = -(anchor.getHeight() + ResourceUtil.getDimensionPixelSizeById(R.dimen.yn46)) + (index / 4) * ResourceUtil.getDimensionPixelSizeById(R.dimen.yn202);

        // The horizontal offset is the centre of column index % 4 in an anchor split into four
        // equal columns. With width 800 and index 5 it is 800/4/2 + (1*800)/4 = 100 + 200 = 300,
        // using integer division.
        showAsDropDown(anchor, anchor.getWidth() / 4 / 2 + (index % 4) * anchor.getWidth() / 4, yoff);
        // Drops the observer left by any earlier showAt, so repeated calls do not pile up
        // listeners on the anchor.
        removeScrollListener();
        scrollAnchor = anchor;
        scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                Logger2.error("MoreConfigTip", "scrollChanged");
            }
        };
        anchor.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    private void removeScrollListener() {
        if (scrollAnchor != null && scrollListener != null) {
            ViewTreeObserver observer = scrollAnchor.getViewTreeObserver();
            // Modifying a dead ViewTreeObserver throws, so removal is skipped in that case; the
            // fields are cleared either way.
            if (observer.isAlive()) {
                observer.removeOnScrollChangedListener(scrollListener);
            }
        }
        scrollAnchor = null;
        scrollListener = null;
    }

    public void setListener(DismissListener listener) {
        this.listener = listener;
    }

    public void close() {
        dismiss();
        if (listener != null) {
            listener.onClose();
        }
    }

    public String getText() {
        return text;
    }

    @Override
    public void update() {
        // Failures from the platform update are logged and swallowed rather than passed to the
        // caller.
        try {
            super.update();
        } catch (Exception e) {
            Logger2.error("", e.getMessage(), e);
        }
    }

    @Override
    public void update(int x, int y, int width, int height, boolean force) {
        try {
            super.update(x, y, width, height, force);
        } catch (Exception e) {
            Logger2.error("", e.getMessage(), e);
        }
    }

    @Override
    public void dismiss() {
        // Unregistered first so the scroll observer is gone even if the platform dismiss throws.
        removeScrollListener();
        try {
            super.dismiss();
        } catch (Exception e) {
            Logger2.error("", e.getMessage(), e);
        }
    }

    public interface DismissListener {
        void onClose();
    }
}
