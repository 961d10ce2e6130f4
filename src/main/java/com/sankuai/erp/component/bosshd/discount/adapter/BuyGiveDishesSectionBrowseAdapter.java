/*
 * Read-only counterpart of the buy-and-give section list: header rows show the section title and
 * item rows show a dish's formatted name. Neither kind of row registers a click control.
 */
package com.sankuai.erp.component.bosshd.discount.adapter;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.discount.bean.DiscountDishSection;
import com.sankuai.erp.widget.recyclerviewadapter.BaseSectionQuickAdapter;
import com.sankuai.erp.widget.recyclerviewadapter.BaseViewHolder;

import java.util.List;

public class BuyGiveDishesSectionBrowseAdapter extends BaseSectionQuickAdapter<DiscountDishSection, BaseViewHolder> {

    public BuyGiveDishesSectionBrowseAdapter(List<DiscountDishSection> data) {
        // Uses a plain dish row for items and a group row for headers, which differ from the
        // editable adapter's layouts.
        super(R.layout.bosshd_simple_dish_item, R.layout.bosshd_buy_give_group_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscountDishSection item) {
        bindItem(helper, item);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, DiscountDishSection item) {
        bindHeader(helper, item);
    }

    protected void bindHeader(BaseViewHolder holder, DiscountDishSection item) {
        holder.setText(R.id.tv_buy_group_name, item.header);
    }

    protected void bindItem(BaseViewHolder holder, DiscountDishSection item) {
        holder.setText(R.id.tv_dish_simple, item.t.getFormatName());
    }

}
