/*
 * Builds a form for a per-category discount promotion, where each dish category gets its own
 * discount value. initView creates the adapter, asks the presenter for all categories, and
 * arranges the shared header fields in two columns. showCategories turns the loaded categories
 * into one editable row per category. In edit mode it fills those rows from the saved rule. The
 * adapter's rows feed three things: the generated default name, the batch-set dialog in
 * onOperateClick, and showEmpty. showEmpty validates the input and sends the finished promotion to
 * the presenter. In edit mode it fills those rows from the saved rule.
 */
package com.sankuai.erp.component.bosshd.discount.create.fragments;

import android.support.constraint.ConstraintSet;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.ToastUtils;
import com.sankuai.erp.component.bosshd.discount.adapter.CategoryDiscountAdapter;
import com.sankuai.erp.component.bosshd.discount.bean.CategoryDiscount;
import com.sankuai.erp.component.bosshd.discount.bean.DishCateV2Discount;
import com.sankuai.erp.component.bosshd.discount.bean.OrderMultiDiscountRule;
import com.sankuai.erp.component.bosshd.discount.bean.Promotion;
import com.sankuai.erp.component.bosshd.discount.create.DiscountCreatePresenter;
import com.sankuai.erp.component.bosshd.discount.widget.SimpleDividerDecoration;
import com.sankuai.erp.component.bosshd.dish.bean.DishCateV2;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.widget.view.DiscountEdit;

import java.util.ArrayList;
import java.util.List;

public class SchemaDiscountFragment extends BaseDiscountCreateFragment {
    /**
     * The grid list whose adapter is given a header with the batch-set button, category rows, and
     * the shared form header as its footer.
     */
    private RecyclerView recyclerView;

    /**
     * Holds one DishCateV2Discount per category row. getData() is read by getDefaultName, the
     * batch dialog and showEmpty, so all three see the same rows and values.
     */
    private CategoryDiscountAdapter categoryAdapter;

    @Override
    protected void refreshTitle() {
        mTvTitle.setText(R.string.bosshd_discount_schema);
        mTvTitleHint.setText(R.string.bosshd_discount_schema_hint);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        recyclerView = view.findViewById(R.id.recycleView);
        setupRecyclerView(view);
        // Ensures the rule object exists before showCategories, the batch dialog and showEmpty
        // dereference it.
        if (promotion.orderMultiDiscountRule == null) {
            promotion.orderMultiDiscountRule = new OrderMultiDiscountRule();
        }
        applyConstraints();
    }

    /**
     * Lays the header fields out as two columns split by the divider. Name sits left and period
     * right on the top row, date and time sit below name, and week sits in the left column below
     * date.
     */
    private void applyConstraints() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(getCommonHeader().getConstraintLayout());

        constraintSet.connect(getCommonHeader().nameItem.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        constraintSet.connect(getCommonHeader().nameItem.getId(), ConstraintSet.END, getCommonHeader().getDividerId(), ConstraintSet.START);

        constraintSet.connect(getCommonHeader().periodItem.getId(), ConstraintSet.START, getCommonHeader().getDividerId(), ConstraintSet.END);
        constraintSet.connect(getCommonHeader().periodItem.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);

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

    private void setupRecyclerView(View view) {
        SdkLog.debug(TAG, "fillDataToRecyclerView");
        // The adapter must exist before the header and footer views are attached to it.
        categoryAdapter = new CategoryDiscountAdapter();

        // 设置头部
        View titleView = View.inflate(getContext(), R.layout.bosshd_discount_create_title, null);
        // The header row's operate button opens the batch-set dialog through onOperateClick.
        titleView.findViewById(R.id.tv_operate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOperateClick();
            }
        });
        categoryAdapter.setHeaderView(titleView);

        // 设置尾部
        getCommonHeader().getHeaderView().setPadding(
                getCommonHeader().getHeaderView().getPaddingLeft(),
                getContext().getResources().getDimensionPixelSize(R.dimen.yn30),
                getCommonHeader().getHeaderView().getPaddingRight(),
                getCommonHeader().getHeaderView().getPaddingBottom());
        // The shared form header is placed after the category rows as the footer, with extra top
        // padding to separate it from the last row.
        categoryAdapter.setFooterView(getCommonHeader().getHeaderView());

        categoryAdapter.setFooterViewAsFlow(false);


        // 设置分隔线
        recyclerView.addItemDecoration(new SimpleDividerDecoration(view.getContext(),
                2,
                view.getContext().getResources().getDimensionPixelOffset(R.dimen.xn60),
                true,
                true));

        // Two columns, matching the column count given to the divider decoration above.
        GridLayoutManager layoutManager = new GridLayoutManager(view.getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(categoryAdapter);
        ((DiscountCreatePresenter) presenter).getAllCategories();
    }

    /**
     * Rebuilds every row from the loaded categories, keeping only those whose type is 1. In edit
     * mode, a category gets a row only if the saved rule has a CategoryDiscount with a matching
     * id, and the row carries that saved value. For example, with saved entries {cateId 3, value
     * 85}, category 3 becomes a row preset to 85. A category with no saved entry is left out. In
     * create mode each type-1 category gets a row with no value yet.
     */
    @Override
    public void showCategories(List<DishCateV2> cateV2List) {
        super.showCategories(cateV2List);
        SdkLog.debug(TAG, "refreshCategories");

        List<DishCateV2Discount> dishCateV2DiscountList = new ArrayList<>();
        for (DishCateV2 dishCateV2Wrapper : cateV2List) {
            if (isEditMode()) {
                for (CategoryDiscount categoryDiscount : promotion.orderMultiDiscountRule.categoryDiscounts) {
                    if (categoryDiscount.cateId == dishCateV2Wrapper.id.intValue() && dishCateV2Wrapper.type == 1) {
                        dishCateV2DiscountList.add(new DishCateV2Discount(dishCateV2Wrapper, Integer.valueOf(categoryDiscount.value)));
                    }
                }
            } else {
                if (dishCateV2Wrapper.type == 1) {
                    dishCateV2DiscountList.add(new DishCateV2Discount(dishCateV2Wrapper));
                }
            }
        }
        String summary = buildCategorySummary(dishCateV2DiscountList);
        // defaultTitle keeps the saved title only when that title equals a non-empty summary of the
        // rebuilt list. Any other title, or an empty list, sets it to "".
        defaultTitle = TextUtils.isEmpty(summary) || !summary.equals(promotion.title) ? "" : promotion.title;

        categoryAdapter.setNewData(dishCateV2DiscountList);

        // Any value edit in a row reschedules the default-name update, which reads getDefaultName.
        categoryAdapter.setChangeListener(new Runnable() {
            @Override
            public void run() {
                scheduleNameUpdate();
            }
        });
        // Posting waits until the list has laid out the new data. Child 1 is taken because the
        // header view occupies the first position, so the first category row's input is the one
        // that receives focus.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.scrollToPosition(0);

                // 列表为空时会返回 null, 因此需要判空
                DiscountEdit discountEdit = (DiscountEdit) recyclerView.getChildAt(1)
                        .findViewById(R.id.et_input_category_discount);
                if (discountEdit == null) return;
                discountEdit.focusAndShowKeyboard();
            }
        });
    }

    /**
     * Submits the promotion. It stops with a toast if the name is empty, and it also stops if the
     * adapter rejects any row's discount.
     */
    @Override
    public void showEmpty() {
        if (TextUtils.isEmpty(getCommonHeader().nameItem.getInputText())) {
            ToastUtils.showShortRes(R.string.bosshd_discount_name_empty_hint);
            return;
        }
        if (!categoryAdapter.validateDiscounts()) {
            return;
        }

        SdkLog.debug(TAG, "commitEditDiscount");
        promotion.title = getCommonHeader().nameItem.getInputText();
        promotion.target = 1;
        promotion.type = 11;
        // The saved list is rebuilt from the current rows rather than merged, so a row removed
        // from the list is no longer saved. A row with no value is stored as 100.
        promotion.orderMultiDiscountRule.categoryDiscounts = new ArrayList<>();
        for (DishCateV2Discount dishCateV2Discount : categoryAdapter.getData()) {
            promotion.orderMultiDiscountRule.categoryDiscounts.add(new CategoryDiscount(
                    dishCateV2Discount.dishCateV2.id.intValue(),
                    dishCateV2Discount.discountValue == null ? 100 : dishCateV2Discount.discountValue.intValue()));
        }
        // The rule's overall value is always written as 100 on submit, whatever the batch dialog
        // set earlier.
        promotion.orderMultiDiscountRule.value = 100;
        promotion.channels = new ArrayList<>();
        promotion.channels.add(Integer.valueOf(1));

        ((DiscountCreatePresenter) presenter).createPromotion(getActivity(), promotion);
    }

    /**
     * This form keeps the header collapsed and hides the operate title and text.
     */
    @Override
    protected void setupHeader() {
        SdkLog.debug(TAG, "expandCommonHeader");
        getCommonHeader().setExpandedState(false);
        getCommonHeader().getOperateTitle().setVisibility(View.GONE);
        getCommonHeader().getOperateText().setVisibility(View.GONE);
    }

    @Override
    protected String getDefaultName() {
        // Returns an empty name until setupRecyclerView has created the adapter.
        if (categoryAdapter == null) {
            return "";
        }
        return buildCategorySummary(categoryAdapter.getData());
    }

    /**
     * Joins "name + value 折" for each row that has a category and a positive value, separated by
     * "/", and cuts the result to 20 characters. The value is split into tens and units: 85 gives
     * "8.5折", and 90 gives "9折". For example, rows A=90 and B=75 produce "A9折/B7.5折". Rows with a
     * null or zero value are skipped.
     */
    private String buildCategorySummary(final List<DishCateV2Discount> categoryDiscountList) {
        if (CollectionUtils.isEmpty(categoryDiscountList)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (DishCateV2Discount dishCateV2Discount : categoryDiscountList) {
            if (dishCateV2Discount.dishCateV2 != null && dishCateV2Discount.discountValue != null && dishCateV2Discount.discountValue > 0) {
                if (builder.length() > 0) {
                    builder.append("/");
                }
                builder.append(dishCateV2Discount.dishCateV2.name);
                int zhe = dishCateV2Discount.discountValue / 10;
                int xiao = dishCateV2Discount.discountValue % 10;
                if (xiao == 0) {
                    builder.append(zhe);
                    builder.append("折");
                } else {
                    builder.append(zhe);
                    builder.append(".");
                    builder.append(xiao);
                    builder.append("折");
                }
            }
        }
        if (builder.length() > 20) {
            return builder.toString().substring(0, 20);
        }
        return builder.toString();
    }

    /**
     * Opens the batch dialog. A confirmed value from 1 to 100 closes the dialog and is copied to
     * the rule and to every row, and then the list is redrawn. Any other value keeps the dialog
     * open and shows a range toast.
     */
    @Override
    public void onOperateClick() {
        BatchSetDiscountDialog.DiscountConfirmListener listener = new BatchSetDiscountDialog.DiscountConfirmListener() {

            @Override
            public void onDiscountConfirmed(DialogFragment fragment, int discount) {
                SdkLog.debug(TAG, "onSetBatchDiscountValue: " + discount);
                if (discount >= 1 && discount <= 100) {
                    fragment.dismissAllowingStateLoss();
                    promotion.orderMultiDiscountRule.value = discount;
                    for (DishCateV2Discount dishCateV2Discount : categoryAdapter.getData()) {
                        dishCateV2Discount.discountValue = discount;
                    }
                    categoryAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShortRes(R.string.bosshd_discount_schema_percent_value_hint);
                }
            }
        };
        BatchSetDiscountDialog.newInstance(listener).showIfPermitted(getFragmentManager());
    }

    @Override
    protected void setupContent() {

    }

    /**
     * Returns nothing here, because showCategories sets defaultTitle directly from the rebuilt
     * rows.
     */
    @Override
    protected String getDefaultTitle(Promotion promotion) {
        return "";
    }
}
