/*
 * Builds a form for a "second item" promotion on a chosen set of dishes. The second item gets
 * either a percentage discount (type 8, value such as 85 for 8.5折) or a fixed reduction (type 9,
 * value in fen). The isDiscountMode field holds which mode is active, and onSecondDiscountToggled
 * switches it. The toggle reconfigures the shared input row, and the two input listeners in
 * setupHeader each act only in their own mode. Dishes come from SelectDishDialog or, when editing,
 * from showCategories, which rebuilds rows from the saved sku ids. showEmpty runs validateInput,
 * builds a fresh ItemSecondDiscountRule from the input and the dish rows, and hands the promotion
 * to the presenter.
 */
package com.sankuai.erp.component.bosshd.discount.create.fragments;

import android.support.constraint.ConstraintSet;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.component.bosshd.common.util.IntParser;
import com.sankuai.erp.component.bosshd.common.util.ToastUtils;
import com.sankuai.erp.component.bosshd.common.util.ViewUtils2;
import com.sankuai.erp.component.bosshd.common.widget.dish.SelectDishDialog;
import com.sankuai.erp.component.bosshd.discount.DiscountConst;
import com.sankuai.erp.component.bosshd.discount.adapter.SpecialPriceDishAdapter;
import com.sankuai.erp.component.bosshd.discount.bean.ItemSecondDiscountRule;
import com.sankuai.erp.component.bosshd.discount.bean.Promotion;
import com.sankuai.erp.component.bosshd.discount.create.DiscountCreatePresenter;
import com.sankuai.erp.component.bosshd.discount.widget.LinearItemLayout;
import com.sankuai.erp.component.bosshd.discount.widget.SimpleDividerDecoration;
import com.sankuai.erp.component.bosshd.dish.bean.DishCateV2;
import com.sankuai.erp.component.bosshd.dish.bean.DishSkuItem;
import com.sankuai.erp.framework.util.MoneyUtils;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.widget.recyclerviewadapter.BaseQuickAdapter;
import com.sankuai.erp.widget.view.DiscountEdit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements OnClickListener for two views: the footer's add-dish button and the header's expand
 * item.
 */
public class SecondDiscountFragment extends BaseDiscountCreateFragment implements View.OnClickListener {

    /**
     * 输入布局
     */
    private LinearItemLayout inputLayout;

    /**
     * 新增菜品视图
     */
    private View footerView;

    /**
     * RecyclerView
     */
    private RecyclerView recyclerView;

    /**
     * 商品适配器
     */
    private SpecialPriceDishAdapter dishAdapter;

    /**
     * 是否为打折类型，默认为打折
     */
    private boolean isDiscountMode = true;

    @Override
    protected void initView(View view) {
        super.initView(view);

        recyclerView = view.findViewById(R.id.recycleView);
        // The footer is inflated before setupRecyclerView attaches it to the adapter.
        footerView = View.inflate(view.getContext(), R.layout.bosshd_discount_footer_layout, null);
        footerView.findViewById(R.id.tv_footer_operate).setOnClickListener(this);
        setupRecyclerView(view);
        applyConstraints();
    }

    /**
     * Places name and period on the same row under the expand item, split by the divider. Date and
     * time go below name, and week goes in the left column below date.
     */
    private void applyConstraints() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(getCommonHeader().getConstraintLayout());

        constraintSet.connect(getCommonHeader().nameItem.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        constraintSet.connect(getCommonHeader().nameItem.getId(), ConstraintSet.END, getCommonHeader().getDividerId(), ConstraintSet.START);
        constraintSet.connect(getCommonHeader().nameItem.getId(), ConstraintSet.TOP, getCommonHeader().expandItem.getId(), ConstraintSet.BOTTOM);

        constraintSet.connect(getCommonHeader().periodItem.getId(), ConstraintSet.START, getCommonHeader().getDividerId(), ConstraintSet.END);
        constraintSet.connect(getCommonHeader().periodItem.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        constraintSet.connect(getCommonHeader().periodItem.getId(), ConstraintSet.TOP, getCommonHeader().expandItem.getId(), ConstraintSet.BOTTOM);

        constraintSet.connect(getCommonHeader().dateItem.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        constraintSet.connect(getCommonHeader().dateItem.getId(), ConstraintSet.END, getCommonHeader().getDividerId(), ConstraintSet.START);
        constraintSet.connect(getCommonHeader().dateItem.getId(), ConstraintSet.TOP, getCommonHeader().nameItem.getId(), ConstraintSet.BOTTOM);

        constraintSet.connect(getCommonHeader().timeItem.getId(), ConstraintSet.START, getCommonHeader().getDividerId(), ConstraintSet.END);
        constraintSet.connect(getCommonHeader().timeItem.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        constraintSet.connect(getCommonHeader().timeItem.getId(), ConstraintSet.TOP, getCommonHeader().nameItem.getId(), ConstraintSet.BOTTOM);

        constraintSet.connect(getCommonHeader().weekItem.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        constraintSet.connect(getCommonHeader().weekItem.getId(), ConstraintSet.END, getCommonHeader().getDividerId(), ConstraintSet.START);
        constraintSet.connect(getCommonHeader().weekItem.getId(), ConstraintSet.TOP, getCommonHeader().dateItem.getId(), ConstraintSet.BOTTOM);

        constraintSet.applyTo(getCommonHeader().getConstraintLayout());
    }

    @Override
    protected void setupHeader() {
        SdkLog.debug(TAG, "expandCommonHeader");
        // The dish count starts at 0. updateDishCount rewrites it after every add or remove.
        getCommonHeader().getOperateTitle().setText(AppUtils.getFormattedString(R.string.bosshd_discount_dish, Integer.valueOf(0)));
        getCommonHeader().setExpandedState(true);

        LinearItemLayout expandItem = getCommonHeader().getExpandItem();
        expandItem.setType(LinearItemLayout.Type.Choose);
        expandItem.setLabel(R.string.bosshd_discount_second_dish_type);
        expandItem.setText(R.string.bosshd_discount_second_dish_discount);
        expandItem.setOnClickListener(this);

        inputLayout = getCommonHeader().expandSubItem;
        inputLayout.setVisibility(View.VISIBLE);
        // This first toggle to discount mode runs before the two input listeners below are
        // attached.
        onSecondDiscountToggled(true);

        inputLayout.getInput().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Acts only in reduction mode. Non-empty text is parsed as whole yuan, and text that
            // cannot be parsed becomes 0. For example, "12" passes 12. Empty text clears the
            // adapter's value.
            @Override
            public void afterTextChanged(Editable s) {
                if (dishAdapter == null || isDiscountMode) {
                    return;
                }
                if (!TextUtils.isEmpty(s)) {
                    dishAdapter.setDiscount(IntParser.parseOrDefault(s.toString(), 0), true);
                } else {
                    dishAdapter.setDiscount(null, true);
                }

                scheduleNameUpdate();
            }
        });

        // Acts only in discount mode. A discount of 0 means no value and clears the adapter's
        // discount.
        inputLayout.getDiscountEdit().setDiscountChangedListener(new DiscountEdit.OnDiscountChangedListener() {
            @Override
            public void onDiscountChanged(int discount) {
                if (dishAdapter == null || !isDiscountMode) {
                    return;
                }
                if (discount == 0) {
                    dishAdapter.setDiscount(null, false);
                } else {
                    dishAdapter.setDiscount(discount, false);
                }
                scheduleNameUpdate();
            }
        });

        if (isEditMode()) {
            if (promotion.timeLimit == null) {
                switchToForever();
            } else {
                switchToCustomTime();
            }
            if (promotion.getPreferenceType() == DiscountConst.CampaignPreferenceType.SECOND_DISCOUNT
                    || promotion.getPreferenceType() == DiscountConst.CampaignPreferenceType.SECOND_REDUCTION) {
                // The saved type picks the mode: 8 is discount, and anything else is reduction.
                // This toggle clears the input, so bindRuleToInput must run after it to refill the
                // saved value.
                onSecondDiscountToggled(promotion.type == 8);
                bindRuleToInput();
            } else {
                onSecondDiscountToggled(false);
            }
        } else {
            switchToForever();
        }
    }

    @Override
    protected String getDefaultTitle(Promotion promotion) {
        if (promotion.itemSecondDiscountRule == null) {
            return "";
        }
        // The mode comes from promotion.type, while the value comes from the passed
        // promotion.
        return formatDiscountText((promotion.type == 8), promotion.itemSecondDiscountRule.value);
    }


    /**
     * In reduction mode the typed whole-yuan amount is multiplied by 100 to get fen, so "5"
     * becomes 500 before formatting. Unparseable text gives 0 and therefore an empty name.
     */
    @Override
    protected String getDefaultName() {
        int value = isDiscountMode
                ? inputLayout.getDiscountEdit().getDiscount()
                : IntParser.parseOrDefault(inputLayout.getInputText(), 0) * 100;
        return formatDiscountText(isDiscountMode, value);
    }

    /**
     * Returns an empty string for 0 or negative values. In discount mode the value is split into
     * tens and units: 85 gives "第二份8.5折", and 80 gives "第二份8折". In reduction mode the value is
     * read as fen and formatted as yuan.
     */
    private String formatDiscountText(boolean isDiscount, int discount) {
        if (discount <= 0) {
            return "";
        }
        if (isDiscount) {
            int zhe = discount / 10;
            int xiao = discount % 10;
            if (xiao == 0) {
                return "第二份" + zhe + "折";
            } else {
                return "第二份" + zhe + "." + xiao + "折";
            }
        } else {
            return "第二份减免" + MoneyUtils.formatFenAsYuan(discount) + "元";
        }
    }

    /**
     * 初始化编辑时的下拉状态
     */
    private void bindRuleToInput() {
        // promotion.itemSecondDiscountRule must be non-null here. The only caller reaches
        // this in edit mode for SECOND_DISCOUNT or SECOND_REDUCTION. Any type other than 8 is treated
        // as a reduction whose value is in fen.
        if (isEditMode()) {
            if (promotion.type == 8) {
                getCommonHeader().getExpandItem().setText(R.string.bosshd_discount_second_dish_discount);
                inputLayout.setInputUnit("");
                inputLayout.getInput().setHint("");
                inputLayout.getDiscountEdit().setDiscount(promotion.itemSecondDiscountRule.value);
            } else {
                getCommonHeader().getExpandItem().setText(R.string.bosshd_discount_second_dish_reduce);
                inputLayout.setInputUnit(AppUtils.getString(R.string.bosshd_common_price_unit));
                inputLayout.getInput().setHint(R.string.bosshd_discount_second_dish_reduce_input_hint);
                inputLayout.setText(MoneyUtils.formatFenAsYuan(promotion.itemSecondDiscountRule.value));
            }
        }
    }

    /**
     * Picks a branch from the header's custom-time state. Both branches only log at present.
     */
    @Override
    public void onDiscountTypeChanged() {
        super.onDiscountTypeChanged();

        SdkLog.debug(TAG, "switchDiscountPeriodType");
        if (getCommonHeader().isCustomTimeSelected()) {
            switchToCustomTime();
        } else {
            switchToForever();
        }
    }

    private void switchToCustomTime() {
        SdkLog.debug(TAG, "switchToCustomTime");
    }

    private void switchToForever() {
        SdkLog.debug(TAG, "switchToForever");
    }

    private void setupRecyclerView(View view) {
        SdkLog.debug(TAG, "fillDataToRecyclerView");
        // The common header becomes the list header and the add-dish footer follows the dish rows.
        dishAdapter = new SpecialPriceDishAdapter();
        dishAdapter.setHeaderView(getCommonHeader().getHeaderView());
        dishAdapter.setFooterView(footerView);

        GridLayoutManager layoutManager = new GridLayoutManager(
                view.getContext(), 2);

        dishAdapter.setHeaderViewAsFlow(false);
        dishAdapter.setFooterViewAsFlow(false);

        recyclerView.setLayoutManager(layoutManager);
        // 设置分隔线
        recyclerView.addItemDecoration(new SimpleDividerDecoration(view.getContext(),
                2,
                view.getContext().getResources().getDimensionPixelOffset(R.dimen.xn60),
                true,
                true));

        recyclerView.setAdapter(dishAdapter);

        // Any child click on a row removes that row, and the header count is then refreshed.
        dishAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                dishAdapter.remove(position);
                updateDishCount();
            }
        });

        // With no saved rule this is a new promotion, so it starts as type 8 in discount mode.
        // With saved sku ids, the categories are requested so that showCategories can rebuild the
        // dish rows. A saved rule with no sku ids leaves the list empty.
        if (promotion.itemSecondDiscountRule == null) {
            promotion.type = 8;
            onSecondDiscountToggled(true);
        } else if (promotion.itemSecondDiscountRule.skuIds != null && promotion.itemSecondDiscountRule.skuIds.size() > 0) {
            // 把商品的信息填充进去
            ((DiscountCreatePresenter) presenter).getAllCategories();
        }

    }

    /**
     * 设置各个视图的标题
     */
    @Override
    protected void refreshTitle() {
        mTvTitle.setText(R.string.bosshd_discount_second_dish);
        mTvTitleHint.setText(R.string.bosshd_discount_second_dish_hint);
    }


    /**
     * Submits the promotion. Target is 2, type is 8 or 9 by mode, and channels are 1 and 2. The
     * rule is always rebuilt, so the previous rule's sku list is replaced by the current rows.
     */
    @Override
    public void showEmpty() {
        if (!validateInput()) return;
        SdkLog.debug(TAG, "commitEditDiscount");
        promotion.title = getCommonHeader().nameItem.getInputText();
        promotion.target = 2;
        promotion.type = isDiscountMode ? 8 : 9;
        ItemSecondDiscountRule itemSecondDiscountRule = new ItemSecondDiscountRule();
        itemSecondDiscountRule.skuIds = new ArrayList<>();
        if (isDiscountMode) {
            itemSecondDiscountRule.value = inputLayout.getDiscountEdit().getDiscount();
        } else {
            // validateInput has already rejected empty text and amounts outside 1 to 999999 fen.
            // The whole-yuan input is stored in fen, so "12" is saved as 1200.
            itemSecondDiscountRule.value = Integer.parseInt(inputLayout.getInputText()) * 100;
        }
        for (DishSkuItem dishSkuItem : dishAdapter.getData()) {
            itemSecondDiscountRule.skuIds.add(Long.valueOf(dishSkuItem.skuV2.id.longValue()));
        }
        promotion.channels = new ArrayList<>();
        promotion.channels.add(Integer.valueOf(1));
        promotion.channels.add(Integer.valueOf(2));
        promotion.itemSecondDiscountRule = itemSecondDiscountRule;
        ((DiscountCreatePresenter) presenter).createPromotion(getActivity(), promotion);
    }

    /**
     * Checks in order and stops at the first failure with a toast. The order is: name present,
     * then the value for the current mode, then at least one dish.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(getCommonHeader().nameItem.getInputText())) {
            ToastUtils.showShortRes(R.string.bosshd_discount_name_empty_hint);
            return false;
        }
        if (isDiscountMode) {
            int discount = inputLayout.getDiscountEdit().getDiscount();

            // Discount values are accepted only from 1 to 99.
            if (discount < 1 || discount > 99) {
                ToastUtils.showShortRes(R.string.bosshd_discount_percent_value_hint2);
                return false;
            }
        } else {
            if (TextUtils.isEmpty(inputLayout.getInputText())) {
                ToastUtils.showShortRes(R.string.bosshd_discount_second_reduce_value_empty_hint);
                return false;
            }
            // Unparseable text defaults to -1 and becomes -100, which the range check rejects. The
            // range 1 to 999999 fen allows up to 9999 yuan, so "10000" becomes 1000000 and is
            // rejected.
            int price = IntParser.parseOrDefault(inputLayout.getInputText(), -1) * 100;
            if (price < 1 || price > 999999) {
                ToastUtils.showShortRes(R.string.bosshd_discount_value_out_hint);
                return false;
            }
        }
        if (dishAdapter.getData() == null || dishAdapter.getData().size() < 1) {
            ToastUtils.showShortRes(R.string.bosshd_discount_dish_empty_hint);
            return false;
        }
        return true;
    }

    @Override
    protected void setupContent() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_footer_operate) {
            addDishes();
        } else if (v == getCommonHeader().getExpandItem()) {
            // Toggles the type chooser between shown and hidden on each click of the expand item.
            boolean isExpanded = getCommonHeader().secondDiscountTypeLayout.getVisibility() == View.VISIBLE;
            getCommonHeader().secondDiscountTypeLayout.setVisibility(isExpanded
                    ? View.GONE
                    : View.VISIBLE);
            onExpandChanged(true);
        }
    }

    /**
     * The dialog opens with the current rows preselected. On confirm, the returned list replaces
     * all rows instead of being appended.
     */
    private void addDishes() {
        SdkLog.debug(TAG, "addOneDish");
        SelectDishDialog.Builder builder = new SelectDishDialog.Builder();
        builder.setSelectedDishes(dishAdapter.getData());
        builder.setListener(new SelectDishDialog.ConfirmListener() {
            @Override
            public void onSelectionConfirmed(List<DishSkuItem> dishes) {
                dishAdapter.setNewData(dishes);
                updateDishCount();
            }
        });
        builder.build().showIfPermitted(getFragmentManager());
    }

    private void updateDishCount() {
        getCommonHeader().getOperateTitle().setText(AppUtils.getFormattedString(R.string.bosshd_discount_dish, Integer.valueOf(dishAdapter.getData().size())));
    }

    /**
     * Resets the shared input row for the chosen mode. Discount mode zeroes the discount editor
     * and posts a focus request so it runs after the current UI pass. Reduction mode switches to
     * numeric input, clears existing filters, then adds a decimal filter from 0 to 999999 with a
     * yuan unit. Either way the typed value is cleared, the header's chooser state is synced, and
     * the default name is rescheduled.
     */
    @Override
    public void onSecondDiscountToggled(boolean isDiscountMode) {
        super.onSecondDiscountToggled(isDiscountMode);
        SdkLog.debug(TAG, "switchSecondDiscountType isDiscount: " + isDiscountMode);
        this.isDiscountMode = isDiscountMode;
        if (isDiscountMode) {
            getCommonHeader().getExpandItem().setText(R.string.bosshd_discount_second_dish_discount);
            inputLayout.setType(LinearItemLayout.Type.InputDiscount);
            inputLayout.setLabel(R.string.bosshd_discount_second_dish_discount_value);
            inputLayout.getInput().setHint("");
            inputLayout.setInputUnit("");
            inputLayout.setText("");
            inputLayout.getDiscountEdit().setDiscount(0);
            inputLayout.getDiscountEdit().post(new Runnable() {
                @Override
                public void run() {
                    inputLayout.getDiscountEdit().focusAndShowKeyboard();
                }
            });
        } else {
            inputLayout.setType(LinearItemLayout.Type.Input);
            inputLayout.setIsShowUnit(true);
            inputLayout.getInput().setInputType(InputType.TYPE_CLASS_NUMBER);
            inputLayout.getInput().setFilters(new InputFilter[0]);
            InputFilter[] filters = inputLayout.getInput().getFilters();
            if (filters != null && filters.length > 1) {
                inputLayout.getInput().setFilters(Arrays.copyOf(filters, filters.length - 1));
            }
            ViewUtils2.addDecimalFilter(inputLayout.getInput(), 0, 999999.0, "");
            inputLayout.setInputUnit(AppUtils.getString(R.string.bosshd_yuan));
            inputLayout.setLabel(R.string.bosshd_discount_second_dish_reduce);
            inputLayout.setText("");
            getCommonHeader().getExpandItem().setText(R.string.bosshd_discount_second_dish_reduce);
            inputLayout.getInput().setHint(R.string.bosshd_discount_second_dish_reduce_input_hint);
        }
        getCommonHeader().setSecondDiscountState(isDiscountMode);
        scheduleNameUpdate();
    }

    /**
     * Only requested from setupRecyclerView when the saved rule has sku ids, so
     * itemSecondDiscountRule is non-null here. The saved ids select which sku items become rows,
     * and the header count then matches them.
     */
    @Override
    public void showCategories(List<DishCateV2> categories) {
        SdkLog.debug(TAG, "refreshCategories");
        List<DishSkuItem> dishSkuItemList = filterSkuItems(categories, promotion.itemSecondDiscountRule.skuIds);
        dishAdapter.setNewData(dishSkuItemList);
        updateDishCount();
    }
}
