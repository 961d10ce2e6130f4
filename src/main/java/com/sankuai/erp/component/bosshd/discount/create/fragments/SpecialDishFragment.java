/*
 * Screen for a dish special-price promotion: one discount value applied to a chosen set of dishes.
 * The shared header goes into a two-column grid as its header view, the chosen dishes fill the
 * grid body, and a footer button opens a dish picker whose result replaces the list. Each edit of
 * the discount value re-prices the adapter and schedules a name update. In edit mode the saved
 * value is restored and, when sku ids exist, categories are requested so showCategories can
 * rebuild the list. showEmpty validates the input, then builds the promotion and hands it to the
 * presenter.
 */
package com.sankuai.erp.component.bosshd.discount.create.fragments;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.component.bosshd.common.util.ToastUtils;
import com.sankuai.erp.component.bosshd.common.widget.dish.SelectDishDialog;
import com.sankuai.erp.component.bosshd.discount.adapter.SpecialPriceDishAdapter;
import com.sankuai.erp.component.bosshd.discount.bean.ItemSpecialRule;
import com.sankuai.erp.component.bosshd.discount.bean.Promotion;
import com.sankuai.erp.component.bosshd.discount.create.DiscountCreatePresenter;
import com.sankuai.erp.component.bosshd.discount.widget.LinearItemLayout;
import com.sankuai.erp.component.bosshd.discount.widget.SimpleDividerDecoration;
import com.sankuai.erp.component.bosshd.dish.bean.DishCateV2;
import com.sankuai.erp.component.bosshd.dish.bean.DishSkuItem;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.widget.recyclerviewadapter.BaseQuickAdapter;
import com.sankuai.erp.widget.view.DiscountEdit;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜品特价管理
 */
public class SpecialDishFragment extends BaseDiscountCreateFragment implements View.OnClickListener {
    private RecyclerView recyclerView;
    /**
     * Holds the selected dishes; its data list is the source of the sku ids that showEmpty
     * submits.
     */
    private SpecialPriceDishAdapter adapter;
    /**
     * Footer row whose operate button opens the dish picker.
     */
    private View footerView;

    @Override
    protected void initView(View view) {
        super.initView(view);
        recyclerView = view.findViewById(R.id.recycleView);
        footerView = View.inflate(view.getContext(), R.layout.bosshd_discount_footer_layout, null);
        footerView.findViewById(R.id.tv_footer_operate).setOnClickListener(this);
        setupRecyclerView(view);
    }

    /**
     * 设置公共Header
     */
    @Override
    protected void setupHeader() {
        SdkLog.debug(TAG, "expandCommonHeader");
        getCommonHeader().setExpandedState(true);

        // The header's extra input row is turned into a discount input, given focus, and has its
        // keyboard shown.
        final LinearItemLayout discountLayout = getCommonHeader().getExpandItem();
        discountLayout.setType(LinearItemLayout.Type.InputDiscount);
        discountLayout.setLabel(R.string.bosshd_discount_dish_discount_value);
        discountLayout.getDiscountEdit().focusAndShowKeyboard();
        discountLayout.getDiscountEdit().setDiscountChangedListener(new DiscountEdit.OnDiscountChangedListener() {
            @Override
            public void onDiscountChanged(int value) {
                // For example, 85 is passed through unchanged, while 0 becomes 100. The false
                // argument goes to the adapter unchanged.
                adapter.setDiscount(value <= 0 ? 100 : value, false);     // 0折显示为原价
                scheduleNameUpdate();
            }
        });

        // The dish-count title starts at 0 and is rewritten by updateDishCount and the remove
        // handler as the list changes.
        getCommonHeader().getOperateTitle().setText(AppUtils.getFormattedString(R.string.bosshd_discount_dish, 0));
        getCommonHeader().getOperateText().setVisibility(View.GONE);
    }

    @Override
    protected String getDefaultTitle(Promotion promotion) {
        if (promotion.itemSpecialRule != null) {
            return formatDiscount(promotion.itemSpecialRule.value);
        }
        return "";
    }

    @Override
    protected String getDefaultName() {
        return formatDiscount(getCommonHeader().getExpandItem().getDiscountEdit().getDiscount());
    }

    /**
     * The value is read as tenths: 85 gives intPart 8 and decimalPart 5, producing "特价菜8.5折",
     * while 80 drops the decimal and produces "特价菜8折".
     */
    private String formatDiscount(int discount) {
        int intPart = discount / 10;
        int decimalPart = discount % 10;
        if (decimalPart == 0) {
            return "特价菜" + intPart + "折";
        }
        return "特价菜" + intPart + "." + decimalPart + "折";
    }

    /**
     * 设置Recycler View
     */
    private void setupRecyclerView(View root) {
        SdkLog.debug(TAG, "fillDataToRecyclerView");
        adapter = new SpecialPriceDishAdapter();
        adapter.setHeaderView(getCommonHeader().getHeaderView());
        adapter.setFooterView(footerView);
        // Both the header and the footer are registered with the adapter and set non-flow, so they
        // are not laid out like ordinary grid cells.
        adapter.setHeaderViewAsFlow(false);
        adapter.setFooterViewAsFlow(false);
        recyclerView.addItemDecoration(new SimpleDividerDecoration(root.getContext(), 2,
                root.getContext().getResources().getDimensionPixelOffset(R.dimen.xn60), true, true));

        GridLayoutManager manager = new GridLayoutManager(root.getContext(), 2);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        // A child click removes the dish at that position and refreshes the count title. The outer
        // adapter is used by name because the lambda parameter shadows it.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SpecialDishFragment.this.adapter.remove(position);
                getCommonHeader().getOperateTitle().setText(AppUtils.getFormattedString(R.string.bosshd_discount_dish,
                        SpecialDishFragment.this.adapter.getData().size()));
            }
        });

        // In edit mode the saved discount is restored. Categories are fetched only when the rule
        // lists sku ids, and showCategories then turns those ids back into dish items.
        if (isEditMode() && promotion.itemSpecialRule != null) {
            getCommonHeader().getExpandItem().getDiscountEdit().setDiscount(promotion.itemSpecialRule.value);
            if (promotion.itemSpecialRule.skuIds != null && promotion.itemSpecialRule.skuIds.size() > 0) {
                ((DiscountCreatePresenter) presenter).getAllCategories();
            }
        }
    }

    @Override
    protected void refreshTitle() {
        mTvTitle.setText(R.string.bosshd_discount_special_dish);
        mTvTitleHint.setText(R.string.bosshd_discount_special_dish_hint);
    }

    @Override
    public void showEmpty() {
        // This is the submit path. Nothing is written to promotion unless every check
        // passes.
        if (!validateInput()) {
            return;
        }

        SdkLog.debug(TAG, "commitEditDiscount");
        // Every field written below replaces the promotion's previous value, so an edited
        // promotion is fully overwritten by the current screen state.
        promotion.title = getCommonHeader().nameItem.getInputText();
        promotion.target = 2;
        promotion.type = 3;
        ItemSpecialRule itemSpecialRule = new ItemSpecialRule();
        itemSpecialRule.skuIds = new ArrayList<>();
        // The rule is rebuilt from scratch with the value from the input and the ids of every dish
        // currently in the adapter.
        itemSpecialRule.value = getCommonHeader().getExpandItem().getDiscountEdit().getDiscount();
        for (DishSkuItem item : adapter.getData()) {
            // Each sku id goes through intValue before being boxed as a Long.
            itemSpecialRule.skuIds.add(Long.valueOf(item.skuV2.id.intValue()));
        }
        // Channels are replaced with the list [1, 2].
        promotion.channels = new ArrayList<>();
        promotion.channels.add(1);
        promotion.channels.add(2);
        promotion.itemSpecialRule = itemSpecialRule;

        ((DiscountCreatePresenter) presenter).createPromotion(getActivity(), promotion);
    }

    /**
     * Checks run in order, and the first failure shows its toast and stops the submit: empty name,
     * then discount outside 1..99, then an empty dish list.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(getCommonHeader().nameItem.getInputText())) {
            ToastUtils.showShortRes(R.string.bosshd_discount_name_empty_hint);
            return false;
        }
        int discount = getCommonHeader().getExpandItem().getDiscountEdit().getDiscount();
        // 0 fails here, even though onDiscountChanged displays it as 100, and so does 100 or more.
        if (discount < 1 || discount > 99) {
            ToastUtils.showShortRes(R.string.bosshd_discount_percent_value_hint2);
            return false;
        }
        if (adapter.getData() == null || adapter.getData().size() < 1) {
            ToastUtils.showShortRes(R.string.bosshd_discount_dish_empty_hint);
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_footer_operate) {
            showAddDishDialog();
        }
    }

    // region - add dish related -
    private void showAddDishDialog() {
        SdkLog.debug(TAG, "addOneDish");
        SelectDishDialog.Builder builder = new SelectDishDialog.Builder();
        // The picker starts from the current list, and its confirmed result replaces the list
        // entirely rather than adding to it.
        builder.setSelectedDishes(adapter.getData());
        builder.setListener(new SelectDishDialog.ConfirmListener() {
            @Override
            public void onSelectionConfirmed(List<DishSkuItem> dishes) {
                SdkLog.debug(TAG, "onSelectDishes");
                adapter.setNewData(dishes);
                updateDishCount();
            }
        });
        builder.build().showIfPermitted(getFragmentManager());
    }

    private void updateDishCount() {
        getCommonHeader().getOperateTitle().setText(AppUtils.getFormattedString(R.string.bosshd_discount_dish, adapter.getData().size()));
    }

    @Override
    public void showCategories(List<DishCateV2> categories) {
        SdkLog.debug(TAG, "refreshCategories");
        // Reads promotion.itemSpecialRule.skuIds without a null check. The category load is
        // requested in setupRecyclerView only after itemSpecialRule and its skuIds were seen to be
        // present.
        adapter.setNewData(filterSkuItems(categories, promotion.itemSpecialRule.skuIds));
        updateDishCount();
    }

    // endregion

    @Override
    protected void setupContent() {
    }
}
