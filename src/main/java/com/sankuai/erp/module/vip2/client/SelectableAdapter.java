/*
 * Base RecyclerView adapter that tracks one selected position and reports item clicks. Subclasses
 * must call super.onBindViewHolder to keep click handling, and override getItemCount, which
 * returns 0 here.
 */
package com.sankuai.erp.module.vip2.client;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class SelectableAdapter<VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    /**
     * Starts at 0, so the first row counts as selected until a click or setSelectedPosition
     * changes it; the setter does not refresh the list.
     */
    protected int selectedPosition;
    protected OnItemClickListener2 itemClickListener;

    @Override
    public void onBindViewHolder(final VH holder, final int position) {

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 记录选中Item索引
                if (selectedPosition != position) {
                    // Uses the position captured at bind time; a full refresh lets every row
                    // redraw its selection, while clicking the already selected row skips the
                    // refresh but still notifies the listener.
                    selectedPosition = position;
                    notifyDataSetChanged();
                }

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return 0;
    }


    /**
     * 点击回调接口
     */
    public interface OnItemClickListener2 {

        void onItemClick(int position);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    /**
     * 设置Item点击事件
     */
    public void setOnItemClickListener(OnItemClickListener2 l) {
        itemClickListener = l;
    }
}
