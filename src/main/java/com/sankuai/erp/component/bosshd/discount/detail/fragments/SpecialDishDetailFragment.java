/*
 * Shows a special-price dish discount. setupContent builds a header row with a percent unit and a
 * summary of how many SKU ids the rule names. setupListeners attaches the dish adapter, asks the
 * presenter for categories, writes the rule value into the row and passes that value to the
 * adapter with the flag false. onCategoriesLoaded lists the loaded SKU items whose ids are in
 * itemSpecialRule.skuIds.
 */
package com.sankuai.erp.component.bosshd.discount.detail.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.component.bosshd.discount.adapter.DishDiscountDetailBrowseAdapter;
import com.sankuai.erp.component.bosshd.discount.detail.BaseDiscountDetailFragment;
import com.sankuai.erp.component.bosshd.discount.detail.DiscountDetailContract;
import com.sankuai.erp.component.bosshd.discount.widget.LinearItemLayout;
import com.sankuai.erp.component.bosshd.dish.bean.DishCateV2;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.util.List;

/**
 * 特价菜打折
 */

public class SpecialDishDetailFragment extends BaseDiscountDetailFragment {
    private DishDiscountDetailBrowseAdapter dishAdapter;

    private LinearItemLayout extendItem;
    /**
     * Set once in setupContent from the configured ids, and not updated when categories load.
     */
    private TextView summaryView;

    @Override
    protected void setupContent() {
        SdkLog.debug(TAG, "extendHeader");
        LinearLayout contentView = header.contentLayout;
        View extendView = View.inflate(header.contentLayout.getContext(), R.layout.bosshd_discount_header_extend_layout, null);
        extendItem = extendView.findViewById(R.id.lil_extend_item);
        extendItem.setLabel(AppUtils.getString(R.string.bosshd_discount_dish_discount_value));
        // The unit shows the percent string beside the value, so the row text set later is only
        // the bare number.
        extendItem.setIsShowUnit(true);
        extendItem.setIsShowArrow(false);
        extendItem.setInputUnit(AppUtils.getString(R.string.bosshd_statement_percent));
        summaryView = extendView.findViewById(R.id.tv_list_summary);
        summaryView.setVisibility(View.VISIBLE);
        // The count is 0 when skuIds is null. Otherwise it is the number of ids, whether or not
        // each one matches a loaded dish.
        summaryView.setText(AppUtils.getFormattedString(R.string.bosshd_discount_dish,
                promotion.itemSpecialRule.skuIds == null ? 0 : promotion.itemSpecialRule.skuIds.size()));
        contentView.addView(extendView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void setupListeners() {
        SdkLog.debug(TAG, "initRecycleView");
        dishAdapter = new DishDiscountDetailBrowseAdapter();

        dishAdapter.setHeaderView(header.headerView);
        dishAdapter.setFooterView(View.inflate(header.contentLayout.getContext(), R.layout.bosshd_discount_detail_footer_layout, null));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(dishAdapter);

        ((DiscountDetailContract.Presenter) presenter).getAllCategories();
        // The row text is set here, not in setupContent, so extendItem must already have been
        // assigned by setupContent or this call fails.
        extendItem.setText(String.valueOf(promotion.itemSpecialRule.value));
        // setDiscount runs after getAllCategories, so a callback that arrives synchronously sets the
        // data before the discount.
        dishAdapter.setDiscount(promotion.itemSpecialRule.value, false);
    }

    @Override
    public void onCategoriesLoaded(List<DishCateV2> categories) {
        SdkLog.debug(TAG, "refreshCategories");
        // Only SKU items whose ids are listed in the rule are shown. An empty or unmatched id list
        // leaves just the header and footer.
        dishAdapter.setNewData(filterSkuItems(categories, promotion.itemSpecialRule.skuIds));
    }
}
