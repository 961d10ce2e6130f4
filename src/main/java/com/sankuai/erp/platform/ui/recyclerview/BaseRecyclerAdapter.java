/*
 * Adapts a list of items to RecyclerView rows that all inflate one layout, and subclasses fill
 * each row through bindItem. onCreateViewHolder inflates the row and onBindViewHolder fills it.
 * When a listener is set, the bind step also wires click and long-click handlers that report the
 * row's current position and item. The list is shared by reference with callers of getData and
 * setData, and a null list is replaced by an empty one.
 */
package com.sankuai.erp.platform.ui.recyclerview;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.erp.platform.ui.recyclerview.listener.OnItemEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用列表 Adapter：每一项使用同一个布局，由 bindItem 填充数据
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    /**
     * Inflated for every row whatever the view type, so a subclass cannot mix row layouts.
     */
    @LayoutRes
    private final int layoutId;

    protected List<T> data;

    private OnItemEventListener<T> onItemEventListener;

    public BaseRecyclerAdapter(@LayoutRes int layoutId) {
        this(layoutId, null);
    }

    public BaseRecyclerAdapter(@LayoutRes int layoutId, List<T> data) {
        this.layoutId = layoutId;
        // A null list becomes an empty ArrayList so later get and size calls need no null check.
        this.data = data == null ? new ArrayList<T>() : data;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout's params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int position) {
        final T item = data.get(position);
        bindItem(holder, item, position);
        // The handlers read the field at click time, so a listener replaced later reaches rows
        // that are already bound; rows bound while it was null get no handlers until they are
        // bound again.
        if (onItemEventListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind, because
                    // items may have moved since; NO_POSITION means the row is being removed, so
                    // the event is dropped.
                    int pos = holder.getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        onItemEventListener.onItemClick(v, pos, data.get(pos));
                    }
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        onItemEventListener.onItemLongClick(v, pos, data.get(pos));
                    }
                    // Returning true consumes the long press so no ordinary click follows it.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * 填充一项数据
     */
    protected abstract void bindItem(RecyclerViewHolder holder, T item, int position);

    public List<T> getData() {
        return data;
    }

    /**
     * 替换全部数据并刷新
     */
    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void setOnItemEventListener(OnItemEventListener<T> onItemEventListener) {
        this.onItemEventListener = onItemEventListener;
    }
}
