/*
 * Shows the detail of a whole-order discount rule read from promotion.orderDiscountRule.
 * setupContent adds a header row with the discount value and a percent unit, plus a label over the
 * list. setupListeners builds the list adapter with the shared header and a footer, then asks the
 * presenter for all categories. onCategoriesLoaded receives them, keeps only the SKUs the rule
 * lists and hands those to the adapter. The dish list is therefore filled only by that later
 * callback.
 */
package com.sankuai.erp.component.bosshd.discount.detail.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.component.bosshd.discount.adapter.DiscountDetailDishesAdapter;
import com.sankuai.erp.component.bosshd.discount.detail.BaseDiscountDetailFragment;
import com.sankuai.erp.component.bosshd.discount.detail.DiscountDetailContract;
import com.sankuai.erp.component.bosshd.discount.widget.LinearItemLayout;
import com.sankuai.erp.component.bosshd.dish.bean.DishCateV2;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.util.List;

/**
 * 整单打折
 */

public class WholeOrderDiscountDetailFragment extends BaseDiscountDetailFragment {

    private DiscountDetailDishesAdapter dishesAdapter;
    private TextView summaryView;
    private LinearItemLayout extendItem;

    @Override
    protected void setupContent() {
        SdkLog.debug(TAG, "extendHeader");
        LinearLayout contentView = header.contentLayout;
        // Inflated with no parent, so the LayoutParams passed to addView at the end decide its
        // width and height.
        View extendView = View.inflate(header.contentLayout.getContext(), R.layout.bosshd_discount_header_extend_layout, null);
        extendItem = extendView.findViewById(R.id.lil_extend_item);
        extendItem.setLabel(AppUtils.getString(R.string.bosshd_discount_whole_order_value));
        extendItem.setIsShowUnit(true);
        extendItem.setIsShowArrow(false);
        extendItem.setInputUnit("%");
        // The value is shown raw through String.valueOf, followed by the "%" unit.
        extendItem.setText(String.valueOf(promotion.orderDiscountRule.value));
        summaryView = extendView.findViewById(R.id.tv_list_summary);
        // The summary is a fixed label with no count, unlike the other detail fragments.
        summaryView.setText(AppUtils.getString(R.string.bosshd_discount_exclude_dishes));
        summaryView.setVisibility(View.VISIBLE);
        contentView.addView(extendView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void setupListeners() {
        SdkLog.debug(TAG, "initRecycleView");
        // Created without data; its rows arrive only through onCategoriesLoaded.
        dishesAdapter = new DiscountDetailDishesAdapter();

        dishesAdapter.setHeaderView(header.headerView);
        dishesAdapter.setFooterView(View.inflate(header.contentLayout.getContext(), R.layout.bosshd_discount_detail_footer_layout, null));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(dishesAdapter);

        ((DiscountDetailContract.Presenter) presenter).getAllCategories();
    }

    @Override
    public void onCategoriesLoaded(List<DishCateV2> categories) {
        // setNewData replaces the whole list, so a repeated callback shows only the latest
        // filtered result.
        SdkLog.debug(TAG, "refreshCategories");
        // The list shows the dishes the rule excludes (excludeSkuIds), not the discounted ones.
        dishesAdapter.setNewData(filterSkuItems(categories, promotion.orderDiscountRule.excludeSkuIds));
    }
}
