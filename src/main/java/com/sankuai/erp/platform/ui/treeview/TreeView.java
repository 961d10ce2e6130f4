/*
 * Turns the children of a root TreeNode into a vertical stack of nested wrapper views. The stack
 * is built recursively, so each node's subtree sits inside that node's items container. A node's
 * expanded flag decides whether that container is visible. With autoToggle on, clicking a non-leaf
 * node's view flips the flag. The root itself is never drawn.
 */
package com.sankuai.erp.platform.ui.treeview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sankuai.erp.platform.R;

/**
 * 树形视图：每个节点是一个 TreeNodeWrapperView（节点视图 + 子节点容器），展开的节点显示其子节点
 */
public class TreeView {

    private final Context context;
    private final TreeNode root;
    private boolean autoToggle = true;

    public TreeView(Context context, TreeNode root) {
        this.context = context;
        this.root = root;
    }

    /**
     * 点击节点时是否自动展开/收起
     */
    public void setAutoToggle(boolean autoToggle) {
        this.autoToggle = autoToggle;
    }

    /**
     * Each call builds a new view tree from the nodes' current state.
     */
    public View getView() {
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        for (TreeNode child : root.getChildren()) {
            container.addView(buildNodeView(child));
        }
        return container;
    }

    private View buildNodeView(final TreeNode node) {
        final TreeNodeWrapperView wrapper = new TreeNodeWrapperView(context, 0);
        TreeNode.NodeViewHolder viewHolder = node.getViewHolder();
        if (viewHolder != null) {
            View nodeView = viewHolder.getView();
            // A holder caches its view, so a view attached by an earlier getView call is detached
            // from its old parent before it is added again.
            if (nodeView.getParent() instanceof ViewGroup) {
                ((ViewGroup) nodeView.getParent()).removeView(nodeView);
            }
            wrapper.addToHeader(nodeView);
            nodeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (autoToggle && !node.isLeaf()) {
                        setExpanded(wrapper, node, !node.isExpanded());
                    }
                }
            });
        }
        ViewGroup items = wrapper.findViewById(R.id.node_items);
        for (TreeNode child : node.getChildren()) {
            items.addView(buildNodeView(child));
        }
        // Applying the stored flag at build time also calls the holder's toggle, so each holder
        // starts in the matching visual state.
        setExpanded(wrapper, node, node.isExpanded());
        return wrapper;
    }

    private void setExpanded(TreeNodeWrapperView wrapper, TreeNode node, boolean expanded) {
        node.setExpanded(expanded);
        // A leaf always hides its items container, even when it is marked expanded.
        wrapper.findViewById(R.id.node_items).setVisibility(expanded && !node.isLeaf() ? View.VISIBLE : View.GONE);
        if (node.getViewHolder() != null) {
            node.getViewHolder().toggle(expanded);
        }
    }
}
