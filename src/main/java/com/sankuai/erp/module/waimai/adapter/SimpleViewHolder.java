/*
 * Wraps an item view in a RecyclerView holder, keeps a reference to it, and runs ButterKnife
 * binding so subclasses can declare bound view fields.
 */
package com.sankuai.erp.module.waimai.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public class SimpleViewHolder extends RecyclerView.ViewHolder {

    private View view;

    public SimpleViewHolder(View view) {
        super(view);
        this.view = view;
        ButterKnife.bind(this, view);
    }
}
