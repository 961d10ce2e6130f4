/*
 * Screen for a whole-order discount: one discount value applied to the whole order, plus a list of
 * excluded dishes shown as a two-column grid under the shared header. The header's input row holds
 * the discount, and each change schedules a name update. The footer button opens a dish picker,
 * with weighable filtering turned off, whose result replaces the excluded list. In edit mode the
 * saved value is restored and, when excluded ids exist, categories are requested so showCategories
 * can rebuild the list. showEmpty validates the name and the value, then builds the promotion and
 * hands it to the presenter.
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
import com.sankuai.erp.component.bosshd.discount.adapter.DiscountDishesAdapter;
import com.sankuai.erp.component.bosshd.discount.bean.OrderDiscountRule;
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
 * 整单折扣
 */
public class WholeOrderDiscountFragment extends BaseDiscountCreateFragment implements View.OnClickListener {
    private RecyclerView recyclerView;
    /**
     * Holds the excluded dishes; its data list is the source of excludeSkuIds on submit.
     */
    private DiscountDishesAdapter adapter;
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
        final LinearItemLayout discountLayout = getCommonHeader().getExpandItem();
        discountLayout.setType(LinearItemLayout.Type.InputDiscount);
        discountLayout.setLabel(R.string.bosshd_discount_whole_order_discount);
        discountLayout.getDiscountEdit().focusAndShowKeyboard();

        // Restores the saved discount when editing, if the promotion has an orderDiscountRule.
        if (isEditMode() && promotion.orderDiscountRule != null) {
            discountLayout.getDiscountEdit().setDiscount(promotion.orderDiscountRule.value);
        }
    }

    @Override
    protected void setupContent() {
        // Only the name is rescheduled on change; unlike the special-dish screen, no adapter is
        // re-priced here.
        getCommonHeader().getExpandItem().getDiscountEdit().setDiscountChangedListener(new DiscountEdit.OnDiscountChangedListener() {
            @Override
            public void onDiscountChanged(int value) {
                scheduleNameUpdate();
            }
        });
    }

    @Override
    protected String getDefaultTitle(Promotion promotion) {
        // A promotion without orderDiscountRule yields an empty default title.
        if (promotion.orderDiscountRule == null) {
            return "";
        }
        return formatDiscount(promotion.orderDiscountRule.value);
    }

    @Override
    protected String getDefaultName() {
        return formatDiscount(getCommonHeader().getExpandItem().getDiscountEdit().getDiscount());
    }

    /**
     * The value is read as tenths: 75 produces "整单7.5折", and 70 produces "整单7折".
     */
    private String formatDiscount(int discount) {
        int intPart = discount / 10;
        int decimalPart = discount % 10;
        if (decimalPart == 0) {
            return "整单" + intPart + "折";
        }
        return "整单" + intPart + "." + decimalPart + "折";
    }

    /**
     * 设置Recycler View
     */
    private void setupRecyclerView(View root) {
        SdkLog.debug(TAG, "fillDataToRecyclerView");
        adapter = new DiscountDishesAdapter();
        adapter.setHeaderView(getCommonHeader().getHeaderView());
        adapter.setFooterView(footerView);
        GridLayoutManager manager = new GridLayoutManager(root.getContext(), 2);
        adapter.setHeaderViewAsFlow(false);
        adapter.setFooterViewAsFlow(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new SimpleDividerDecoration(root.getContext(), 2,
                root.getContext().getResources().getDimensionPixelOffset(R.dimen.xn60), true, true));
        recyclerView.setAdapter(adapter);

        // A child click removes that excluded dish and refreshes the excluded-count title. The
        // outer adapter is named explicitly because the lambda parameter shadows it.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                WholeOrderDiscountFragment.this.adapter.remove(position);
                getCommonHeader().operateTitle.setText(AppUtils.getFormattedString(
                        R.string.bosshd_discount_exclude_dishes_with_count,
                        WholeOrderDiscountFragment.this.adapter.getData().size()));
            }
        });

        // Categories are fetched only for an edited promotion that lists excluded ids;
        // showCategories then maps those ids back to dish items.
        if (isEditMode() && promotion.orderDiscountRule != null
                && promotion.orderDiscountRule.excludeSkuIds != null
                && promotion.orderDiscountRule.excludeSkuIds.size() > 0) {
            ((DiscountCreatePresenter) presenter).getAllCategories();
        }
    }

    @Override
    protected void refreshTitle() {
        mTvTitle.setText(R.string.bosshd_discount_whole_order);
        mTvTitleHint.setText(R.string.bosshd_discount_whole_order_hint);
    }

    @Override
    protected boolean includeWeighDishes() {
        return false;
    }

    @Override
    public void showEmpty() {
        SdkLog.debug(TAG, "commitEditDiscount");
        // Unlike the special-dish screen, an empty excluded list is accepted; only the name and
        // the 1..99 range are checked before the promotion is overwritten.
        if (TextUtils.isEmpty(getCommonHeader().nameItem.getInputText())) {
            ToastUtils.showShortRes(R.string.bosshd_discount_name_empty_hint);
            return;
        }
        int discount = getCommonHeader().getExpandItem().getDiscountEdit().getDiscount();
        if (discount < 1 || discount > 99) {
            ToastUtils.showShortRes(R.string.bosshd_discount_percent_value_hint2);
            return;
        }
        promotion.title = getCommonHeader().nameItem.getInputText();
        promotion.target = 1;
        promotion.type = 3;
        OrderDiscountRule orderDiscountRule = new OrderDiscountRule();
        orderDiscountRule.value = discount;
        // The excluded list is rebuilt from the adapter on every submit, so dishes removed in the
        // UI are dropped from the saved rule.
        orderDiscountRule.excludeSkuIds = new ArrayList<>();
        for (DishSkuItem item : adapter.getData()) {
            orderDiscountRule.excludeSkuIds.add(Long.valueOf(item.skuV2.id.intValue()));
        }
        promotion.orderDiscountRule = orderDiscountRule;
        // Channels are replaced with the list containing only 1.
        promotion.channels = new ArrayList<>();
        promotion.channels.add(1);

        ((DiscountCreatePresenter) presenter).createPromotion(getActivity(), promotion);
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
        builder.setSelectedDishes(adapter.getData());
        // The picker is opened with weighable filtering turned off.
        builder.setFilterWeighable(false);
        builder.setListener(new SelectDishDialog.ConfirmListener() {
            @Override
            public void onSelectionConfirmed(List<DishSkuItem> dishes) {
                // The confirmed selection replaces the excluded list, and the count title is
                // recomputed from the adapter's new size.
                WholeOrderDiscountFragment.this.adapter.setNewData(dishes);
                getCommonHeader().operateTitle.setText(AppUtils.getFormattedString(
                        R.string.bosshd_discount_exclude_dishes_with_count, adapter.getData().size()));
            }
        });
        builder.build().showIfPermitted(getFragmentManager());
    }

    @Override
    public void showCategories(List<DishCateV2> categories) {
        SdkLog.debug(TAG, "refreshCategories");
        // Reads promotion.orderDiscountRule.excludeSkuIds directly. The category load is requested
        // in setupRecyclerView only after that rule and its ids were seen to be present.
        adapter.setNewData(filterSkuItems(categories, promotion.orderDiscountRule.excludeSkuIds));
        getCommonHeader().operateTitle.setText(AppUtils.getFormattedString(R.string.bosshd_discount_exclude_dishes_with_count, adapter.getData().size()));
    }
    // endregion
}
