/*
 * Tree node view that stacks a header container (a RelativeLayout) above a vertical items
 * container built with the given theme. The items container starts hidden (GONE), and this class
 * has no method that shows it. addToHeader and getNodeContainer both work on the header container;
 * the items container can only be reached by its node_items id.
 */
package com.sankuai.erp.platform.ui.treeview;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sankuai.erp.platform.R;

/**
 * 树节点的包装View：包含一个头部容器和一个默认隐藏的子节点容器（使用指定theme）。
 * 调用{@link #addToHeader(View)}来添加View到头部容器。
 */
public class TreeNodeWrapperView extends LinearLayout {
    /**
     * Used both to wrap the context of the items container and as that container's third
     * constructor argument.
     */
    private final int themeResId;
    private ViewGroup headerContainer;
    private LinearLayout itemsContainer;

    public TreeNodeWrapperView(Context context, int themeResId) {
        super(context);
        this.themeResId = themeResId;
        buildLayout();
    }

    private void buildLayout() {
        setOrientation(VERTICAL);
        headerContainer = new RelativeLayout(getContext());
        headerContainer.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The ids let code holding this view find the header and items containers with
        // findViewById.
        headerContainer.setId(R.id.node_header);
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getContext(), themeResId);
        itemsContainer = new LinearLayout(contextThemeWrapper, null, themeResId);
        itemsContainer.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        itemsContainer.setId(R.id.node_items);
        itemsContainer.setOrientation(VERTICAL);
        // GONE rather than INVISIBLE, so the hidden children take up no space until the container
        // is shown.
        itemsContainer.setVisibility(GONE);
        addView(headerContainer);
        addView(itemsContainer);
    }

    public void addToHeader(View view) {
        headerContainer.addView(view);
    }

    /**
     * Returns the header container, the same one that addToHeader adds to, not the items
     * container.
     */
    public ViewGroup getNodeContainer() {
        return headerContainer;
    }
}
