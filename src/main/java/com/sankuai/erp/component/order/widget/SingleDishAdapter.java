/*
 * Renders one ordinary dish as a tree row. DishItem converts an order-detail dish record into a
 * status type, a display name and a label flag. createNodeView inflates a new row each time, picks
 * the status icon from the type, and shows the label only when the flag is set.
 */
package com.sankuai.erp.component.order.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.erp.component.order.R;
import com.sankuai.erp.component.order.entity.to.OrderDetailDishTOThrift;
import com.sankuai.erp.platform.ui.treeview.TreeNode;

/**
 * 普通类菜品数据适配器
 */
public class SingleDishAdapter extends TreeNode.NodeViewHolder<SingleDishAdapter.DishItem> {

    /**
     * These type codes are used only inside this class. TYPE_NONE and any unknown value hide the
     * status icon.
     */
    private static final int TYPE_NONE = 0;
    private static final int TYPE_DISCOUNT = 1000;
    private static final int TYPE_PRESENT = 1001;
    private static final int TYPE_REMOVED = 1002;
    private static final int TYPE_CAMPAIGN = 1003;

    public SingleDishAdapter(Context context) {
        super(context);
    }

    @SuppressLint("InflateParams")
    @Override
    public View createNodeView(TreeNode node, DishItem dishItem) {

        // Inflates with the context held by the base holder and no parent view.
        View dishLayout = LayoutInflater.from(this.context).inflate(R.layout.order_detail_single_dish_view, null);
        ImageView ivDishStatus = dishLayout.findViewById(R.id.iv_dish_status);
        TextView tvDishName = dishLayout.findViewById(R.id.tv_dish_name);
        TextView tvDishLabel = dishLayout.findViewById(R.id.tv_skip_order_discount_label);
        // Each known type sets its icon and makes it visible. The default branch hides the icon,
        // which also covers TYPE_NONE.
        switch (dishItem.type) {
            case TYPE_DISCOUNT:
                ivDishStatus.setImageResource(R.drawable.food_list_discount);
                ivDishStatus.setVisibility(View.VISIBLE);
                break;
            case TYPE_PRESENT:
                ivDishStatus.setImageResource(R.drawable.food_list_present);
                ivDishStatus.setVisibility(View.VISIBLE);
                break;
            case TYPE_REMOVED:
                ivDishStatus.setImageResource(R.drawable.food_list_remove);
                ivDishStatus.setVisibility(View.VISIBLE);
                break;
            case TYPE_CAMPAIGN:
                ivDishStatus.setImageResource(R.drawable.food_list_campaign);
                ivDishStatus.setVisibility(View.VISIBLE);
                break;
            case TYPE_NONE:
            default:
                ivDishStatus.setVisibility(View.GONE);
                break;
        }
        tvDishName.setText(dishItem.name);
        // GONE removes the label from the layout when the flag is off.
        tvDishLabel.setVisibility(dishItem.showDiscountLabel ? View.VISIBLE : View.GONE);
        return dishLayout;
    }

    /**
     * Holds values read once from the dish record when it is constructed. createNodeView reads the
     * package-private fields directly.
     */
    public static class DishItem {

        int type;
        String name;
        boolean showDiscountLabel;

        public DishItem(OrderDetailDishTOThrift dish) {
            int dishDisplayType = dish.getPreferentialDisplayType();
            boolean status = dish.isDropStatus();
            // Drop status is checked first, so a dropped dish shows the removed icon even if it
            // also has a preferential display type.
            if (status) {
                type = TYPE_REMOVED;
            } else if (2 == dishDisplayType) {
                type = TYPE_DISCOUNT;
            } else if (1 == dishDisplayType) {
                type = TYPE_PRESENT;
            } else if (3 == dishDisplayType) {
                type = TYPE_CAMPAIGN;
            } else {
                type = TYPE_NONE;
            }
            this.name = dish.getFormatDishName();
            // The label shows only when the incompatibility value is exactly 1, and any other
            // value hides it.
            this.showDiscountLabel = 1 == dish.getIsIncompatible();
        }
    }
}
