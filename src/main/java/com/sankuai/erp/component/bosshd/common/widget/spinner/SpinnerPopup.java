/*
 * Builds and shows a drop-down list popup under an anchor view. PopupBuilder collects the anchor,
 * adapter, initial selection, listeners and layout values. build checks the anchor and adapter,
 * sizes the window from the room under the anchor and the adapter's row height, and wires clicks
 * so that a tap updates the adapter's selection. It shows the popup before returning it. The popup
 * overrides update and dismiss so that exceptions are logged instead of thrown.
 */
package com.sankuai.erp.component.bosshd.common.widget.spinner;

import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.widget.adapter.ItemAdapter;

public class SpinnerPopup<T> extends PopupWindow {
    /**
     * Transparent margin on every side of the list: build adds twice this value to the window's
     * width and height and shifts the window back by this value.
     */
    public static final int PADDING = (int) AppUtils.getApplication().getResources().getDimension(R.dimen.xn6);
    private static final String TAG = "SpinnerPopup";

    private SpinnerPopup() {
    }

    public static class PopupBuilder<T> {
        private int gravity = Gravity.TOP | Gravity.START;
        private View anchor;
        private SpinnerAdapter<T> adapter;
        private T selectedItem;
        private ItemAdapter.ItemClickListener itemClickListener;
        private OnDismissListener dismissListener;
        private int maxHeight = Integer.MAX_VALUE;
        private int offsetX;
        private int offsetY;
        /**
         * Any negative value, this default included, makes build use the anchor's measured width
         * instead.
         */
        private int width = WindowManager.LayoutParams.MATCH_PARENT;

        public PopupBuilder<T> setAnchor(View anchor) {
            this.anchor = anchor;
            return this;
        }

        public PopupBuilder<T> setSelectedItem(T selectedItem) {
            this.selectedItem = selectedItem;
            return this;
        }

        public PopupBuilder<T> setMaxHeight(int maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        public PopupBuilder<T> setWidth(int width) {
            this.width = width;
            return this;
        }

        public PopupBuilder<T> setAdapter(SpinnerAdapter<T> adapter) {
            this.adapter = adapter;
            return this;
        }

        public PopupBuilder<T> setItemClickListener(ItemAdapter.ItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
            return this;
        }

        public PopupBuilder<T> setDismissListener(OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public PopupBuilder<T> setOffset(int x, int y) {
            offsetX = x;
            offsetY = y;
            return this;
        }

        public PopupBuilder<T> setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public <T> PopupBuilder() {

        }

        @Nullable
        public SpinnerPopup<T> build() {
            // The anchor and the adapter are both required. The anchor should already be laid out,
            // because its location, height and measured width decide the window's size and
            // position.
            if (anchor == null) {
                throw new NullPointerException("targetView is null");
            }
            if (adapter == null) {
                throw new NullPointerException("spinnerAdapter is null");
            }
            maxHeight = Math.min(maxHeight, AppUtils.getApplication().getResources().getDimensionPixelSize(R.dimen.yn300));
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            // Caps the height by the room between the anchor's bottom and the root view's bottom.
            // With a root height of 1000 px, an anchor top of 600 and an anchor height of 100, the
            // cap is 300 unless an earlier cap is smaller.
            maxHeight = Math.min(anchor.getRootView().getHeight() - (location[1] + anchor.getHeight()), maxHeight);
            SpinnerPopup<T> spinnerPopup = new SpinnerPopup<>();
            View view = LayoutInflater.from(anchor.getContext()).inflate(R.layout.bosshd_popup_window_container, null);
            RecyclerView recyclerView = view.findViewById(R.id.spinner_rv);
            recyclerView.setLayoutManager(new LinearLayoutManager(anchor.getContext()));
            // The adapter's existing listener is kept and called first, so a listener that was
            // already set on the adapter still fires.
            final ItemAdapter.ItemClickListener originalClickListener = adapter.getOnItemClickListener();

            adapter.setOnItemClickListener(new ItemAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                    if (originalClickListener != null) {
                        originalClickListener.onItemClick(view, viewHolder, position);
                    }
                    // The selection changes before the caller's listener runs, so that listener
                    // already sees the tapped item through getSelectedItem.
                    adapter.setSelectedItem(adapter.getDatas().get(position));
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(view, viewHolder, position);
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                    if (originalClickListener != null) {
                        originalClickListener.onItemLongClick(view, viewHolder, position);
                    }
                    if (itemClickListener != null) {
                        // The long-click result comes only from the caller's listener; without one
                        // it is false.
                        return itemClickListener.onItemLongClick(view, viewHolder, position);
                    }
                    return false;
                }
            });
            int padding = PADDING;
            // Set before the adapter is attached, so the first draw already marks the initial
            // item.
            adapter.setSelectedItem(selectedItem);
            recyclerView.setAdapter(adapter);
            spinnerPopup.setContentView(view);
            spinnerPopup.setWidth((width < 0 ? anchor.getMeasuredWidth() : width) + padding * 2);
            // The list height is the smaller of the cap and the height of all rows. For example, 5
            // rows of 40 px give 200, plus 2 × PADDING; rows past the cap are reached by scrolling
            // the RecyclerView.
            spinnerPopup.setHeight(Math.min(maxHeight, adapter.getItemHeight() * adapter.getItemCount()) + padding * 2);
            spinnerPopup.setFocusable(true);
            spinnerPopup.setOutsideTouchable(true);
            spinnerPopup.setOnDismissListener(dismissListener);
            spinnerPopup.setBackgroundDrawable(new ColorDrawable(0));
            spinnerPopup.showAsDropDown(anchor, offsetX - padding, offsetY - padding, gravity);
            return spinnerPopup;
        }
    }

    @Override
    public void update() {
        // Any exception from the platform call is logged under TAG and dropped, so callers never
        // receive it; the other update and dismiss do the same.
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
