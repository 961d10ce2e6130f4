package com.sankuai.erp.component.bosshd.common

import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * 功能：DataAdapter的ViewHolder，按位置绑定结构化数据
 *
 * @param <Data> 结构化数据类型
 */
abstract class DataViewHolder<Data>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * 绑定数据，列表中没有该位置的数据时为null
     */
    abstract fun bindData(data: Data?)
}
