/*
 * Builds the view for one node in a tree of combo child dishes. Each node's String value becomes
 * the dish name in an inflated row. The dashed connector lines are hidden on the last child so the
 * tree line stops there. Every node created by one instance either shows or drops the discount
 * label column, depending on the flag passed at construction.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail.dishtable;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.buffet.R;
import com.sankuai.erp.platform.ui.treeview.TreeNode;

/**
 * 套餐菜品表中的单个的行的 adapter
 */
public class ComboChildDishAdapter extends TreeNode.NodeViewHolder<String> {
    private LayoutInflater inflater;
    /**
     * Fixed for the lifetime of the instance, so it applies to every node view this holder
     * creates.
     */
    private boolean        showDiscountLabel;

    public ComboChildDishAdapter(Context context, boolean showDiscountLabel) {
        super (context);
        this.inflater = LayoutInflater.from (context);
        this.showDiscountLabel = showDiscountLabel;
    }

    @Override
    public View createNodeView(TreeNode node, String value) {
        // Inflated with no parent, so the layout params declared on the XML root are not applied
        // here.
        View root = inflater.inflate (R.layout.buffet_combo_dish_view, null, false);

        View topDashLine = root.findViewById (R.id.tree_line_bottom);
        // 判断 tree line 的可见性
        topDashLine.setVisibility (node.isLastChild () ? View.INVISIBLE : View.VISIBLE);

        TextView dishTxt = (TextView) root.findViewById (R.id.combo_child_dish_name);
        dishTxt.setText (value);

        LinearLayout discountLabel = (LinearLayout) root.findViewById (R.id.skip_order_discount_label);

        if (showDiscountLabel) {
            discountLabel.setVisibility (View.VISIBLE);
            View discountLabelTopLine = root.findViewById (R.id.tree_line_label);
            // The label's own connector line follows the same last-child rule as the name row.
            discountLabelTopLine.setVisibility (node.isLastChild () ? View.INVISIBLE : View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the label column takes no space.
            discountLabel.setVisibility (View.GONE);
        }
        return root;
    }
}
