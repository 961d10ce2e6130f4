package com.sankuai.erp.dish.adapter.vh;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class DishBaseViewHolder<T> extends RecyclerView.ViewHolder {
    public DishBaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Holders are recycled, so bindItem must overwrite every view state it sets.
     */
    public abstract void bindItem(T t);
}
