/*
 * Shows a sectioned list of dishes in which header rows carry a title and an operate control, and
 * item rows carry a dish's formatted name and a delete control. The first header row splits the
 * list into two groups. getDishesBeforeHeader and getDishesAfterHeader both find that row through
 * findFirstHeaderIndex, then collect the dishes on their side of it and skip header rows. Clicks
 * on the operate and delete controls are only registered with the adapter, so whoever listens on
 * the adapter handles them.
 */
package com.sankuai.erp.component.bosshd.discount.adapter;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.discount.bean.DiscountDishSection;
import com.sankuai.erp.component.bosshd.dish.bean.DishSkuItem;
import com.sankuai.erp.widget.recyclerviewadapter.BaseSectionQuickAdapter;
import com.sankuai.erp.widget.recyclerviewadapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BuyGiveDishesSectionAdapter extends BaseSectionQuickAdapter<DiscountDishSection, BaseViewHolder> {

    public BuyGiveDishesSectionAdapter(List<DiscountDishSection> data) {
        // The item-row layout comes first and the header-row layout second; convert binds rows
        // built from the first, convertHead rows built from the second.
        super(R.layout.bosshd_buy_give_dishes_item, R.layout.bosshd_buy_give_dishes_group, data);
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
        holder.setText(R.id.tv_section_title, item.header);
        // The title text is still set, but the view is hidden when sectionType is 0, so a section
        // of that type shows only its operate control.
        holder.setGone(R.id.tv_section_title, item.sectionType == 0);
        holder.addOnClickListener(R.id.tv_footer_operate);
    }

    protected void bindItem(BaseViewHolder holder, DiscountDishSection item) {
        final DishSkuItem dishSkuItem = item.t;
        holder.setText(R.id.tv_dish_detail, dishSkuItem.getFormatName());
        holder.addOnClickListener(R.id.iv_delete);
    }

    /**
     * Returns the index of the first header row, or 0 when the list has no header. For example,
     * [dish, dish, header, dish] gives 2.
     */
    public int findFirstHeaderIndex() {
        int firstHeaderIndex = 0;
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isHeader) {
                firstHeaderIndex = i;
                break;
            }
        }
        return firstHeaderIndex;
    }

    public List<DishSkuItem> getDishesAfterHeader() {
        List<DishSkuItem> dishes = new ArrayList<>();
        int firstHeader = findFirstHeaderIndex();
        // Scanning starts one past the header, so the header row itself is never read; with [dish,
        // dish, header, dish] this yields the last dish only.
        for (int i = firstHeader + 1; i < getData().size(); i++) {
            if (!getData().get(i).isHeader) {
                dishes.add(getData().get(i).t);
            }
        }
        return dishes;
    }

    public List<DishSkuItem> getDishesBeforeHeader() {
        List<DishSkuItem> dishes = new ArrayList<>();
        int firstHeader = findFirstHeaderIndex();
        // The end bound is exclusive, so with the same example this yields the two dishes at
        // indices 0 and 1.
        for (int i = 0; i < firstHeader; i++) {
            if (!getData().get(i).isHeader) {
                dishes.add(getData().get(i).t);
            }
        }
        return dishes;
    }

}
