/*
 * Base holder that caches child view lookups by id and leaves binding of a typed item to
 * subclasses.
 */
package com.sankuai.erp.cashier.print.widget.multirsv.holder;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import com.sankuai.erp.cashier.print.widget.multirsv.CardAdapter;

/**
 * 配置卡片 ViewHolder 抽象类
 */
public abstract class CardViewHolder<T> extends RecyclerView.ViewHolder {
    private SparseArray<View> views;
    private View root;

    public CardViewHolder(View itemView) {
        super(itemView);
        this.views = new SparseArray<View>();
        this.root = itemView;
    }

    public View findView(int id) {
        View view = views.get(id);
        // A lookup that finds nothing stores null, which reads back as a miss, so absent ids are
        // searched again on every call.
        if (view == null) {
            view = root.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    /**
     * @param item     要装配的数据
     * @param position adapter里的位置
     * @param adapter  adapter本身
     */
    public abstract void bind(T item, int position, CardAdapter adapter);
}
