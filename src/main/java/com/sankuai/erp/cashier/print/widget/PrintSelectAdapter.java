/*
 * Binds a list of selectable items, each a name with a check mark, and diffs a snapshot of the
 * previous items against the new ones on every setData so that only changed rows are notified.
 * PrintSelectDiffCallback holds two copied lists, old and new, which shift forward on each update.
 * DiffUtil compares them and dispatches the result through AdapterUpdateCallback to the adapter's
 * range-notify methods. Clicks are reported through a listener stored here, using the holder's
 * live adapter position.
 */
package com.sankuai.erp.cashier.print.widget;

import android.content.Context;
import android.support.v7.util.DiffUtil;
import android.support.v7.util.ListUpdateCallback;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.bean.PrintSelectItemBean;
import com.sankuai.erp.framework.util.ObjectUtils;
import com.sankuai.erp.widget.adapter.ItemAdapter;
import com.sankuai.erp.widget.adapter.SingleLayoutAdapter;
import com.sankuai.erp.widget.base.BaseViewHolder2;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择项列表Adapter, 设置数据时通过DiffUtil比较新旧数据并局部刷新
 */
public class PrintSelectAdapter extends SingleLayoutAdapter {

    /**
     * diff->更新item的提交者
     */
    private AdapterUpdateCallback updateCallback;

    /**
     * diff->Item差异判定者
     */
    private PrintSelectDiffCallback diffCallback;

    private ItemAdapter.ItemClickListener itemClickListener;


    /**
     * The constructor only seeds the diff callback's new list, so the first setData diffs against
     * these initial items.
     */
    public PrintSelectAdapter(Context context, int layoutId, List data) {
        super(context, layoutId, data);
        this.diffCallback = new PrintSelectDiffCallback();
        this.diffCallback.updateLists(data);
        this.updateCallback = new AdapterUpdateCallback();
    }

    @Override
    public void setData(List data) {
        super.setData(data);
        // diffCallback is assigned only in the constructor body, so any setData call made before
        // that skips diffing.
        if (diffCallback != null) {
            diffCallback.updateLists(data);
            // Move detection is off, so a reordered item is reported as a removal plus an
            // insertion rather than as an onMoved call.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback, false);
            diffResult.dispatchUpdatesTo(updateCallback);
        }
    }

    @Override
    protected void convert(BaseViewHolder2 holder, Object obj, int pos) {
        bindItem(holder, (PrintSelectItemBean) obj, pos);
    }

    @Override
    public void setOnItemClickListener(ItemAdapter.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    protected void bindItem(final BaseViewHolder2 holder, final PrintSelectItemBean item,
                            final int position) {

        holder.setText2(R.id.print_tv_select_item_content, item.getName());
        holder.findView(R.id.print_iv_select_item_checked).
                setVisibility(item.isChecked() ? View.VISIBLE : View.INVISIBLE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int adapterPosition = holder.getAdapterPosition();
                // NO_POSITION means the holder is no longer tied to an item, so the click is
                // dropped.
                if (itemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    // The holder's current adapter position is used, not the one from the last bind.
                    itemClickListener.onItemClick(holder.itemView, holder, adapterPosition);
                }
            }
        });
    }

    /**
     * diff->更新item的提交者
     */
    private class AdapterUpdateCallback implements ListUpdateCallback {

        @Override
        public void onInserted(int position, int count) {
            PrintSelectAdapter.this.notifyItemRangeInserted(position, count);
        }

        @Override
        public void onRemoved(int position, int count) {
            PrintSelectAdapter.this.notifyItemRangeRemoved(position, count);
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            PrintSelectAdapter.this.notifyItemMoved(fromPosition, toPosition);
        }

        @Override
        public void onChanged(int position, int count, Object payload) {
            PrintSelectAdapter.this.notifyItemRangeChanged(position, count, payload);
        }
    }

    /**
     * diff->Item差异判定者
     */
    private class PrintSelectDiffCallback extends DiffUtil.Callback {

        /**
         * 原有卡片数据集合
         */
        private List<PrintSelectItemBean> oldList;

        /**
         * 更新卡片数据集合
         */
        private List<PrintSelectItemBean> newList;

        /**
         * Shifts the lists forward: the previous new list becomes the old one, and a copy of the
         * given list becomes the new one. While both lists are still empty, the old list is left
         * as it is, so the first non-empty update diffs from nothing and every item is reported as
         * inserted.
         */
        public void updateLists(List<PrintSelectItemBean> newList) {
            if (getOldListSize() == 0 && getNewListSize() == 0) {
                this.newList = copyItems(newList);
            } else {
                //替换newList
                this.oldList = copyItems(this.newList);
                this.newList = copyItems(newList);
            }
        }

        @Override
        public int getOldListSize() {
            return oldList == null ? 0 : oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList == null ? 0 : newList.size();
        }

        /**
         * Identity is the id plus the name, so renaming an item that keeps its id makes DiffUtil
         * treat it as one removal and one insertion.
         */
        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            PrintSelectItemBean oldItem = oldList.get(oldItemPosition);
            PrintSelectItemBean newItem = newList.get(newItemPosition);
            return oldItem.getId() == newItem.getId()
                    && ObjectUtils.isEqual(oldItem.getName(), newItem.getName());
        }

        /**
         * This is only reached for pairs already judged to be the same item. A flipped checked
         * flag alone yields onChanged for that row; for example, toggling item 2 notifies the
         * range (2, 1).
         */
        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            PrintSelectItemBean oldItem = oldList.get(oldItemPosition);
            PrintSelectItemBean newItem = newList.get(newItemPosition);
            // 注意
            // 这里比较的是变化字段，这里会根据item用到的字段做处理比较
            // 这里是检查全部数据是否一致
            return oldItem.getId() == newItem.getId()
                    && ObjectUtils.isEqual(oldItem.getName(), newItem.getName())
                    && oldItem.isChecked() == newItem.isChecked();
        }

        /**
         * Makes fresh copies of each item so that later edits to the caller's beans cannot alter
         * the snapshot being diffed. Null entries are dropped, and a null list gives an empty one.
         */
        private List<PrintSelectItemBean> copyItems(List<PrintSelectItemBean> items) {
            List<PrintSelectItemBean> itemList = new ArrayList<>();
            if (items != null) {
                for (PrintSelectItemBean item : items) {
                    if (item != null) {
                        itemList.add(new PrintSelectItemBean(item.getId(), item.getName(), item.isChecked()));
                    }
                }
            }
            return itemList;
        }

    }
}
