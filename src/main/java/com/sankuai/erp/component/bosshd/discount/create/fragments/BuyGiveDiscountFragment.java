/*
 * Builds the form for a buy-and-give promotion. A row of two count inputs is placed inside the
 * common header, and a two-column list holds the dishes to buy and the dishes given. The list
 * keeps one order: buy dishes, a header of section type 0, give dishes, then a header of section
 * type 1. Clicking a header opens a dish picker for the group above it, and clicking a dish
 * removes it. Count edits reschedule the default name, and showEmpty validates the form, turns it
 * into an ItemBuyFreeRule on promotion and hands it to the presenter. In edit mode the stored rule
 * fills the counts at once and fills the dish groups once showCategories gets the categories.
 */
package com.sankuai.erp.component.bosshd.discount.create.fragments;

import android.support.constraint.ConstraintSet;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.sankuai.erp.component.bosshd.common.util.KeyboardUtils;
import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.component.bosshd.common.util.IntParser;
import com.sankuai.erp.component.bosshd.common.util.ToastUtils;
import com.sankuai.erp.component.bosshd.common.widget.dish.SelectDishDialog;
import com.sankuai.erp.component.bosshd.discount.adapter.BuyGiveDishesSectionAdapter;
import com.sankuai.erp.component.bosshd.discount.bean.DiscountDishSection;
import com.sankuai.erp.component.bosshd.discount.bean.ItemBuyFreeRule;
import com.sankuai.erp.component.bosshd.discount.bean.Promotion;
import com.sankuai.erp.component.bosshd.discount.create.DiscountCreatePresenter;
import com.sankuai.erp.component.bosshd.discount.widget.DishSectionDecoration;
import com.sankuai.erp.component.bosshd.dish.bean.DishCateV2;
import com.sankuai.erp.component.bosshd.dish.bean.DishSkuItem;
import com.sankuai.erp.widget.recyclerviewadapter.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class BuyGiveDiscountFragment extends BaseDiscountCreateFragment {

    /**
     * Rows are DiscountDishSection items; sectionType 0 marks the buy group and 1 the give group,
     * for headers and dishes alike.
     */
    private BuyGiveDishesSectionAdapter sectionAdapter;

    private RecyclerView recyclerView;

    /**
     * Row holding the two count inputs, built in setupHeader and added to the common header's
     * ConstraintLayout.
     */
    private View ruleView;

    private EditText buyCountInput;

    private EditText giveCountInput;

    @Override
    protected void initView(View view) {
        super.initView(view);
        recyclerView = view.findViewById(R.id.recycleView);
        setupRecyclerView(view);
        // Scrolling to position 0 is posted to the view's queue so it runs after the adapter is
        // attached and laid out, leaving the list at its top.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.scrollToPosition(0);
            }
        });
    }

    /**
     * Creates the count inputs that setupContent, getDefaultName and showEmpty read, so it has to
     * run before any of them. In edit mode promotion.itemBuyFreeRule must be non-null because its
     * counts are read directly. New promotions start at buy 1 and give 1, which buildRuleText
     * turns into 买1赠1.
     */
    @Override
    protected void setupHeader() {
        getCommonHeader().setExpandedState(true);
        getCommonHeader().operateTitle.setText(R.string.bosshd_discount_dish_no_count);
        ruleView = View.inflate(getCommonHeader().getExpandItem().getContext(), R.layout.bosshd_buy_give_rule_layout, null);
        buyCountInput = ruleView.findViewById(R.id.et_input_buy_count);
        giveCountInput = ruleView.findViewById(R.id.et_input_give_count);

        // ConstraintSet addresses views by id, so the inflated row gets a fresh id before it is
        // added and constrained.
        ruleView.setId(View.generateViewId());
        getCommonHeader().getConstraintLayout().addView(ruleView);

        // The set is cloned after addView so it contains the new row. Width 0 means match
        // constraints, so the row stretches from the parent's start to the divider's start, with a
        // fixed yn60 height.
        ConstraintSet set = new ConstraintSet();
        set.clone(getCommonHeader().getConstraintLayout());
        set.constrainWidth(ruleView.getId(), 0);
        set.constrainHeight(ruleView.getId(), AppUtils.getApplication().getResources().getDimensionPixelOffset(R.dimen.yn60));
        set.connect(ruleView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        set.connect(ruleView.getId(), ConstraintSet.END, getCommonHeader().getDividerId(), ConstraintSet.START);
        set.applyTo(getCommonHeader().getConstraintLayout());

        if (isEditMode()) {
            buyCountInput.setText(String.valueOf(promotion.itemBuyFreeRule.count));
            giveCountInput.setText(String.valueOf(promotion.itemBuyFreeRule.additionalCount));
        } else {
            buyCountInput.setText("1");
            giveCountInput.setText("1");
        }
        ruleView.requestFocus();
        // The initial setText calls happen before setupContent attaches its watchers, so the name
        // update is scheduled once here by hand.
        scheduleNameUpdate();
        KeyboardUtils.showSoftInput(buyCountInput);

    }

    /**
     * Every finished edit of either count reschedules the name update. Both watchers depend on the
     * inputs that setupHeader created.
     */
    @Override
    protected void setupContent() {
        buyCountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                scheduleNameUpdate();
            }
        });

        giveCountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                scheduleNameUpdate();
            }
        });
    }

    /**
     * Derives the title from a stored promotion. A promotion without itemBuyFreeRule gets an empty
     * string.
     */
    @Override
    protected String getDefaultTitle(Promotion promotion) {
        if (promotion.itemBuyFreeRule == null) {
            return "";
        }
        return buildRuleText(promotion.itemBuyFreeRule.count, promotion.itemBuyFreeRule.additionalCount);
    }

    @Override
    protected String getDefaultName() {
        // Empty or unparsable text counts as 0. For example, "2" and "" give buildRuleText(2, 0),
        // which returns an empty name.
        return buildRuleText(IntParser.parse(buyCountInput.getText().toString(), 0),
                IntParser.parse(giveCountInput.getText().toString(), 0));
    }

    /**
     * Only positive counts produce text: buy 2 and give 1 yield 买2赠1. A count of 0 or below in
     * either place yields an empty string.
     */
    private String buildRuleText(int buy, int give) {
        if (buy > 0 && give > 0) {
            return "买" + buy + "赠" + give;
        }
        return "";
    }

    private void setupRecyclerView(View view) {
        // The same column count of 2 is passed to the layout manager and to the decoration, so the
        // two stay in step.
        GridLayoutManager layoutManager = new GridLayoutManager(view.getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DishSectionDecoration(view.getContext(), 2,
                view.getContext().getResources().getDimensionPixelOffset(R.dimen.xn60), true));
        // The list starts with only the two headers, so both groups are empty and tapping a header
        // is how dishes get added. The header order, type 0 then type 1, matches the order that
        // showDishPicker and showCategories rebuild.
        ArrayList<DiscountDishSection> sections = new ArrayList<>();
        sections.add(new DiscountDishSection(true, view.getResources().getString(R.string.bosshd_give_dish), 0));
        sections.add(new DiscountDishSection(true, view.getResources().getString(R.string.bosshd_discount_dish_no_count), 1));
        sectionAdapter = new BuyGiveDishesSectionAdapter(sections);
        sectionAdapter.setHeaderView(getCommonHeader().getHeaderView());
        sectionAdapter.setHeaderViewAsFlow(false);
        recyclerView.setAdapter(sectionAdapter);
        sectionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A header row opens the picker for its own group, where type 0 means the buy
                // dishes before the first header. A dish row is removed.
                if (((DiscountDishSection) sectionAdapter.getData().get(position)).isHeader) {
                    showDishPicker(((DiscountDishSection) sectionAdapter.getItem(position)).sectionType == 0);
                } else {
                    sectionAdapter.remove(position);
                }
            }
        });
        // In edit mode the dish groups stay empty until the presenter's category load reaches
        // showCategories.
        if (isEditMode()) {
            ((DiscountCreatePresenter) presenter).getAllCategories();
        }
    }

    @Override
    protected void refreshTitle() {
        mTvTitle.setText(R.string.bosshd_discount_buy_give);
        mTvTitleHint.setText(R.string.bosshd_discount_buy_give_hint);
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: name, both counts
     * present, buy count at least 1, give count at least 1, then at least one buy dish and at
     * least one give dish. The rule is attached and createPromotion called only when every check
     * passes.
     */
    @Override
    public void showEmpty() {
        if (TextUtils.isEmpty(getCommonHeader().nameItem.getInputText())) {
            ToastUtils.showShortRes(R.string.bosshd_discount_name_empty_hint);
            return;
        }

        if (TextUtils.isEmpty(buyCountInput.getText()) || TextUtils.isEmpty(giveCountInput.getText().toString())) {
            ToastUtils.showShortRes(R.string.bosshd_discount_buy_give_empty_hint);
            return;
        }

        if (IntParser.parse(buyCountInput.getText().toString(), 0) < 1) {
            ToastUtils.showShortRes(R.string.bosshd_discount_buy_give_buy_cnt_hint);
            return;
        }

        if (IntParser.parse(giveCountInput.getText().toString(), 0) < 1) {
            ToastUtils.showShortRes(R.string.bosshd_discount_buy_give_give_cnt_hint);
            return;
        }

        // Title, target and type are written before the dish checks, so a later early return
        // leaves them set on promotion.
        promotion.title = getCommonHeader().nameItem.getInputText();
        promotion.target = 2;
        promotion.type = 2;

        ItemBuyFreeRule rule = new ItemBuyFreeRule();
        rule.skuIds = new ArrayList<>();
        rule.additionalSkuIds = new ArrayList<>();
        // Dishes are sorted into groups by sectionType, not by position. Header rows are skipped
        // because they carry no dish.
        for (DiscountDishSection section : sectionAdapter.getData()) {
            if (section.isHeader) continue;
            if (section.sectionType == 0) {
                rule.skuIds.add(Long.valueOf(section.t.skuV2.id.intValue()));
            }
            if (section.sectionType == 1) {
                rule.additionalSkuIds.add(Long.valueOf(section.t.skuV2.id.intValue()));
            }
        }

        if (rule.skuIds.size() == 0) {
            ToastUtils.showShortRes(R.string.bosshd_discount_dish_empty_hint);
            return;
        }

        if (rule.additionalSkuIds.size() == 0) {
            ToastUtils.showShortRes(R.string.bosshd_discount_buy_give_additional_sku);
            return;
        }

        // parseInt is reached only after IntParser has read both inputs as at least 1.
        rule.count = Integer.parseInt(buyCountInput.getText().toString());
        rule.additionalCount = Integer.parseInt(giveCountInput.getText().toString());

        // Any earlier channel list is replaced by the single channel 1.
        promotion.channels = new ArrayList<>();
        promotion.channels.add(1);

        promotion.itemBuyFreeRule = rule;
        ((DiscountCreatePresenter) presenter).createPromotion(getActivity(), promotion);
    }

    @Override
    public void onDiscountTypeChanged() {
        super.onDiscountTypeChanged();
        if (getCommonHeader().isCustomTimeSelected()) {
            noop();
        } else {
            noop();
        }
    }

    private void noop() {

    }

    /**
     * The before flag is true for the buy group. The dialog opens with that group's current dishes
     * selected. On confirm the whole list is rebuilt in the fixed order, with the edited group
     * replaced by the selection and the other group copied over.
     */
    private void showDishPicker(boolean before) {
        SelectDishDialog.Builder builder = new SelectDishDialog.Builder();
        builder.setSelectedDishes(before ? sectionAdapter.getDishesBeforeHeader() : sectionAdapter.getDishesAfterHeader());
        builder.setListener(new SelectDishDialog.ConfirmListener() {
            @Override
            public void onSelectionConfirmed(List<DishSkuItem> selected) {
                // For example, with data [A, B, H0, C, H1] headerIndex is 2. Confirming [D] for
                // the buy group gives [D, H0, C, H1], and confirming [E] for the give group gives
                // [A, B, H0, E, H1].
                int headerIndex = sectionAdapter.findFirstHeaderIndex();
                // Keep the dishes of the other group and replace the edited group with the selection
                List<DishSkuItem> origin = new ArrayList<>();
                ArrayList<DiscountDishSection> sections = new ArrayList<>();
                if (before) {
                    // Every non-header row after the first header is a give dish, so skipping
                    // headers collects just that group.
                    for (int i = headerIndex + 1; i < sectionAdapter.getData().size(); i++) {
                        if (!sectionAdapter.getData().get(i).isHeader) {
                            origin.add(sectionAdapter.getData().get(i).t);
                        }
                    }

                    for (DishSkuItem skuItem : selected) {
                        sections.add(new DiscountDishSection(skuItem, 0));
                    }
                    sections.add(new DiscountDishSection(true, AppUtils.getString(R.string.bosshd_give_dish), 0));
                    for (DishSkuItem skuItem : origin) {
                        sections.add(new DiscountDishSection(skuItem, 1));
                    }
                    sections.add(new DiscountDishSection(true, AppUtils.getString(R.string.bosshd_give_dish), 1));
                } else {
                    // Rows before the first header are all buy dishes, so no header check is
                    // needed.
                    for (int i = 0; i < headerIndex; i++) {
                        origin.add(sectionAdapter.getData().get(i).t);
                    }
                    for (DishSkuItem skuItem : origin) {
                        sections.add(new DiscountDishSection(skuItem, 0));
                    }
                    sections.add(new DiscountDishSection(true, AppUtils.getString(R.string.bosshd_give_dish), 0));
                    for (DishSkuItem skuItem : selected) {
                        sections.add(new DiscountDishSection(skuItem, 1));
                    }
                    sections.add(new DiscountDishSection(true, AppUtils.getString(R.string.bosshd_give_dish), 1));
                }

                sectionAdapter.setNewData(sections);
            }
        });
        builder.build().showIfPermitted(getFragmentManager());
    }

    /**
     * Fills both dish groups in edit mode from the stored rule, using the items that
     * filterSkuItems returns for skuIds and additionalSkuIds. The list is built in the same order
     * showDishPicker uses. This method dereferences promotion.itemBuyFreeRule, so the stored rule
     * must be present.
     */
    @Override
    public void showCategories(List<DishCateV2> categories) {
        ArrayList<DiscountDishSection> sections = new ArrayList<>();
        List<DishSkuItem> before = filterSkuItems(categories, promotion.itemBuyFreeRule.skuIds);
        List<DishSkuItem> after = filterSkuItems(categories, promotion.itemBuyFreeRule.additionalSkuIds);

        for (DishSkuItem skuItem : before) {
            sections.add(new DiscountDishSection(skuItem, 0));
        }
        sections.add(new DiscountDishSection(true, AppUtils.getString(R.string.bosshd_give_dish), 0));
        for (DishSkuItem skuItem : after) {
            sections.add(new DiscountDishSection(skuItem, 1));
        }
        sections.add(new DiscountDishSection(true, AppUtils.getString(R.string.bosshd_give_dish), 1));

        sectionAdapter.setNewData(sections);
    }
}
