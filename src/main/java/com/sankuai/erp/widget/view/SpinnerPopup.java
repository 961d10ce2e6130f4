/*
 * Shows a selectable list in a popup, either as a drop-down below an anchor view or at a computed
 * window position above or below it. SpinnerPopupBuilder collects the anchor, adapter, size limits
 * and offsets. build then inflates a RecyclerView container, chains a selection-aware click
 * listener onto the adapter, sizes the popup from the adapter's row height and count, and shows it
 * immediately. computeLocation decides whether there is room below the anchor and records the
 * result on the popup through setAbove, and the update and dismiss overrides log and swallow
 * framework exceptions.
 */
package com.sankuai.erp.widget.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.widget.R;
import com.sankuai.erp.widget.adapter.ItemAdapter;
import com.sankuai.erp.widget.util.DensityUtils;

/**
 * Spinner效果的弹出窗口
 * 默认显示在目标控件下方
 *
 */
public class SpinnerPopup<T> extends PopupWindow {

    private static final String TAG = "SpinnerPopup";

    /**
     * Set only by computeLocation; stays false for popups shown as a drop-down.
     */
    private boolean above;

    /**
     * Only the builder creates instances.
     */
    private SpinnerPopup() {
    }

    public boolean isAbove() {
        return above;
    }

    public void setAbove(boolean above) {
        this.above = above;
    }

    @Override
    public void update() {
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

    /**
     * Exceptions from the framework are logged under TAG and not rethrown, so a failed dismiss
     * shows up only in the log.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            Logger2.error(TAG, e.getMessage(), e);
        }
    }

    public static class SpinnerPopupBuilder<T> {
        private View anchorView;
        private T selectedItem;
        private SelectableAdapter<T> adapter;
        /**
         * Starts unbounded; build caps it to a dimension resource and, for drop-downs, to the
         * space below the anchor.
         */
        private int maxHeight;
        /**
         * A negative width means the anchor's measured width is used.
         */
        private int width = -1;
        private PopupWindow.OnDismissListener dismissListener;
        private ItemAdapter.ItemClickListener itemClickListener;
        private int xOffset;
        private int yOffset;
        private int gravity = Gravity.START | Gravity.TOP;
        private boolean showAtLocation;

        private boolean fitScreen;

        /**
         * Zero means computeLocation asks DensityUtils for the real screen size.
         */
        private int screenHeight;
        private int screenWidth;
        /**
         * 是否在上方显示，否则在下方显示
         */
        private boolean above;

        public SpinnerPopupBuilder() {
            maxHeight = Integer.MAX_VALUE;
            fitScreen = false;
            showAtLocation = false;
            this.screenHeight = 0;
            this.screenWidth = 0;
            this.above = false;
        }

        /**
         * Popup相对于的控件
         *
         * @param anchorView Popup相对于的控件
         * @return SpinnerPopupBuilder
         */
        public SpinnerPopupBuilder<T> setAnchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        /**
         * 设置当前选中项
         *
         * @param selectedItem 当前选中项
         * @return SpinnerPopupBuilder
         */
        public SpinnerPopupBuilder<T> setSelectedItem(T selectedItem) {
            this.selectedItem = selectedItem;
            return this;
        }

        /**
         * 设置Popup的最大高度
         *
         * @param maxHeight 最大高度
         * @return SpinnerPopupBuilder
         */
        public SpinnerPopupBuilder<T> setMaxHeight(int maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        public SpinnerPopupBuilder<T> setFitScreen(boolean fitScreen) {
            this.fitScreen = fitScreen;
            return this;
        }

        public SpinnerPopupBuilder<T> setWidth(int width) {
            this.width = width;
            return this;
        }

        public SpinnerPopupBuilder<T> setAdapter(SelectableAdapter<T> adapter) {
            this.adapter = adapter;
            return this;
        }

        public SpinnerPopupBuilder<T> setOnItemClickListener(ItemAdapter.ItemClickListener listener) {
            this.itemClickListener = listener;
            return this;
        }

        public SpinnerPopupBuilder<T> setOnDismissListener(PopupWindow.OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public SpinnerPopupBuilder<T> setOffset(int xOffset, int yOffset) {
            this.xOffset = xOffset;
            this.yOffset = yOffset;
            return this;
        }

        public SpinnerPopupBuilder<T> setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public SpinnerPopupBuilder<T> setShowAtLocation(boolean showAtLocation) {
            this.showAtLocation = showAtLocation;
            return this;
        }

        public SpinnerPopupBuilder<T> setScreenHeight(int screenHeight) {
            this.screenHeight = screenHeight;
            return this;
        }

        public SpinnerPopupBuilder<T> setScreenWidth(int screenWidth) {
            this.screenWidth = screenWidth;
            return this;
        }

        @Nullable
        public SpinnerPopup<T> build() {
            if (anchorView == null) {
                throw new NullPointerException("targetView is null");
            }

            if (adapter == null) {
                throw new NullPointerException("spinnerAdapter is null");
            }

            // Caps the list height; for a drop-down it is also capped at the room left below the
            // anchor in its root view, e.g. a 1000px root with an anchor at y 700 and 100px tall
            // leaves 200.
            maxHeight = Math.min(maxHeight, anchorView.getContext().getResources().getDimensionPixelSize(R.dimen.yn300));
            if (!showAtLocation) {
                int[] location = new int[2];
                anchorView.getLocationInWindow(location);
                maxHeight = Math.min(anchorView.getRootView().getHeight() - (location[1] + anchorView.getHeight()), maxHeight);
            }

            final SpinnerPopup<T> spinnerPopup = new SpinnerPopup<>();
            final View contentView = (LayoutInflater.from(anchorView.getContext()).inflate(R.layout.widget_popup_window_container, null));
            RecyclerView recyclerView = contentView.findViewById(R.id.spinner_rv);
            recyclerView.setLayoutManager(new LinearLayoutManager(anchorView.getContext()));
            // The adapter's existing listener runs first, then the selection is updated, then the
            // builder's listener runs, so only the builder's listener sees the new selection.
            final ItemAdapter.ItemClickListener adapterListener = adapter.getOnItemClickListener();
            adapter.setOnItemClickListener(new ItemAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    if (adapterListener != null) {
                        adapterListener.onItemClick(view, holder, position);
                    }
                    adapter.setSelected(adapter.getDatas().get(position));
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(view, holder, position);
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // The adapter's own long-click result is ignored; only the builder listener
                    // decides whether the event is consumed, and false is returned when it is
                    // absent.
                    boolean handled = false;
                    if (adapterListener != null) {
                        adapterListener.onItemLongClick(view, holder, position);
                    }
                    if (itemClickListener != null) {
                        handled = itemClickListener.onItemLongClick(view, holder, position);
                    }
                    return handled;
                }
            });

            // This padding is added on each side of the width and height, and the drop-down
            // offsets are shifted back by the same amount.
            final int padding = (int) anchorView.getContext().getResources().getDimension(R.dimen.xn6);
            // Selection is set before the adapter is attached so the first bind already marks it.
            adapter.setSelected(selectedItem);
            recyclerView.setAdapter(adapter);
            spinnerPopup.setContentView(contentView);
            spinnerPopup.setWidth((width >= 0 ? width : anchorView.getMeasuredWidth()) + padding * 2);
            // e.g. 40px rows, 10 items and a 300px cap give 300 plus twice the padding; fewer rows
            // shrink the popup to fit.
            spinnerPopup.setHeight(Math.min(maxHeight, adapter.getItemHeight() * adapter.getItemCount()) + padding * 2);
            // Focusable and outside-touchable with a background set, so touching outside or
            // pressing back dismisses it.
            spinnerPopup.setFocusable(true);
            spinnerPopup.setOutsideTouchable(true);
            spinnerPopup.setOnDismissListener(dismissListener);
            spinnerPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // computeLocation reads the popup's width and height, so the sizes above must be set
            // first.
            if (showAtLocation) {
                int[] location = computeLocation(anchorView, spinnerPopup, padding);
                spinnerPopup.showAtLocation(anchorView, Gravity.START | Gravity.TOP, location[0], location[1]);
            } else {
                spinnerPopup.showAsDropDown(anchorView,
                        xOffset - padding,
                        yOffset - padding,
                        gravity);

            }
            return spinnerPopup;
        }

        /**
         * Compares the space between the anchor's bottom and the screen height with the popup
         * height; e.g. a 1920px screen and an anchor at y 1600, 100px tall, leave 220px, so a
         * 312px popup goes above at y 1600 - 312 - (yOffset - padding). The x position is the
         * anchor's x plus xOffset minus padding in both cases.
         */
        public int[] computeLocation(View targetView, SpinnerPopup spinnerPopup, int padding) {
            int[] result = new int[2];
            int[] pos = new int[2];
            targetView.getLocationInWindow(pos);
            int height = targetView.getHeight();

            int tempScreenHeight = this.screenHeight == 0 ? DensityUtils.getScreenHeight(targetView.getContext()) : this.screenHeight;
            int tempScreenWidth = this.screenWidth == 0 ? DensityUtils.getScreenWidth(targetView.getContext()) : this.screenWidth;
            int popupHeight = spinnerPopup.getHeight();
            int popupWidth = spinnerPopup.getWidth();
            // 下方剩余空间不足时显示在上方
            int remainingHeight = tempScreenHeight - pos[1] - height;
            this.above = remainingHeight < popupHeight;
            if (above) {
                result[0] = pos[0] + (xOffset - padding);
                result[1] = pos[1] - popupHeight - (yOffset - padding);
            } else {
                result[0] = pos[0] + (xOffset - padding);
                result[1] = pos[1] + height + (yOffset - padding);
            }
            spinnerPopup.setAbove(above);
            return result;
        }
    }

}
