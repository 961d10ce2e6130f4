/*
 * Horizontal bar that lists TopBarItemTO entries in a RecyclerView. Items come from a
 * TopBarItemFactory. setItemFactory builds the adapter once, using a fallback chain.
 * setTopbarItemListFactory builds or refills it, and notifyDataChanged redraws after item state
 * changes. While attached to a window, the bar is kept in TopBarManager's shared set.
 */
package com.sankuai.erp.widget.view.topbar;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.sankuai.erp.widget.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 标题栏,支持自定义项，Item状态更改后，手动调用{@link #notifyDataChanged()}
 *
 */

public class CommonTopBar extends LinearLayout {
    private RecyclerView recyclerView;
    private TopBarAdapter adapter;
    /**
     * Set only by setItemFactory, which refuses to run a second time.
     */
    private boolean initialized = false;

    public CommonTopBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public CommonTopBar(Context context) {
        // Chains through the three-argument constructor, so initView runs once per instance.
        this(context, null);
    }

    public CommonTopBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context) {
        // Passing this as root attaches the inflated layout to the bar itself.
        View rootView = View.inflate(context, R.layout.widget_common_topbar, this);
        recyclerView = rootView.findViewById(R.id.rv_common_topbar);
    }

    /**
     * 设置TopBar item，每个实例只能调用一次
     * factory为null时使用TopBarManager中的factory，仍为null时使用默认item
     *
     */
    public void setItemFactory(TopBarItemFactory factory) {
        if (initialized) {
            throw new IllegalStateException("TopBarAdapter has been initialed");
        }

        // Fallback order: the argument, then the factory set on TopBarManager, then the built-in
        // three-item list below.
        if (factory == null) {
            factory = TopBarManager.getInstance().getFactory();
        }

        if (factory == null) {
            factory = new TopBarItemFactory() {
                @Override
                public List<TopBarItemTO> getItems() {
                    List<TopBarItemTO> datas = new ArrayList<>();
                    //topbar默认点击布局
                    datas.add(TopBarItemTO.TOPBAR_ITEM_HELPCENTER);
                    datas.add(TopBarItemTO.TOPBAR_ITEM_INTERNETRESTAURANT);
                    datas.add(TopBarItemTO.TOPBAR_ITEM_PERSONALCENTER);
                    return datas;
                }
            };
        }

        initialized = true;
        adapter = new TopBarAdapter(getContext(), factory.getItems());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }


    public void notifyDataChanged() {
        // No-op until one of the factory methods has created the adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with unregister on detach, so the manager's set holds only attached bars.
        TopBarManager.getInstance().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        TopBarManager.getInstance().unregister(this);

    }

    /**
     * Unlike setItemFactory, this has no null fallback and does not set initialized, so
     * setItemFactory may still run once afterwards and replace this adapter.
     */
    public void setTopbarItemListFactory(TopBarItemFactory factory) {
        if (adapter == null) {
            adapter = new TopBarAdapter(getContext(), factory.getItems());
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setData(factory.getItems());
        }
    }
}
