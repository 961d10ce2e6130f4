/*
 * Recycler adapter base that tracks one selected position and reports clicks. Each bound row gets
 * a click handler that selects it, redraws the list when the selection changes and then calls the
 * listener.
 */
package com.sankuai.erp.module.vip.client;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class SelectableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView
        .Adapter<VH> {

    protected int selectedPosition;

    protected OnItemClickListener2 itemClickListener;

    @Override
    public void onBindViewHolder(final VH holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is used; clicking the already selected row
                // skips the redraw but still notifies the listener.
                if (selectedPosition != position) {
                    selectedPosition = position;
                    notifyDataSetChanged();
                }
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Does not redraw; the caller must refresh the list.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setOnItemClickListener(OnItemClickListener2 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener2 {
        void onItemClick(int position);
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
