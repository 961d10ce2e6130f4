/*
 * Builds the tree row for one child dish of a combo. It inflates a new row layout for each node
 * and shows the dish text in it. It hides the bottom connector line on the last child, so the tree
 * line stops at that row. The discount label and its own connector line appear only when the flag
 * passed to the constructor is set.
 */
package com.sankuai.erp.component.order.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.component.order.R;
import com.sankuai.erp.platform.ui.treeview.TreeNode;

/**
 * 组合菜 适配器
 */
public class ComboDishAdapter extends TreeNode.NodeViewHolder<String> {

    private LayoutInflater inflater;
    private boolean showDiscountLabel = false;

    public ComboDishAdapter(Context context, boolean showDiscountLabel) {
        super(context);
        this.inflater = LayoutInflater.from(context);
        this.showDiscountLabel = showDiscountLabel;
    }

    @SuppressLint("InflateParams")
    @Override
    public View createNodeView(TreeNode node, String childDishInfo) {

        // The row is inflated without a parent, so the root's layout params are not resolved
        // against a container.
        View convertView = inflater.inflate(R.layout.order_combo_dish, null);
        View bottomBoder = convertView.findViewById(R.id.tree_line_bottom);
        // INVISIBLE hides the line on the last child but keeps its space in the layout.
        bottomBoder.setVisibility(node.isLastChild() ? View.INVISIBLE : View.VISIBLE);
        TextView comboChildDishName = convertView.findViewById(R.id.combo_child_dish_name);
        comboChildDishName.setText(childDishInfo);
        LinearLayout labelLinear = convertView.findViewById(R.id.skip_order_discount_label);
        if (showDiscountLabel) {
            labelLinear.setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.tree_line_label).setVisibility(node.isLastChild() ? View.INVISIBLE : View.VISIBLE);
        } else {
            // With the flag off, the label is removed from the layout entirely and its connector
            // line keeps its layout default.
            labelLinear.setVisibility(View.GONE);
        }
        return convertView;
    }
}
