/*
 * Lists dishes read-only, with the price each one would get under the current discount settings.
 * setDiscount stores a value and a mode and rebinds every row, and bindDish turns each dish's
 * price into the text shown.
 */
package com.sankuai.erp.component.bosshd.discount.adapter;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.dish.bean.DishSkuItem;
import com.sankuai.erp.framework.util.MoneyUtils;
import com.sankuai.erp.widget.recyclerviewadapter.BaseQuickAdapter;
import com.sankuai.erp.widget.recyclerviewadapter.BaseViewHolder;

public class DishDiscountDetailBrowseAdapter extends BaseQuickAdapter<DishSkuItem, BaseViewHolder> {
    /**
     * Null means no discount, and the original price is shown.
     */
    private Integer discountValue;
    /**
     * False treats discountValue as a percentage of the price; true treats it as an amount taken
     * off the price in fen.
     */
    private boolean subtractMode = false;

    public DishDiscountDetailBrowseAdapter() {
        super(R.layout.bosshd_category_discount_value_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, DishSkuItem item) {
        bindDish(helper, item);
    }

    protected void bindDish(BaseViewHolder holder, final DishSkuItem item) {
        LinearLayout container = holder.getView(R.id.layout_container);
        // Same shared row layout as the category browser, but aligned left here.
        container.setGravity(Gravity.LEFT);
        TextView textView = holder.getView(R.id.tv_category_dish_count_value);
        if (!subtractMode) {
            if (discountValue == null) {
                textView.setText(textView.getContext().getString(R.string.bosshd_discount_dish_tag, item.getFormatName(), MoneyUtils.formatFenAsYuan(item.skuV2.price)));
            } else {
                // Percentage mode: with discountValue 85 and a price of 2000 fen, round(85 * 2000
                // * 0.01f) gives 1700 fen.
                int fenAmount = Math.round(discountValue * item.skuV2.price * 0.01f);
                textView.setText(textView.getContext().getString(R.string.bosshd_discount_dish_tag, item.getFormatName(), MoneyUtils.formatFenAsYuan(fenAmount)));
            }
        } else {
            if (discountValue == null) {
                textView.setText(textView.getContext().getString(R.string.bosshd_discount_dish_tag, item.getFormatName(), MoneyUtils.formatFenAsYuan(item.skuV2.price)));
            } else {
                // Subtract mode takes discountValue off in fen as is: a price of 2000 with a
                // discountValue of 500 gives 1500, and a result of 0 or below is shown as 0.
                int fenAmount = item.skuV2.price - discountValue;
                if (fenAmount <= 0) {
                    fenAmount = 0;
                }
                textView.setText(textView.getContext().getString(R.string.bosshd_discount_dish_tag, item.getFormatName(), MoneyUtils.formatFenAsYuan(fenAmount)));
            }
        }
    }

    /**
     * Rebinds every row because the new setting changes the text of each one.
     */
    public void setDiscount(Integer discountValue, boolean subtractMode) {
        this.discountValue = discountValue;
        this.subtractMode = subtractMode;
        notifyDataSetChanged();
    }
}
