/*
 * A BaseViewHolder subclass that adds no state; its constructor passes the view straight up.
 */
package com.sankuai.erp.widget.recyclerviewadapter;

import android.view.View;

/**
 * 数据绑定布局的 ViewHolder，供数据项通过 binding 访问
 */
public class BindingViewHolder extends BaseViewHolder {

    public BindingViewHolder(View view) {
        super(view);
    }
}
