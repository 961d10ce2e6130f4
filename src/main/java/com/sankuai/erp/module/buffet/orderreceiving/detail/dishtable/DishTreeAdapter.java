/*
 * Builds tree-view nodes for single dishes in the order detail. A DishTreeNode condenses an
 * OrderDishVO into a display type, the formatted dish name and a discount label flag.
 * createNodeView inflates the single dish layout and maps that type to one status icon. The
 * removed status takes priority over any preferential display type.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail.dishtable;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.erp.buffet.R;
import com.sankuai.erp.platform.ui.treeview.TreeNode;

/**
 * 订单详情中的菜品列表树形展示 Adapter
 */

public class DishTreeAdapter extends TreeNode.NodeViewHolder<DishTreeAdapter.DishTreeNode> {

    public DishTreeAdapter(Context context) {
        super (context);
    }

    @Override
    public View createNodeView(TreeNode node, DishTreeNode value) {
        // Inflated with no parent, so the XML root's layout params are not applied.
        View root = LayoutInflater.from (this.context)
                                  .inflate (R.layout.buffet_order_detail_single_dish_view, null, false);

        ImageView statusImage = (ImageView) root.findViewById (R.id.iv_dish_status);
        TextView dishNameText = (TextView) root.findViewById (R.id.tv_dish_name);
        TextView discountLabel = (TextView) root.findViewById (R.id.tv_skip_order_discount_label);

        // Each of the four marked types shows its own icon. TYPE_NONE and any other value hide the
        // icon with GONE, so it takes no space.
        switch (value.type) {
            case TYPE_DISCOUNT:
                statusImage.setImageResource (R.drawable.buffet_food_list_discount);
                statusImage.setVisibility (View.VISIBLE);
                break;
            case TYPE_PRESENT:
                statusImage.setImageResource (R.drawable.buffet_food_list_present);
                statusImage.setVisibility (View.VISIBLE);
                break;
            case TYPE_REMOVE:
                statusImage.setImageResource (R.drawable.buffet_food_list_remove);
                statusImage.setVisibility (View.VISIBLE);
                break;
            case TYPE_CAMPAIGN:
                statusImage.setImageResource (R.drawable.buffet_food_list_campaign);
                statusImage.setVisibility (View.VISIBLE);
                break;
            default:
                statusImage.setVisibility (View.GONE);
        }
        dishNameText.setText (value.text);
        // GONE rather than INVISIBLE, so a hidden label leaves no gap after the name.
        discountLabel.setVisibility (value.discountVisible ? View.VISIBLE : View.GONE);
        return root;
    }

    /**
     * 树形菜品的单个节点数据结构
     */
    public static class DishTreeNode {
        /**
         * Holds one of the TYPE_ constants declared in this adapter.
         */
        public int     type;
        public String  text;
        public boolean discountVisible;

        /**
         * Status 3 gives TYPE_REMOVE whatever the display type. Otherwise display type 2 maps to
         * discount, 1 to present, 3 to campaign, and anything else to none. For example, status 3
         * with display type 2 yields TYPE_REMOVE, so no discount icon shows.
         */
        public DishTreeNode(OrderDishVO dish) {
            int displayType = dish.getPreferentialDisplayType ();
            int dishStatus = dish.getStatus ();
            if (3 == dishStatus) {
                this.type = TYPE_REMOVE;
            } else if (2 == displayType) {
                this.type = TYPE_DISCOUNT;
            } else if (1 == displayType) {
                this.type = TYPE_PRESENT;
            } else if (3 == displayType) {
                this.type = TYPE_CAMPAIGN;
            } else {
                this.type = TYPE_NONE;
            }

            this.text = dish.getFormatDishName ();
            // The flag is true only when isIncompatible equals 1.
            this.discountVisible = 1 == dish.getIsIncompatible ();
        }

    }


    /**
     * These are this adapter's own codes, translated in DishTreeNode. Note that TYPE_PRESENT =
     * 1001 corresponds to a dish display type of 1.
     */
    public static final int
            TYPE_NONE     = 0, // 没有任何标识
            TYPE_DISCOUNT = 1000, // 折扣
            TYPE_PRESENT  = 1001, // 赠送
            TYPE_REMOVE   = 1002, // 已退菜
            TYPE_CAMPAIGN = 1003; // 活动

}
