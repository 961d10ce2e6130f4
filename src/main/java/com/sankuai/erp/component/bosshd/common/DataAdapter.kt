/*
 * Generic RecyclerView adapter that keeps a nullable data list. It derives the item count from
 * that list and maps each item's runtime class to a view type through an overridable hook.
 * Subclasses create the holders.
 */
package com.sankuai.erp.component.bosshd.common

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * 功能：支持多类型的Adapter
 *
 * @param <Data> 结构化数据类型
 */
abstract class DataAdapter<Data : Any> : RecyclerView.Adapter<DataViewHolder<*>>() {
    /**
     * Null means no data: the item count becomes 0 and binding is skipped.
     */
    var datas: MutableList<Data>? = null

    /**
     *  绑定ViewHolder,如果具有多类型，子类负责
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: DataViewHolder<*>, position: Int) {
        // When datas is null nothing is bound. Otherwise getOrNull binds null for a position past
        // the end of the list instead of throwing.
        if (datas == null) {
            return
        }
        (holder as DataViewHolder<Data>).bindData(datas?.getOrNull(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder<*> {

        return createHolder(parent, viewType, LayoutInflater.from(parent.context))
    }

    override fun getItemCount(): Int {
        return datas?.size ?: 0
    }

    private fun getDataClass(position: Int): Class<Data>? {
        return datas?.getOrNull(position)?.javaClass
    }

    /**
     * The view type comes from the item's runtime class. A position beyond the list passes null to
     * the hook.
     */
    override fun getItemViewType(position: Int): Int {
        return getItemViewType(getDataClass(position))
    }

    abstract fun createHolder(parent: ViewGroup, viewType: Int, inflater: LayoutInflater): DataViewHolder<*>

    /**
     * The default returns 0 for every class, so there is one view type unless a subclass overrides
     * this.
     */
    open fun getItemViewType(clazz: Class<Data>?): Int {
        return 0
    }

    /**
     * With 3 items, index 3 or -1 is illegal and index 2 is legal.
     */
    fun indexIllegal(index: Int): Boolean {
        return index < 0 || index >= itemCount
    }
}
