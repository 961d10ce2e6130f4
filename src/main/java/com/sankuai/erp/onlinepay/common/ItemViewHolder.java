/*
 * View holder that keeps its item view as rootView and binds any ButterKnife-annotated fields of
 * subclasses onto it.
 */
package com.sankuai.erp.onlinepay.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    public View rootView;

    public ItemViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        ButterKnife.bind(this, itemView);
    }
}
