/*
 * Base RecyclerView holder that keeps the item view as rootView and binds the runtime subclass's
 * ButterKnife fields to it during construction.
 */
package com.sankuai.erp.module.vip2.client;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    public View rootView;

    public ItemViewHolder(View itemView) {
        super(itemView);

        this.rootView = itemView;

        ButterKnife.bind(this, itemView);
    }
}
