/*
 * Models a tree in which each node holds an arbitrary value, an ordered child list, a parent link
 * and an expanded flag. A node may also hold a NodeViewHolder that builds its view. setAdapter
 * links holder and node both ways, and the holder creates its view lazily from the node's value on
 * the first getView call. A node with no parent counts as a root, so a new node reports isRoot
 * true until it is added under another.
 */
package com.sankuai.erp.platform.ui.treeview;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 树的节点：值、子节点、展开状态，以及绘制该节点的 NodeViewHolder
 */
public class TreeNode {

    private final Object value;
    private final List<TreeNode> children = new ArrayList<>();
    private TreeNode parent;
    private boolean expanded;
    private NodeViewHolder viewHolder;

    public TreeNode(Object value) {
        this.value = value;
    }

    /**
     * 根节点：不绘制，只承载子节点
     */
    public static TreeNode root() {
        return new TreeNode(null);
    }

    public TreeNode addChild(TreeNode child) {
        // The child's parent link is overwritten, but it is not taken out of an earlier parent's
        // list; adding the same child twice lists it twice.
        child.parent = this;
        children.add(child);
        return this;
    }

    public List<TreeNode> getChildren() {
        return children;
    }

    public TreeNode getParent() {
        return parent;
    }

    public boolean isRoot() {
        return parent == null;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    /**
     * 是否为父节点的最后一个子节点
     */
    public boolean isLastChild() {
        // A node without a parent counts as its own last child.
        if (parent == null) {
            return true;
        }
        List<TreeNode> siblings = parent.children;
        return !siblings.isEmpty() && siblings.get(siblings.size() - 1) == this;
    }

    public Object getValue() {
        return value;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public TreeNode setExpanded(boolean expanded) {
        this.expanded = expanded;
        return this;
    }

    public TreeNode setAdapter(NodeViewHolder viewHolder) {
        this.viewHolder = viewHolder;
        if (viewHolder != null) {
            // A null holder clears only this node's side; a holder set earlier keeps pointing at
            // this node.
            viewHolder.node = this;
        }
        return this;
    }

    public NodeViewHolder getViewHolder() {
        return viewHolder;
    }

    /**
     * 绘制节点的视图；子类实现 createNodeView
     */
    public abstract static class NodeViewHolder<E> {

        protected Context context;
        protected TreeNode node;
        private View view;

        public NodeViewHolder(Context context) {
            this.context = context;
        }

        public abstract View createNodeView(TreeNode node, E value);

        /**
         * 节点本身的视图，首次调用时创建
         */
        @SuppressWarnings("unchecked")
        public View getView() {
            // Built once and reused, so later changes to the node do not rebuild it. setAdapter
            // must have linked a node first, or node.getValue fails on null.
            if (view == null) {
                view = createNodeView(node, (E) node.getValue());
            }
            return view;
        }

        public TreeNode getTreeNode() {
            return node;
        }

        /**
         * 展开或收起时回调
         */
        public void toggle(boolean active) {
        }
    }
}
