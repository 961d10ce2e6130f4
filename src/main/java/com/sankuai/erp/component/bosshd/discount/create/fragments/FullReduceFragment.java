/*
 * Builds the form for an order-level promotion made of threshold and reduction levels. It shows a
 * two-column list of level rows under a caption, with the common header attached as the list's
 * footer. The top operate text adds empty levels up to 19 rows, and clicking a row's child view
 * removes that row. Each adapter change reschedules the default name, which joins the levels'
 * amounts. showEmpty checks the name and the levels, then sends the promotion with target 1, type
 * 12 and an OrderFullReduceRule built from a copy of the rows.
 */
package com.sankuai.erp.component.bosshd.discount.create.fragments;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.ToastUtils;
import com.sankuai.erp.component.bosshd.discount.adapter.FullReduceRuleAdapter;
import com.sankuai.erp.component.bosshd.discount.bean.FullReduceLevel;
import com.sankuai.erp.component.bosshd.discount.bean.OrderFullReduceRule;
import com.sankuai.erp.component.bosshd.discount.bean.Promotion;
import com.sankuai.erp.component.bosshd.discount.create.DiscountCreatePresenter;
import com.sankuai.erp.component.bosshd.discount.widget.LinearItemLayout;
import com.sankuai.erp.component.bosshd.discount.widget.SimpleDividerDecoration;
import com.sankuai.erp.framework.util.MoneyUtils;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.widget.recyclerviewadapter.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class FullReduceFragment extends BaseDiscountCreateFragment implements View.OnClickListener {

    private RecyclerView recyclerView;

    /**
     * Made with the fragment, because the base's initView runs setupContent, which listens to it,
     * before setupRecyclerView fills it in.
     */
    private final FullReduceRuleAdapter ruleAdapter = new FullReduceRuleAdapter();

    @Override
    protected void refreshTitle() {
        mTvTitle.setText(R.string.bosshd_discount_full_reduce);
        mTvTitleHint.setText(R.string.bosshd_discount_full_reduce_hint);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        recyclerView = view.findViewById(R.id.recycleView);
        setupRecyclerView(view);
    }

    private void setupRecyclerView(View view) {
        SdkLog.debug(TAG, "fillDataToRecyclerView");

        // The caption TextView becomes the adapter's header and the common header's view becomes
        // its footer, so the name and the other header fields sit below the level rows.
        TextView headerView = new TextView(getContext());
        headerView.setTextColor(ContextCompat.getColor(getContext(), R.color.widgetAssistTextColor));
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the yn18 pixel size is applied unchanged.
        headerView.setTextSize(0, getContext().getResources().getDimensionPixelSize(R.dimen.yn18));
        headerView.setText(R.string.bosshd_discount_full_reduce_rule);
        headerView.setPadding(
                getContext().getResources().getDimensionPixelSize(R.dimen.xn30),
                0,
                0,
                getContext().getResources().getDimensionPixelSize(R.dimen.xn10));
        ruleAdapter.setHeaderView(headerView);
        getCommonHeader().getTopOperateText().setVisibility(View.VISIBLE);
        getCommonHeader().getTopOperateText().setText(R.string.bosshd_add_full_reduce_rule);
        // Clicks on the top operate text reach onClick, which acts only when the view id is
        // R.id.tv_top_operate.
        getCommonHeader().getTopOperateText().setOnClickListener(this);
        ruleAdapter.setFooterView(getCommonHeader().getHeaderView());
        ruleAdapter.setFooterViewAsFlow(false);
        ruleAdapter.setHeaderViewAsFlow(false);
        recyclerView.addItemDecoration(new SimpleDividerDecoration(view.getContext(), 2,
                view.getContext().getResources().getDimensionPixelOffset(R.dimen.xn60), true, true));
        GridLayoutManager layoutManager = new GridLayoutManager(view.getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(ruleAdapter);
        // Stored levels are copied, so row edits do not touch promotion until submit.
        // Without stored levels the form starts with one empty, focused level.
        if (isEditMode() && promotion.orderFullReduceRule != null
                && promotion.orderFullReduceRule.levels != null && promotion.orderFullReduceRule.levels.size() > 0) {
            ruleAdapter.setNewData(new ArrayList<>(promotion.orderFullReduceRule.levels));
        } else {
            List<FullReduceLevel> list = new ArrayList<>();
            FullReduceLevel level = new FullReduceLevel();
            level.focus = true;
            list.add(level);
            ruleAdapter.setNewData(list);
        }
        ruleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Any child click on a level row removes that level.
                ruleAdapter.remove(position);
            }
        });
    }

    /**
     * On a validation failure it returns early without touching promotion. Otherwise channels,
     * title, target, type and the rule are all replaced before createPromotion.
     */
    @Override
    public void showEmpty() {
        if (!validateInput()) {
            return;
        }
        SdkLog.debug(TAG,"commitEditDiscount");
        // Channel 1 is always included. Channel 2 is added only while the expand item's checkbox,
        // configured in setupHeader, is checked.
        promotion.channels = new ArrayList<>();
        promotion.channels.add(1);
        if (getCommonHeader().getExpandItem().getCheckbox().isChecked()) {
            promotion.channels.add(2);
        }
        promotion.title = getCommonHeader().nameItem.getInputText();
        promotion.target = 1;
        promotion.type = 12;

        OrderFullReduceRule rule = new OrderFullReduceRule();
        // The rule gets its own list copy, so later adds or removals in the adapter do not change
        // the submitted list.
        rule.levels = new ArrayList<>(ruleAdapter.getData());
        promotion.orderFullReduceRule = rule;

        ((DiscountCreatePresenter) presenter).createPromotion(getActivity(), promotion);
    }


    /**
     * Returns false with a toast when the name is empty. Otherwise it returns whatever the
     * adapter's validateLevels reports.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(getCommonHeader().nameItem.getInputText())) {
            ToastUtils.showShortRes(R.string.bosshd_discount_name_empty_hint);
            return false;
        }

        return ruleAdapter.validateLevels();
    }

    /**
     * Turns the expand item into the checkbox that showEmpty reads for channel 2, and hides the
     * operate title.
     */
    @Override
    protected void setupHeader() {
        SdkLog.debug(TAG,"expandCommonHeader");
        getCommonHeader().setExpandedState(true);
        getCommonHeader().getExpandItem().setType(LinearItemLayout.Type.Checkbox);
        getCommonHeader().getExpandItem().setLabel(R.string.bosshd_discount_self_order);
        getCommonHeader().getOperateTitle().setVisibility(View.GONE);
    }

    @Override
    protected void setupContent() {
        // Each change that the adapter reports reschedules the default name update.
        ruleAdapter.setChangeListener(new Runnable() {
            @Override
            public void run() {
                scheduleNameUpdate();
            }
        });
    }

    /**
     * A stored promotion without orderFullReduceRule gets an empty title.
     */
    @Override
    protected String getDefaultTitle(Promotion promotion) {
        if (promotion.orderFullReduceRule != null) {
            return buildLevelText(promotion.orderFullReduceRule.levels);
        }
        return "";
    }

    @Override
    protected String getDefaultName() {
        return buildLevelText(ruleAdapter.getData());
    }

    /**
     * Levels with a null threshold or value are skipped, and the rest are joined with "/". Each
     * part is 满, then the threshold formatted from fen as yuan by MoneyUtils, then 减, then the
     * formatted value. So two complete levels give 满{t1}减{v1}/满{t2}减{v2}.
     */
    private String buildLevelText(List<FullReduceLevel> levels) {
        if (CollectionUtils.isEmpty(levels)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (FullReduceLevel level : levels) {
            if (level.threshold != null && level.value != null) {
                if (builder.length() > 0) {
                    builder.append("/");
                }
                builder.append("满").append(MoneyUtils.formatFenAsYuan(level.threshold.intValue())).append("减").append(MoneyUtils.formatFenAsYuan(level.value.intValue()));
            }
        }
        // The description is limited to 20 characters
        if (builder.length() > 20) {
            return builder.toString().substring(0, 20);
        } else {
            return builder.toString();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_top_operate) {
            // The size is checked before adding. A list of 18 rows grows to 19, while a list of 19
            // shows the limit toast instead, so this button never takes the list past 19.
            if (ruleAdapter.getData().size() < 19) {
                addRule();
            } else {
                ToastUtils.showShortRes(R.string.bosshd_discount_full_reduce_max_hint);
            }
        }
    }

    /**
     * Appends a blank level. Unlike the first level created in setupRecyclerView, it is not marked
     * focus.
     */
    private void addRule() {
        SdkLog.debug(TAG,"addOneRule");
        ruleAdapter.addData(new FullReduceLevel());
    }
}
