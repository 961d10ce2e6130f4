/*
 * Base adapter for lists whose rows all use one layout. It registers a single AdapterDelegate that
 * accepts every item and forwards binding to the abstract convert method, so subclasses only fill
 * in each row.
 */
package com.sankuai.erp.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.sankuai.erp.widget.base.AdapterDelegate;
import com.sankuai.erp.widget.base.BaseViewHolder2;

import java.util.List;

public abstract class SingleLayoutAdapter<T> extends ItemAdapter<T> {

    protected LayoutInflater mInflater;

    protected int mLayoutId;

    public SingleLayoutAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        mInflater = LayoutInflater.from(context);
        mLayoutId = layoutId;

        addItemViewDelegate(new AdapterDelegate<T>() {
            @Override
            public int getItemViewType() {
                // The layout id doubles as the view type, giving every row the same type.
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                // Claims every item, so this delegate handles every position.
                return true;
            }

            @Override
            public void bindItem(BaseViewHolder2 holder, T item, int position) {
                SingleLayoutAdapter.this.convert(holder, item, position);
            }
        });
    }

    /**
     * Called for each row bound by the delegate; subclasses fill the holder's views from item t.
     */
    protected abstract void convert(BaseViewHolder2 holder, T t, int position);


}
