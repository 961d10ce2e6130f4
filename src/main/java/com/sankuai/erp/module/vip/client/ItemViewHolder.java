/*
 * Recycler view holder that keeps its item view as contentView and binds annotated fields of
 * subclasses to it.
 */
package com.sankuai.erp.module.vip.client;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public class ItemViewHolder extends RecyclerView.ViewHolder {

  public View contentView;

  public ItemViewHolder(View itemView) {
    super(itemView);
    contentView = itemView;
    ButterKnife.bind(this, itemView);
  }

}
