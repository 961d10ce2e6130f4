/*
 * Shows a plan discount that sets a discount value per dish category. setupContent adds a header
 * row with no arrow, no summary and no divider. setupListeners attaches a category adapter and
 * asks the presenter for all categories. onCategoriesLoaded pairs each categoryDiscounts entry
 * with the loaded categories that share its id, shows the first pair in the header row and lists
 * the rest.
 */
package com.sankuai.erp.component.bosshd.discount.detail.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.component.bosshd.discount.adapter.CategoryDiscountBrowseAdapter;
import com.sankuai.erp.component.bosshd.discount.bean.CategoryDiscount;
import com.sankuai.erp.component.bosshd.discount.bean.DishCateV2Discount;
import com.sankuai.erp.component.bosshd.discount.detail.BaseDiscountDetailFragment;
import com.sankuai.erp.component.bosshd.discount.detail.DiscountDetailContract;
import com.sankuai.erp.component.bosshd.discount.widget.LinearItemLayout;
import com.sankuai.erp.component.bosshd.dish.bean.DishCateV2;

import java.util.ArrayList;
import java.util.List;

/**
 * 方案折扣基本信息
 */

public class SchemaDiscountDetailFragment extends BaseDiscountDetailFragment {

    /**
     * Written again in onCategoriesLoaded, so setupContent must have assigned it before categories
     * arrive.
     */
    private LinearItemLayout extendItem;
    private CategoryDiscountBrowseAdapter categoryAdapter;

    @Override
    protected void setupContent() {
        Log.d(TAG, "extendHeader");
        LinearLayout contentView = this.header.contentLayout;
        View extendView = View.inflate(this.header.contentLayout.getContext(), R.layout.bosshd_discount_header_extend_layout, null);
        this.extendItem = extendView.findViewById(R.id.lil_extend_item);
        this.extendItem.setLabel(AppUtils.getString(R.string.bosshd_discount_cate_discount_value));
        this.extendItem.setIsShowArrow(false);
        View summaryView = extendView.findViewById(R.id.tv_list_summary);
        summaryView.setVisibility(View.GONE);
        View divider = extendView.findViewById(R.id.divider);
        divider.setVisibility(View.GONE);
        contentView.addView(extendView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void setupListeners() {
        Log.d(TAG, "initRecycleView");
        categoryAdapter = new CategoryDiscountBrowseAdapter();
        categoryAdapter.setHeaderView(this.header.headerView);
        categoryAdapter.setFooterView(View.inflate(this.header.contentLayout.getContext(),
                R.layout.bosshd_discount_detail_footer_layout, null));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mRecyclerView.setAdapter(categoryAdapter);

        ((DiscountDetailContract.Presenter) presenter).getAllCategories();
    }

    @Override
    public void onCategoriesLoaded(List<DishCateV2> categories) {
        Log.d(TAG, "refreshCategories");
        List<DishCateV2Discount> cateList = new ArrayList<>();
        // The outer loop runs over the rule entries, so the order follows the rule and not the
        // category list: rules for ids 5 then 9 give 5, 9 even if the categories come as 9, 5. An
        // id that matches no category is dropped, and an id that matches two categories adds both.
        for (CategoryDiscount categoryDiscount : promotion.orderMultiDiscountRule.categoryDiscounts) {
            for (DishCateV2 cate : categories) {
                // The boxed category id is unboxed before comparing it with the int cateId.
                if (categoryDiscount.cateId == cate.id.intValue()) {
                    cateList.add(new DishCateV2Discount(cate, categoryDiscount.value));
                }
            }
        }
        // the first category is shown in the header item, the rest in the list
        if (cateList.size() > 0) {
            // Arguments are the category name, its SPU count (0 when dishSpus is null) and its
            // discount value.
            this.extendItem.setText(AppUtils.getFormattedString(R.string.bosshd_discount_cate_discount_value_item,
                    cateList.get(0).dishCateV2.name,
                    cateList.get(0).dishCateV2.dishSpus == null ? 0 : cateList.get(0).dishCateV2.dishSpus.size(),
                    cateList.get(0).discountValue));
            // Removed so the category shown in the header row is not repeated in the list. When
            // nothing matched, the row text is left unset and the list is empty.
            cateList.remove(0);
        }
        categoryAdapter.setNewData(cateList);
    }
}
