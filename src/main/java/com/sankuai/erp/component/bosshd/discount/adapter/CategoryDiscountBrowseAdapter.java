/*
 * Shows one read-only line per category, formatting its name, its dish count and its discount
 * value into a single text. Null dishSpus counts as 0 dishes.
 */
package com.sankuai.erp.component.bosshd.discount.adapter;

import android.view.Gravity;
import android.widget.LinearLayout;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.component.bosshd.discount.bean.DishCateV2Discount;
import com.sankuai.erp.widget.recyclerviewadapter.BaseQuickAdapter;
import com.sankuai.erp.widget.recyclerviewadapter.BaseViewHolder;

public class CategoryDiscountBrowseAdapter extends BaseQuickAdapter<DishCateV2Discount, BaseViewHolder> {

    public CategoryDiscountBrowseAdapter() {
        super(R.layout.bosshd_category_discount_value_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, DishCateV2Discount item) {
        bindCategory(helper, item);
    }

    protected void bindCategory(BaseViewHolder holder, final DishCateV2Discount item) {
        // This row layout is shared with other adapters in this package, so alignment is set on
        // each bind instead of taken from the layout.
        LinearLayout container = holder.getView(R.id.layout_container);
        container.setGravity(Gravity.RIGHT);
        holder.setText(R.id.tv_category_dish_count_value, AppUtils.getFormattedString(R.string.bosshd_discount_cate_discount_value_item, item.dishCateV2.name, item.dishCateV2.dishSpus == null ? 0 : item.dishCateV2.dishSpus.size(), item.discountValue));
    }

}
