/*
 * Lists dish categories, each with an editable discount field and a count of the dishes it holds,
 * and writes the edited discount straight back into the bound DishCateV2Discount. Every edit also
 * runs an optional change listener so the owner can react. validateDiscounts then checks the
 * values that were set before they are used.
 */
package com.sankuai.erp.component.bosshd.discount.adapter;

import android.view.View;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.ToastUtils;
import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.component.bosshd.discount.bean.DishCateV2Discount;
import com.sankuai.erp.widget.recyclerviewadapter.BaseQuickAdapter;
import com.sankuai.erp.widget.recyclerviewadapter.BaseViewHolder;
import com.sankuai.erp.widget.view.DiscountEdit;

public class CategoryDiscountAdapter extends BaseQuickAdapter<DishCateV2Discount, CategoryDiscountAdapter.ViewHolder> {

    /**
     * Optional; it runs after every discount edit in any row and is skipped while unset.
     */
    private Runnable changeListener;

    public CategoryDiscountAdapter() {
        super(R.layout.bosshd_category_discount_item);
    }

    @Override
    protected void convert(ViewHolder helper, DishCateV2Discount item) {
        bindCategory(helper, item);
    }

    /**
     * The discount listener is replaced on each bind, so a recycled edit view only writes into the
     * item it currently shows.
     */
    protected void bindCategory(ViewHolder holder, final DishCateV2Discount item) {
        holder.setText(R.id.tv_dish_category_name, item.dishCateV2.name);
        DiscountEdit discountEdit = (DiscountEdit) holder.getView(R.id.et_input_category_discount);
        discountEdit.setDiscountChangedListener(new DiscountEdit.OnDiscountChangedListener() {
            @Override
            public void onDiscountChanged(int value) {
                // A value of 0 or below clears the discount to null, which validateDiscounts
                // treats as "no discount" and skips.
                if (value > 0) {
                    item.discountValue = value;
                } else {
                    item.discountValue = null;
                }
                if (changeListener != null) {
                    changeListener.run();
                }
            }
        });
        // A null discount is shown as 0 because the edit view takes a primitive int.
        if (item.discountValue != null) {
            discountEdit.setDiscount(item.discountValue);
        } else {
            discountEdit.setDiscount(0);
        }
        // A category whose dishSpus list is null counts as having 0 dishes.
        holder.setText(R.id.tv_category_dish_count, AppUtils.getFormattedString(R.string.bosshd_dish_count_of_category, item.dishCateV2.dishSpus == null ? 0 : item.dishCateV2.dishSpus.size()));
    }

    /**
     * Unset discounts pass. The first set value outside 1..100 shows a hint toast and returns
     * false, so 0 or 101 fails and 100 passes.
     */
    public boolean validateDiscounts() {
        for (DishCateV2Discount dishCateV2Discount : getData()) {
            if (dishCateV2Discount.discountValue != null) {
                if (dishCateV2Discount.discountValue > 100 || dishCateV2Discount.discountValue < 1) {
                    ToastUtils.showShortRes(R.string.bosshd_discount_schema_percent_value_hint);
                    return false;
                }
            }
        }
        return true;
    }

    public void setChangeListener(Runnable changeListener) {
        this.changeListener = changeListener;
    }

    class ViewHolder extends BaseViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

    }
}
