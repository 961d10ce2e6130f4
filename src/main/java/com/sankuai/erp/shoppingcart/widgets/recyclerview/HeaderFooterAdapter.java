/*
 * Lays out header views first, then data rows, then footer views in one RecyclerView. Each adapter
 * position is turned into a header, data or footer index by offsets. Data rows are inflated from
 * one layout and filled by the subclass's bindItem, while header and footer views are placed
 * inside FrameLayout containers. Click and long-click listeners on data rows work out the data
 * index when the event happens. Data methods such as insertItem and removeItem change the list
 * without notifying, so callers must send the matching notify calls; appendData and the header and
 * footer methods notify on their own.
 */
package com.sankuai.erp.shoppingcart.widgets.recyclerview;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sankuai.erp.shoppingcart.widgets.recyclerview.listener.ItemEventListener;

import java.util.ArrayList;
import java.util.List;

public abstract class HeaderFooterAdapter<T> extends RecyclerView.Adapter {

    /**
     * Every view type other than TYPE_ITEM gets a container holder, so headers and footers share
     * one holder kind.
     */
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FOOTER = Integer.MIN_VALUE;

    List<View> headerViews = new ArrayList<>();
    List<View> footerViews = new ArrayList<>();

    private int layoutResId;
    private List<T> dataList;

    private ItemEventListener<T> itemClickListener = null;

    public HeaderFooterAdapter(@LayoutRes int layoutResId) {
        this.dataList = new ArrayList<>();
        this.layoutResId = layoutResId;
    }

    /**
     * A given list is kept rather than copied, so later changes through this adapter also change
     * the caller's list.
     */
    public HeaderFooterAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        if (data == null) {
            this.dataList = new ArrayList<T>();
        } else {
            this.dataList = data;
        }
        this.layoutResId = layoutResId;
    }

    public void setOnItemClickListener(ItemEventListener<T> listener) {
        itemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_ITEM) {
            View view = inflater.inflate(layoutResId, parent, false);
            return new CommonViewHolder(view);
        } else {
            FrameLayout layout = new FrameLayout(parent.getContext());
            layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ContainerViewHolder(layout);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // With 1 header, 3 data rows and 1 footer, position 0 is the header, 1 to 3 map to data 0
        // to 2, and 4 maps to footer 4 - 3 - 1 = 0.
        if (position < headerViews.size()) {
            View view = headerViews.get(position);
            attachToContainer((ContainerViewHolder) holder, view);
        } else if (position >= headerViews.size() + dataList.size()) {
            int pos = position - dataList.size() - headerViews.size();
            View view = footerViews.get(pos);
            attachToContainer((ContainerViewHolder) holder, view);
        } else {
            // The index comes from the layout position at click time, so a row that moved after
            // binding still reports its current data. Results outside the data range are ignored.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        int pos = holder.getLayoutPosition() - headerViews.size();
                        if (pos >= 0 && pos < dataList.size()) {
                            itemClickListener.onItemClick(v, pos, dataList.get(pos));
                        }
                    }
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemClickListener != null) {
                        int pos = holder.getLayoutPosition() - headerViews.size();
                        if (pos >= 0 && pos < dataList.size()) {
                            itemClickListener.onItemLongClick(v, pos, dataList.get(pos));
                        }
                    }
                    // Returning true consumes the long press even when no listener is set.
                    return true;
                }
            });
            bindItem((CommonViewHolder) holder, dataList.get(position - headerViews.size()), position - headerViews.size());
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerViews.size()) {
            return TYPE_HEADER;
        }
        if (position >= headerViews.size() + dataList.size()) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so a row's id changes whenever rows before it are added or removed.
        return position;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager mgr = recyclerView.getLayoutManager();
        // In a grid, header and footer rows take the full span count and data rows take one cell
        // each.
        if (mgr instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) mgr;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == TYPE_ITEM ? 1 : gridLayoutManager.getSpanCount();
                }
            });
        }
    }

    protected abstract void bindItem(CommonViewHolder holder, T data, int position);

    /**
     * A view can have only one parent, so it is first detached from any earlier container, such as
     * a recycled holder that showed it at another position. A null view is skipped.
     */
    private void attachToContainer(ContainerViewHolder holder, View view) {
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            holder.container.removeAllViews();
            holder.container.addView(view);
        }
    }

    public void addHeaderView(View view) {
        // Duplicates are ignored, and the new header is announced as the last header row, at index
        // size - 1.
        if (!headerViews.contains(view)) {
            headerViews.add(view);
            notifyItemInserted(headerViews.size() - 1);
        }
    }

    public void removeHeaderView(View view) {
        if (headerViews.contains(view)) {
            // Notified first, while indexOf can still find the view.
            notifyItemRemoved(headerViews.indexOf(view));
            headerViews.remove(view);
        }
    }

    public void addFooterView(View footer) {
        //避免反复添加
        notifyItemRangeRemoved(headerViews.size() + dataList.size(), footerViews.size());
        footerViews.clear();
        footerViews.add(footer);
        notifyItemInserted(headerViews.size() + footerViews.size() + dataList.size() - 1);
    }

    public void removeFooterView(View view) {
        if (footerViews.contains(view)) {
            notifyItemRemoved(headerViews.size() + dataList.size() + footerViews.indexOf(view));
            footerViews.remove(view);
        }
    }

    public List<T> getDataList() {
        return dataList;
    }

    /**
     * 添加数据并刷新列表，新数据会加在旧数据后面
     */
    public int appendData(List<T> data) {
        // Returns the new data size, or 0 without a refresh when data is null.
        if (data == null) {
            return 0;
        } else {
            dataList.addAll(data);
            this.notifyDataSetChanged();
            return dataList.size();
        }
    }

    /**
     * This method and the list changes below send no notify call; BaseRecyclerView notifies around
     * them.
     */
    public void addItem(T bean) {
        this.dataList.add(bean);
    }

    public void insertItem(int position, T item) {
        // position is a data index, not an adapter position.
        this.dataList.add(position, item);
    }

    public void appendDataSilently(List<T> newBeanList) {
        this.dataList.addAll(newBeanList);
    }

    public void insertItems(int position, List<T> newBeanList) {
        this.dataList.addAll(position, newBeanList);
    }

    public void removeItem(int position) {
        this.dataList.remove(position);
    }

    public void clearData() {
        this.dataList.clear();
    }

    @Override
    public int getItemCount() {
        // Headers, data and footers, so every row that onBindViewHolder lays out is reported.
        return headerViews.size() + dataList.size() + footerViews.size();
    }

    public static class ContainerViewHolder extends RecyclerView.ViewHolder {
        FrameLayout container;
        public ContainerViewHolder(View itemView) {
            super(itemView);
            container = (FrameLayout) itemView;
        }
    }

    //加载行标志位
    private boolean loading;

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        // A refresh is sent only when the value actually changes.
        if (this.loading != loading) {
            this.loading = loading;
            notifyDataSetChanged();
        }
    }
}
