/*
 * Shows the details of a buy-and-give promotion. setupContent adds a rule row to the shared
 * header, filled from itemBuyFreeRule's count and additionalCount. setupListeners attaches a
 * sectioned adapter that shows only the two section headers, then asks the presenter for all
 * categories. onCategoriesLoaded rebuilds the list from those categories: the items matching
 * skuIds go under the buy header (type 0) and the items matching additionalSkuIds go under the
 * give header (type 1).
 */
package com.sankuai.erp.component.bosshd.discount.detail.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.component.bosshd.discount.adapter.BuyGiveDishesSectionBrowseAdapter;
import com.sankuai.erp.component.bosshd.discount.bean.DiscountDishSection;
import com.sankuai.erp.component.bosshd.discount.detail.BaseDiscountDetailFragment;
import com.sankuai.erp.component.bosshd.discount.detail.DiscountDetailContract;
import com.sankuai.erp.component.bosshd.discount.widget.LinearItemLayout;
import com.sankuai.erp.component.bosshd.dish.bean.DishCateV2;
import com.sankuai.erp.component.bosshd.dish.bean.DishSkuItem;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 买赠
 */

public class BuyGiveDetailFragment extends BaseDiscountDetailFragment {

    private LinearItemLayout extendItem;
    /**
     * Created in setupListeners and refilled in onCategoriesLoaded, so a category callback that
     * arrives before setupListeners would find it null.
     */
    private BuyGiveDishesSectionBrowseAdapter browseAdapter;

    @Override
    protected void setupContent() {
        SdkLog.debug(TAG, "extendHeader");
        LinearLayout contentView = header.contentLayout;
        // Inflated with no parent, so the layout params are given explicitly when the view is
        // added below.
        View extendView = View.inflate(header.contentLayout.getContext(), R.layout.bosshd_discount_header_extend_layout, null);
        this.extendItem = extendView.findViewById(R.id.lil_extend_item);
        this.extendItem.setLabel(AppUtils.getString(R.string.bosshd_discount_buy_give_rule));
        // The format takes the buy count first and the extra count second, so count 2 and
        // additionalCount 1 fill it with 2, then 1.
        this.extendItem.setText(AppUtils.getFormattedString(R.string.bosshd_discount_buy_give_rule_format,
                promotion.itemBuyFreeRule.count,
                promotion.itemBuyFreeRule.additionalCount));
        View summaryView = extendView.findViewById(R.id.tv_list_summary);
        summaryView.setVisibility(View.GONE); // 无商品汇总
        contentView.addView(extendView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void setupListeners() {
        SdkLog.debug(TAG, "initRecycleView");
        // These header-only sections let both section titles show while the categories are still
        // loading.
        List<DiscountDishSection> sections = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // section type 0: dishes to buy, 1: dishes given
        sections.add(new DiscountDishSection(true, AppUtils.getString(R.string.bosshd_discount_dish_no_count), 0));
        sections.add(new DiscountDishSection(true, AppUtils.getString(R.string.bosshd_give_dish), 1));
        browseAdapter = new BuyGiveDishesSectionBrowseAdapter(sections);
        // The promotion header becomes the adapter's header view, so it scrolls with the dish list
        // rather than staying fixed.
        browseAdapter.setHeaderView(header.headerView);
        browseAdapter.setFooterView(View.inflate(header.contentLayout.getContext(),
                R.layout.bosshd_discount_detail_footer_layout, null));
        mRecyclerView.setAdapter(browseAdapter);

        ((DiscountDetailContract.Presenter) presenter).getAllCategories();
    }

    @Override
    public void onCategoriesLoaded(List<DishCateV2> categories) {
        SdkLog.debug(TAG, "refreshCategories");
        List<DiscountDishSection> sectionList = new ArrayList<>();

        // Each list holds the SKU items from the loaded categories whose ids appear in the given
        // rule's id list.
        List<DishSkuItem> buyItems = filterSkuItems(categories, promotion.itemBuyFreeRule.skuIds);
        List<DishSkuItem> giveItems = filterSkuItems(categories, promotion.itemBuyFreeRule.additionalSkuIds);

        // The list is rebuilt from scratch on each callback, so a repeated load replaces the
        // sections instead of appending to them. For example, 2 buy items and 1 give item give 5
        // entries: header 0, two items, header 1, one item.
        sectionList.add(new DiscountDishSection(true, AppUtils.getString(R.string.bosshd_discount_dish_no_count), 0));
        for (DishSkuItem item : buyItems) {
            sectionList.add(new DiscountDishSection(item, 0));
        }

        sectionList.add(new DiscountDishSection(true, AppUtils.getString(R.string.bosshd_give_dish), 1));
        for (DishSkuItem item : giveItems) {
            sectionList.add(new DiscountDishSection(item, 1));
        }

        // Replaces the placeholder sections set in setupListeners.
        browseAdapter.setNewData(sectionList);
    }
}
