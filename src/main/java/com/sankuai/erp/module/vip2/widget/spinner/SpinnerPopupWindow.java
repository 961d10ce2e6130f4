/*
 * Builds a dropdown list popup under an anchor view and shows it at once. The Builder gathers the
 * anchor, items, current selection, row renderer, selection listener, height cap and equality
 * rule. build() checks its inputs, works out the largest height that fits below the anchor, and
 * fills in a default comparator and row renderer where none was set. It then inflates a container
 * holding a RecyclerView, routes row clicks to the listener, sizes the window, and calls
 * showAsDropDown before returning. The selection is read when rows bind, so a later change to the
 * Builder's selectedItem is not picked up by the open window.
 */
package com.sankuai.erp.module.vip2.widget.spinner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.widget.adapter.ItemAdapter;
import com.sankuai.erp.widget.adapter.SingleLayoutAdapter;
import com.sankuai.erp.widget.base.BaseViewHolder2;

import java.util.List;

/**
 * 下拉弹出框
 */
public class SpinnerPopupWindow<T> extends PopupWindow {
    private SpinnerPopupWindow() {
        // 通过Builder创建
    }

    public interface ItemViewHelper<T extends SpinnerItem> {
        int getLayoutId();

        int getItemHeight();

        /**
         * The whole list and the row index are passed so a renderer can judge a row's place, as
         * the default one does to hide the divider on the last row.
         */
        void convert3(BaseViewHolder2 holder2, T item, List<T> dataList, int pos);
    }

    public interface OnItemSelectedListener<T extends SpinnerItem> {
        void onItemSelected(T item);
    }

    public interface SpinnerItem {
        String getLabel();
    }

    public interface ItemComparator<T extends SpinnerItem> {
        /**
         * Decides which row is drawn as selected; build() falls back to comparing labels when this
         * is null.
         */
        boolean areItemsEqual(T t1, T t2);
    }

    public static class Builder<T extends SpinnerItem> {
        private View anchorView;
        private List<T> dataList;
        private T selectedItem;
        private ItemViewHelper<T> itemViewHelper;
        private OnItemSelectedListener<T> itemSelectedListener;
        /**
         * MAX_VALUE means the caller sets no limit; build() still caps it by the yn300 dimension
         * and by the space below the anchor.
         */
        private int maxHeight = Integer.MAX_VALUE;
        private ItemComparator<T> itemComparator;

        public Builder() {
        }

        public Builder<T> setAnchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder<T> setDataList(List<T> dataList) {
            this.dataList = dataList;
            return this;
        }

        public Builder<T> setSelectedItem(T selectedItem) {
            this.selectedItem = selectedItem;
            return this;
        }

        public Builder<T> setItemViewHelper(ItemViewHelper<T> itemViewHelper) {
            this.itemViewHelper = itemViewHelper;
            return this;
        }

        public Builder<T> setOnItemSelectedListener(OnItemSelectedListener<T> itemSelectedListener) {
            this.itemSelectedListener = itemSelectedListener;
            return this;
        }

        public Builder<T> setMaxHeight(int maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        public Builder<T> setItemComparator(ItemComparator<T> itemComparator) {
            this.itemComparator = itemComparator;
            return this;
        }

        @Nullable
        public SpinnerPopupWindow<T> build() {
            // With no anchor or no items nothing is built or shown, and callers get null.
            if (anchorView == null) {
                return null;
            }
            Context context = anchorView.getContext();
            if (dataList == null || dataList.size() == 0 || context == null) {
                return null;
            }

            // The height cap is narrowed in two steps. For example, a caller value of 800 with
            // yn300 resolving to 450 gives 450; a root view 1000 tall and an anchor bottom at 700
            // then leave 300 below it, so maxHeight ends at 300.
            maxHeight = Math.min(maxHeight, context.getResources().getDimensionPixelSize(R.dimen.yn300));
            int[] anchorLoc = new int[2];
            anchorView.getLocationInWindow(anchorLoc);
            // view的位置+height就是anchor view的底部坐标 height必须是view的而不是popupWindow的，因为popoup还没展开
            int anchorBottom = anchorLoc[1] + anchorView.getHeight();
            // 最大高度不超过anchor view下方的剩余空间
            maxHeight = Math.min(anchorView.getRootView().getHeight() - anchorBottom, maxHeight);

            //默认的比较规则
            if (itemComparator == null) {
                itemComparator = new ItemComparator<T>() {
                    @Override
                    public boolean areItemsEqual(T t1, T t2) {
                        // Two items match only when both are non-null and their labels are equal,
                        // so a null selection highlights no row.
                        return !(t1 == null || t2 == null) && TextUtils.equals(t1.getLabel(), t2.getLabel());
                    }
                };
            }

            // 默认的item视图
            if (itemViewHelper == null) {
                itemViewHelper = new ItemViewHelper<T>() {
                    @Override
                    public int getLayoutId() {
                        return R.layout.vip2_popup_window_item;
                    }

                    @Override
                    public int getItemHeight() {
                        // This height only sizes the popup (item height times item count), so it
                        // should match the real row height of the layout.
                        return Builder.this.anchorView.getContext().getResources().getDimensionPixelSize(R.dimen.yn50);
                    }

                    @Override
                    public void convert3(BaseViewHolder2 holder2, T item, List<T> dataList, int pos) {
                        // A matching row gets the brand color and a visible check mark; other rows
                        // get the title color, and every row but the last shows a divider.
                        holder2.setText2(R.id.item_name, item.getLabel()).
                            setTextColor2(R.id.item_name, itemComparator != null && itemComparator.areItemsEqual(selectedItem, item) ?
                                Builder.this.anchorView.getContext().getResources().getColor(R.color.vip2_brand_color) : Builder.this.anchorView.getContext().getResources().getColor(R.color.widgetTitleColor))
                            .setVisible(R.id.div_v, pos != dataList.size() - 1);
                        holder2.setVisible(R.id.item_cb, itemComparator != null && itemComparator.areItemsEqual(selectedItem, item));
                    }
                };
            }

            SpinnerPopupWindow<T> window = new SpinnerPopupWindow<>();
            View rootView = LayoutInflater.from(anchorView.getContext()).inflate(R.layout.vip2_popup_window_container, null);
            RecyclerView dataRecyclerView = rootView.findViewById(R.id.spinner_rv);
            dataRecyclerView.setLayoutManager(new LinearLayoutManager(anchorView.getContext()));
            // Each bind is handed to itemViewHelper.convert3 along with the Builder's full list,
            // so custom and default renderers are called the same way.
            SingleLayoutAdapter<T> adapter = new SingleLayoutAdapter<T>(anchorView.getContext(), itemViewHelper.getLayoutId(), dataList) {

                @Override
                protected void convert(BaseViewHolder2 helper, T item, int position) {
                    convertItem(helper, item, position);
                }

                protected void convertItem(BaseViewHolder2 helper, T item, int position) {
                    Builder.this.itemViewHelper.convert3(helper, item, Builder.this.dataList, position);
                }
            };
            adapter.setOnItemClickListener(new ItemAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    if (null != itemSelectedListener) {
                        // The popup does not close itself on a pick; the listener has to dismiss
                        // it if that is wanted.
                        itemSelectedListener.onItemSelected(dataList.get(position));
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Returning false leaves long presses unconsumed.
                    return false;
                }
            });

            dataRecyclerView.setAdapter(adapter);
            int padding = ((int) anchorView.getContext().getResources().getDimension(R.dimen.xn6));
            window.setContentView(rootView);
            // Padding is added on both sides and the window is later offset by -padding, so the
            // content lines up with the anchor's edges. For example, with 6px padding the window
            // is anchor width + 12 wide and sits 6px left of and 6px above the anchor's
            // bottom-left corner.
            window.setWidth(anchorView.getMeasuredWidth() + padding * 2);
            // Height is the rows' total height clipped to maxHeight, plus padding above and below.
            // For example, 4 rows of 50 with a cap of 300 give 200, and 10 rows give 300, with
            // scrolling inside the RecyclerView.
            window.setHeight(Math.min(maxHeight, itemViewHelper.getItemHeight() * dataList.size()) + padding * 2);
            // A background plus focusable and outside-touchable settings lets a tap outside the
            // window dismiss it.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setFocusable(true);
            window.setOutsideTouchable(true);
            window.showAsDropDown(anchorView, -padding, -padding);
            return window;
        }
    }
}
