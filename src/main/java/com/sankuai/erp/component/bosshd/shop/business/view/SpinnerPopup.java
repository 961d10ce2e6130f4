/*
 * A dropdown list popup anchored under a view, assembled and shown by a builder. build checks its
 * inputs and caps the list height. It fills in label-based equality and a default row renderer
 * when none were given. It then wires a RecyclerView adapter that passes rows to the renderer and
 * clicks to the listener, and sizes and shows the popup in one step. The private constructor
 * leaves the builder as the only way to get an instance.
 */
package com.sankuai.erp.component.bosshd.shop.business.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.widget.adapter.ItemAdapter;
import com.sankuai.erp.widget.adapter.SingleLayoutAdapter;
import com.sankuai.erp.widget.base.BaseViewHolder2;

import java.util.List;

public class SpinnerPopup<T extends SpinnerPopup.SpinnerItem> extends PopupWindow {

    private static final String TAG = "SpinnerPopup";

    private SpinnerPopup() {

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

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            Logger2.error(TAG, e.getMessage(), e);
        }
    }

    public static class Builder<T extends SpinnerItem> {

        /**
         * Cap on the list height in pixels. build lowers it to the yn300 dimension and then to the
         * room below the anchor.
         */
        private int maxHeight = Integer.MAX_VALUE;
        private View anchorView;
        private List<T> items;
        private ItemRenderer<T> renderer;
        private ItemClickListener<T> clickListener;
        private ItemEquality<T> comparator;
        /**
         * The default renderer compares each row against this item through the comparator.
         */
        private T selectedItem;

        public Builder<T> setAnchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder<T> setItems(List<T> items) {
            this.items = items;
            return this;
        }

        public Builder<T> setSelectedItem(T selectedItem) {
            this.selectedItem = selectedItem;
            return this;
        }

        public Builder<T> setRenderer(ItemRenderer<T> renderer) {
            this.renderer = renderer;
            return this;
        }

        public Builder<T> setClickListener(ItemClickListener<T> clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public Builder<T> setMaxHeight(int maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        public Builder<T> setComparator(ItemEquality<T> comparator) {
            this.comparator = comparator;
            return this;
        }

        /**
         * Returns null and shows nothing when the anchor is missing or the item list is null or
         * empty. Otherwise the returned popup is already on screen.
         */
        @Nullable
        public SpinnerPopup<T> build() {
            if (anchorView == null) {
                return null;
            }
            if (items == null || items.isEmpty()) {
                return null;
            }
            maxHeight = Math.min(maxHeight, AppUtils.getApplication().getResources().getDimensionPixelSize(R.dimen.yn300));

            // Keep the popup within the space below the anchor
            int[] location = new int[2];
            anchorView.getLocationInWindow(location);

            View rootView = anchorView.getRootView();
            // Room below the anchor is the root view's height minus the anchor's bottom edge in
            // window coordinates. For example, a root 1000 tall with the anchor ending at 900
            // leaves 100, which then becomes the cap.
            int possibleHeight = rootView.getHeight() - (location[1] + anchorView.getHeight());

            if (possibleHeight < maxHeight) {
                maxHeight = possibleHeight;
            }

            // A null on either side is never equal, so with no selected item no row is
            // highlighted.
            if (comparator == null) {
                comparator = (new ItemEquality<T>() {
                    @Override
                    public boolean areEqual(T item1, T item2) {
                        if (item1 == null || item2 == null) {
                            return false;
                        }
                        return TextUtils.equals(item1.getLabel(), item2.getLabel());
                    }
                });
            }

            if (renderer == null) {
                renderer = new ItemRenderer<T>() {
                    @Override
                    public int getLayoutId() {
                        return R.layout.bosshd_popup_window_item;
                    }

                    @Override
                    public int getItemHeight() {
                        return AppUtils.getApplication().getResources().getDimensionPixelSize(R.dimen.yn40);
                    }

                    @Override
                    public void convert2(BaseViewHolder2 holder, T item, List<T> items, int position) {
                        holder.setText2(R.id.item_name, item.getLabel()).setTextColor2(R.id.item_name, comparator != null && comparator.areEqual(selectedItem, item) ? AppUtils.getApplication().getResources().getColor(R.color.widgetBrandColor) : AppUtils.getApplication().getResources().getColor(R.color.widgetTitleColor)).setVisible(R.id.div_v, position != items.size() - 1);

                        holder.setVisible(R.id.item_cb, comparator != null && comparator.areEqual(selectedItem, item));
                    }
                };
            }

            SpinnerPopup<T> defaultSpinnerPopup = new SpinnerPopup<>();
            View spinnerPopupUi = LayoutInflater.from(anchorView.getContext()).inflate(R.layout.bosshd_popup_window_container, null);

            RecyclerView recyclerView = spinnerPopupUi.findViewById(R.id.spinner_rv);
            recyclerView.setLayoutManager(new LinearLayoutManager(anchorView.getContext()));

            // The adapter is given the same list that the click handler indexes into, so an
            // adapter position maps straight to an item.
            SingleLayoutAdapter<T> adapter = new SingleLayoutAdapter<T>(anchorView.getContext(), renderer.getLayoutId(), items) {
                @Override
                protected void convert(BaseViewHolder2 holder, T item, int position) {
                    convertItem(holder, item, position);
                }

                protected void convertItem(BaseViewHolder2 holder, T item, int position) {
                    Builder.this.renderer.convert2(holder, item, Builder.this.items, position);
                }

            };
            adapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                    // Clicks go only to the listener, and nothing here dismisses the popup.
                    if (Builder.this.clickListener != null) {
                        Builder.this.clickListener.onItemClick(Builder.this.items.get(position));
                    }
                }

                @Override
                public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            recyclerView.setAdapter(adapter);

            // The popup grows by this much on every side and is offset up and left by the same
            // amount, so the panel inside the shadow lines up with the anchor.
            int shadowWidth = (int) AppUtils.getApplication().getResources().getDimension(R.dimen.xn6);

            defaultSpinnerPopup.setContentView(spinnerPopupUi);
            // Uses the anchor's measured width, which is 0 until the anchor has been measured.
            defaultSpinnerPopup.setWidth(anchorView.getMeasuredWidth() + 2 * shadowWidth);
            // For example, an item height of 40 and 5 items give 200. A cap of 100 cuts that to
            // 100, and a shadow of 6 makes the popup 112 tall.
            defaultSpinnerPopup.setHeight(Math.min(maxHeight, renderer.getItemHeight() * items.size()) + 2 * shadowWidth);
            // With a background set and the popup outside-touchable and focusable, a tap outside
            // the popup closes it.
            defaultSpinnerPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            defaultSpinnerPopup.setFocusable(true);
            defaultSpinnerPopup.setOutsideTouchable(true);
            defaultSpinnerPopup.showAsDropDown(anchorView, -shadowWidth, -shadowWidth);
            return defaultSpinnerPopup;
        }
    }

    public interface SpinnerItem {
        String getLabel();
    }

    public interface ItemEquality<T extends SpinnerItem> {
        boolean areEqual(T item1, T item2);
    }

    /**
     * getItemHeight must match the real row height, because build multiplies it by the item count
     * to size the popup.
     */
    public interface ItemRenderer<T extends SpinnerItem> {

        int getLayoutId();

        void convert2(BaseViewHolder2 holder, T item, List<T> items, int position);

        int getItemHeight();

    }

    /**
     * Called with the item of the tapped row.
     */
    public interface ItemClickListener<T extends SpinnerItem> {
        void onItemClick(T item);
    }

}
