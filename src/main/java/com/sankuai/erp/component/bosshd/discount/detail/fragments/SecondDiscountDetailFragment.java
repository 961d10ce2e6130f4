/*
 * Shows a promotion on a second portion of a dish, either as a percentage discount or as a fixed
 * reduction. setupContent writes the promotion type and value into a header row and the number of
 * configured SKU ids into a summary line. setupListeners attaches the dish adapter, asks the
 * presenter for categories and passes the rule value to the adapter with a flag that depends on
 * the type. onCategoriesLoaded lists the loaded SKU items whose ids are in the rule.
 */
package com.sankuai.erp.component.bosshd.discount.detail.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.component.bosshd.discount.DiscountConst;
import com.sankuai.erp.component.bosshd.discount.adapter.DishDiscountDetailBrowseAdapter;
import com.sankuai.erp.component.bosshd.discount.detail.BaseDiscountDetailFragment;
import com.sankuai.erp.component.bosshd.discount.detail.DiscountDetailContract;
import com.sankuai.erp.component.bosshd.discount.widget.LinearItemLayout;
import com.sankuai.erp.component.bosshd.dish.bean.DishCateV2;
import com.sankuai.erp.framework.util.MoneyUtils;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.util.List;

/**
 * 第二份菜品打折/减钱
 */

public class SecondDiscountDetailFragment extends BaseDiscountDetailFragment {

    private DishDiscountDetailBrowseAdapter dishAdapter;
    private TextView summaryView;
    /**
     * Assigned only in setupContent.
     */
    private LinearItemLayout extendItem;

    @Override
    protected void setupContent() {
        SdkLog.debug(TAG, "extendHeader");
        LinearLayout contentView = header.contentLayout;
        View extendView = View.inflate(header.contentLayout.getContext(), R.layout.bosshd_discount_header_extend_layout, null);
        this.extendItem = extendView.findViewById(R.id.lil_extend_item);
        this.extendItem.setLabel(AppUtils.getString(R.string.bosshd_discount_second_dish_type));
        this.extendItem.setIsShowArrow(false);
        // For SECOND_DISCOUNT the raw value fills the discount format. For SECOND_REDUCTION the
        // value is treated as fen and converted with formatFenAsYuan. Any other type leaves the
        // row text unset.
        if (promotion.getPreferenceType() == DiscountConst.CampaignPreferenceType.SECOND_DISCOUNT) {
            this.extendItem.setText(AppUtils.getFormattedString(R.string.bosshd_discount_second_dish_discount_format,
                    promotion.itemSecondDiscountRule.value));
        } else if (promotion.getPreferenceType() == DiscountConst.CampaignPreferenceType.SECOND_REDUCTION) {
            this.extendItem.setText(AppUtils.getFormattedString(R.string.bosshd_discount_second_dish_reduce_format,
                    MoneyUtils.formatFenAsYuan(promotion.itemSecondDiscountRule.value)));
        }
        this.summaryView = extendView.findViewById(R.id.tv_list_summary);
        this.summaryView.setVisibility(View.VISIBLE);
        // The count comes from the configured ids (0 when the list is null), so 3 ids show 3 even
        // if fewer of them match a loaded dish.
        this.summaryView.setText(AppUtils.getFormattedString(R.string.bosshd_discount_dish,
                promotion.itemSecondDiscountRule.skuIds == null ? 0 : promotion.itemSecondDiscountRule.skuIds.size()));
        contentView.addView(extendView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

    }

    @Override
    protected void setupListeners() {
        SdkLog.debug(TAG, "initRecycleView");
        dishAdapter = new DishDiscountDetailBrowseAdapter();

        dishAdapter.setHeaderView(header.headerView);
        // The footer is inflated with no parent, as in the header row.
        dishAdapter.setFooterView(View.inflate(header.contentLayout.getContext(), R.layout.bosshd_discount_detail_footer_layout, null));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(dishAdapter);

        ((DiscountDetailContract.Presenter) presenter).getAllCategories();

        // The else branch takes every type other than SECOND_DISCOUNT, including types that got no
        // header text above. setDiscount runs after getAllCategories, so a callback that arrives
        // synchronously sets the data before the discount.
        if (promotion.getPreferenceType() == DiscountConst.CampaignPreferenceType.SECOND_DISCOUNT) {
            dishAdapter.setDiscount(promotion.itemSecondDiscountRule.value, false);
        } else {
            dishAdapter.setDiscount(promotion.itemSecondDiscountRule.value, true);
        }
    }

    @Override
    public void onCategoriesLoaded(List<DishCateV2> categories) {
        SdkLog.debug(TAG, "refreshCategories");
        // The listed items can be fewer than the summary count, because ids that match no loaded
        // SKU are left out.
        dishAdapter.setNewData(filterSkuItems(categories, promotion.itemSecondDiscountRule.skuIds));
    }
}
