/*
 * Presents header views, then data items, then footer views to a RecyclerView as one run of
 * positions. Header and footer rows share a plain FrameLayout holder, and the stored view is moved
 * into it at bind time. Data rows inflate layoutRes and are filled by the subclass's bindItem.
 * Clicks and long clicks on data rows are mapped back to data indexes and passed to an
 * OnItemActionListener. Apart from addData, the data-changing helpers send no notifications, so
 * callers must pair them with notify calls, as BaseRecyclerView does.
 */
package com.sankuai.erp.module.vip2.widget.recyclerview;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sankuai.erp.module.vip2.widget.recyclerview.listener.OnItemActionListener;
import com.sankuai.erp.widget.recyclerviewadapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持header，footer，body三段式的adapter
 */
public abstract class HeaderFooterAdapter<T> extends RecyclerView.Adapter {

    /**
     * onCreateViewHolder inflates layoutRes only for TYPE_ITEM and builds a container holder for
     * every other value.
     */
    public static final int TYPE_FOOTER = 0x80000000;
    public static final int TYPE_ITEM = 0x00000000;
    public static final int TYPE_HEADER = 0x00000001;
    /**
     * 可多次添加，会按顺序存在
     */
    List<View> headers = new ArrayList<>();
    private boolean loadMore;
    /**
     * footer
     */
    List<View> footers = new ArrayList<>();
    /**
     * Never null, because both constructors substitute an empty list. The second constructor keeps
     * the caller's list itself, so outside changes to that list alter the adapter's contents.
     */
    private List<T> data;
    private int layoutRes;
    private OnItemActionListener<T> itemListener = null;

    public HeaderFooterAdapter(@LayoutRes int layoutResId) {
        data = new ArrayList<>();
        layoutRes = layoutResId;
    }

    public HeaderFooterAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        if (data == null) {
            this.data = new ArrayList<>();
        } else {
            this.data = data;
        }
        layoutRes = layoutResId;
    }

    public void setItemListener(OnItemActionListener<T> listener) {
        this.itemListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_ITEM:
                View view = inflater.inflate(layoutRes, parent, false);
                final BaseViewHolder baseViewHolder = new BaseViewHolder(view);
                return baseViewHolder;

            case TYPE_HEADER:
            case TYPE_FOOTER:
            default:
                // Starts as an empty container; attachView puts the real header or footer view
                // into it during binding, so one holder can show any of them.
                FrameLayout frameLayout = new FrameLayout(parent.getContext());
                frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new HeaderFooterViewHolder(frameLayout);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        //header
        if (position < headers.size()) {
            View view = headers.get(position);
            attachView((HeaderFooterViewHolder) holder, view);
            return;
        }
        // The footer index is the position minus all header and data rows. Example: 2 headers, 5
        // items and 1 footer give 8 positions; position 7 is footer 0, and position 3 is item 1.
        if (position >= headers.size() + data.size()) {
            View view = footers.get(position - data.size() - headers.size());
            attachView((HeaderFooterViewHolder) holder, view);
            return;
        }
        //item
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    // The position is read again at click time with getLayoutPosition, since rows
                    // may have shifted after binding. Taps that map outside the data are ignored.
                    int pos = holder.getLayoutPosition() - headers.size();
                    //防止越界
                    if (pos < 0 || pos >= data.size()) return;
                    itemListener.onItemClick(v, pos, data.get(pos));
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemListener != null) {
                    int pos = holder.getLayoutPosition() - headers.size();
                    if (pos < 0 || pos >= data.size()) return true;
                    itemListener.onItemLongClick(v, pos, data.get(pos));
                }
                // Long clicks are always consumed, even when there is no listener or no valid
                // item.
                return true;
            }
        });
        int index = position - headers.size();
        bindItem((BaseViewHolder) holder, data.get(index), index);
    }

    protected abstract void bindItem(BaseViewHolder helper, T item, int position);

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER;
        }

        if (position >= headers.size() + data.size()) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Applies only to a GridLayoutManager and only at attach time: data rows take one span,
        // while header and footer rows take the whole row.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(final int position) {
                    return getItemViewType(position) == HeaderFooterAdapter.TYPE_ITEM ? 1 : gridLayoutManager.getSpanCount();
                }
            });
        }
    }

    /**
     * A view can have only one parent, so it is first removed from the container that last showed
     * it before being added to this holder's container.
     */
    private void attachView(HeaderFooterAdapter.HeaderFooterViewHolder holder, View view) {
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }

            holder.container.removeAllViews();
            holder.container.addView(view);
        }
    }

    public void addHeader(View header) {
        // A header already in the list is ignored; a new one goes after the existing headers.
        if (!headers.contains(header)) {
            headers.add(header);
            notifyItemInserted(headers.size() - 1);
        }
    }

    public void removeHeader(View header) {
        if (headers.contains(header)) {
            // The removal is notified with the index read before the header leaves the list.
            notifyItemRemoved(headers.indexOf(header));
            headers.remove(header);
        }
    }

    /**
     * Replaces all footers with the given one. Example: with 1 header, 4 items and 1 footer,
     * position 5 is removed and the new footer is then inserted at position 5.
     */
    public void setFooter(View footer) {
        notifyItemRangeRemoved(headers.size() + data.size(), footers.size());
        footers.clear();
        footers.add(footer);
        notifyItemInserted(headers.size() + data.size() + footers.size() - 1);
    }

    public void removeFooter(View footer) {
        if (footers.contains(footer)) {
            notifyItemRemoved(headers.size() + data.size() + footers.indexOf(footer));
            footers.remove(footer);
        }
    }

    public List<T> getData() {
        return this.data;
    }

    public int addData(List<T> dataNew) {
        // A null list adds nothing and returns 0. Otherwise the items are appended, the whole list
        // is refreshed and the new data count is returned.
        if (dataNew == null) {
            return 0;
        }
        data.addAll(dataNew);
        notifyDataSetChanged();
        return data.size();
    }

    public void addItem(T item) {
        // Unlike addData, this helper and the ones below change data without notifying the
        // RecyclerView.
        data.add(item);
    }

    public void insertItem(int position, T item) {
        data.add(position, item);
    }

    public void appendData(List<T> newData) {
        data.addAll(newData);
    }

    public void insertData(int position, List<T> newData) {
        data.addAll(position, newData);
    }

    public void removeItem(int position) {
        data.remove(position);
    }

    public void clearData() {
        data.clear();
    }

    @Override
    public int getItemCount() {
        return headers.size() + data.size() + footers.size();
    }

    public boolean isLoadMore() {
        return loadMore;
    }

    public void setLoadMore(boolean loadMore) {
        // Refreshes the whole list only when the flag actually changes.
        if (this.loadMore != loadMore) {
            this.loadMore = loadMore;
            notifyDataSetChanged();
        }
    }

    public static class HeaderFooterViewHolder extends RecyclerView.ViewHolder {
        FrameLayout container;

        public HeaderFooterViewHolder(View view) {
            super(view);
            container = (FrameLayout) view;
        }
    }
}
