/*
 * Lists dishes with their formatted names and a delete control whose clicks are only registered
 * with the adapter. The row views are looked up once in the custom holder.
 */
package com.sankuai.erp.component.bosshd.discount.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.dish.bean.DishSkuItem;
import com.sankuai.erp.widget.recyclerviewadapter.BaseQuickAdapter;
import com.sankuai.erp.widget.recyclerviewadapter.BaseViewHolder;

public class DiscountDishesAdapter extends BaseQuickAdapter<DishSkuItem, DiscountDishesAdapter.ViewHolder> {

    public DiscountDishesAdapter() {
        super(R.layout.bosshd_exclude_discount_dish_item);
    }

    @Override
    protected void convert(ViewHolder helper, DishSkuItem item) {
        bindDish(helper, item);
    }

    protected void bindDish(ViewHolder holder, DishSkuItem dishSkuItem) {
        holder.setText(R.id.tv_dish_detail, dishSkuItem.getFormatName());
        // Registering the child click lets the adapter's listener find out which row's delete was
        // tapped.
        holder.addOnClickListener(R.id.iv_delete);
    }

    /**
     * Caches the name text and delete icon found in the row layout when the holder is created.
     */
    class ViewHolder extends BaseViewHolder {
        public TextView detailText;
        public ImageView deleteButton;

        public ViewHolder(View itemView) {
            super(itemView);
            detailText = itemView.findViewById(R.id.tv_dish_detail);
            deleteButton = itemView.findViewById(R.id.iv_delete);
        }

    }
}
