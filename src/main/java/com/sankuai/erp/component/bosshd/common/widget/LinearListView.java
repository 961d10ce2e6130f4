/*
 * Vertical list that does not recycle views: each refresh removes all children, re-adds the header
 * and then creates one row per adapter item with its own click handler. setHeaderView, setAdapter
 * and the adapter's data observer all run that same rebuild.
 */
package com.sankuai.erp.component.bosshd.common.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 不滚动的列表：把适配器的每一项竖直排在头部视图之后，用在ScrollView中
 */
public class LinearListView extends LinearLayout {

    private ListAdapter adapter;
    private View headerView;
    private OnItemClickListener onItemClickListener;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            refresh();
        }

        @Override
        public void onInvalidated() {
            refresh();
        }
    };

    public LinearListView(Context context) {
        this(context, null);
    }

    public LinearListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        refresh();
    }

    public void setAdapter(ListAdapter adapter) {
        // Moving the observer from the old adapter to the new one stops an old adapter from
        // rebuilding this list.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        refresh();
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    private void refresh() {
        // Removing everything first also detaches the header, so adding it back does not fail
        // because it already has a parent.
        removeAllViews();
        if (headerView != null) {
            addView(headerView);
        }
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // A null convert view means every row is created anew on each refresh.
            final View item = adapter.getView(i, null, this);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener and the item are looked up at click time, so a listener set
                    // after the rows were built still receives clicks.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(adapter.getItem(position), item, position);
                    }
                }
            });
            addView(item);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(Object item, View view, int position);
    }
}
