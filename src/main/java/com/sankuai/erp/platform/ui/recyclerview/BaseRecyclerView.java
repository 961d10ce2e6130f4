/*
 * Builds a FrameLayout holding a LinearLayout that stacks an optional header, a RecyclerView and
 * an optional footer along getOrientation, with the list taking the remaining space. Subclasses
 * supply the adapter and may override the layout manager, divider, orientation, header, footer and
 * background hooks. All of these hooks run from the constructor, before subclass field
 * initializers. Item clicks go from the adapter to this view, which implements the listener
 * interface, and on to the listener set through setOnItemClickListener.
 */
package com.sankuai.erp.platform.ui.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.sankuai.erp.platform.ui.recyclerview.listener.OnItemEventListener;

import java.util.List;

/**
 * 列表控件：可选的头部、列表、可选的尾部按 getOrientation 排列；子类提供 Adapter、LayoutManager 与分割线
 */
public abstract class BaseRecyclerView<T> extends FrameLayout implements OnItemEventListener<T> {

    protected RecyclerView recyclerView;

    protected BaseRecyclerAdapter<T> adapter;

    /**
     * The outer listener; the adapter always reports to this view, which forwards here only when
     * this is set.
     */
    private OnItemEventListener<T> itemEventListener;

    public BaseRecyclerView(Context context) {
        this(context, null);
    }

    public BaseRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LinearLayout container = new LinearLayout(getContext());
        // The same getOrientation value sets the container's stacking and, by default, the layout
        // manager's direction, so the two stay in step.
        container.setOrientation(getOrientation());
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        View header = getHeader();
        if (header != null) {
            container.addView(header);
        }
        recyclerView = new RecyclerView(getContext());
        recyclerView.setBackgroundColor(getRecyclerViewBackgroundColor());
        recyclerView.setLayoutManager(getLayoutManager());
        RecyclerView.ItemDecoration decoration = getDividerItemDecoration();
        if (decoration != null) {
            recyclerView.addItemDecoration(decoration);
        }
        // getAdapter must not return null, since the next line calls into the result; the adapter
        // is wired to this view before it is attached.
        adapter = getAdapter();
        adapter.setOnItemEventListener(this);
        recyclerView.setAdapter(adapter);
        // A size of 0 along the stacking axis with weight 1 makes the list fill whatever space the
        // header and footer leave; vertically that means height 0 and width match_parent.
        LinearLayout.LayoutParams params = getOrientation() == LinearLayout.VERTICAL
                ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1)
                : new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        container.addView(recyclerView, params);
        View footer = getFooter();
        if (footer != null) {
            container.addView(footer);
        }
    }

    protected abstract BaseRecyclerAdapter<T> getAdapter();

    protected RecyclerView.LayoutManager getLayoutManager() {
        // The default scrolls in the container's direction and is not reversed.
        return new LinearLayoutManager(getContext(), getOrientation(), false);
    }

    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return null;
    }

    /**
     * 头部、列表、尾部的排列方向，LinearLayout.VERTICAL 或 HORIZONTAL
     */
    protected int getOrientation() {
        return LinearLayout.VERTICAL;
    }

    protected View getHeader() {
        return null;
    }

    protected View getFooter() {
        return null;
    }

    protected int getRecyclerViewBackgroundColor() {
        return Color.TRANSPARENT;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * 设置列表数据并刷新
     */
    public void setupRecyclerList(List<T> list) {
        // Passing null clears the list, because the adapter swaps in an empty list.
        adapter.setData(list);
    }

    public List<T> getData() {
        return adapter.getData();
    }

    /**
     * 刷新列表
     */
    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Same full refresh as notifyDataChanged, and so is refresh below.
     */
    public void refreshList() {
        notifyDataChanged();
    }

    public void refresh() {
        notifyDataChanged();
    }

    public void setOnItemClickListener(OnItemEventListener<T> itemEventListener) {
        this.itemEventListener = itemEventListener;
    }

    @Override
    public void onItemClick(View view, int position, T t) {
        // Without an outer listener, clicks are ignored.
        if (itemEventListener != null) {
            itemEventListener.onItemClick(view, position, t);
        }
    }

    @Override
    public void onItemLongClick(View view, int position, T t) {
        if (itemEventListener != null) {
            itemEventListener.onItemLongClick(view, position, t);
        }
    }
}
