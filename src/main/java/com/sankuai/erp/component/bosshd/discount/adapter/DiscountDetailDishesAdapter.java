/*
 * Shows each dish as a single read-only line with its formatted name.
 */
package com.sankuai.erp.component.bosshd.discount.adapter;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.dish.bean.DishSkuItem;
import com.sankuai.erp.widget.recyclerviewadapter.BaseQuickAdapter;
import com.sankuai.erp.widget.recyclerviewadapter.BaseViewHolder;

public class DiscountDetailDishesAdapter extends BaseQuickAdapter<DishSkuItem, BaseViewHolder> {

    public DiscountDetailDishesAdapter() {
        super(R.layout.bosshd_simple_dish_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, DishSkuItem item) {
        bindDish(holder, item);
    }

    protected void bindDish(BaseViewHolder holder, DishSkuItem dishSkuItem) {
        holder.setText(R.id.tv_dish_simple, dishSkuItem.getFormatName());
    }

}
