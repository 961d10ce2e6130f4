/*
 * A vertical list of member levels; each row shows a level's name, reward, upgrade condition and
 * benefits text. getAdapter supplies a header/footer adapter that fills each row from a
 * VipLevelBean. The other overrides give the base list its linear layout, inset dividers and
 * background colour. The upgrade condition comes from buildUpgradeCondition, which joins the rule
 * description from VipLevelUpgradeRule with the threshold in yuan.
 */
package com.sankuai.erp.module.vip2.client.home.dialog.levelinfo;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.sankuai.erp.component.vip.bean.result.VipLevelBean;
import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.util.FormatUtils;
import com.sankuai.erp.component.vip.util.VipUtils;
import com.sankuai.erp.module.vip2.widget.recyclerview.BaseRecyclerView;
import com.sankuai.erp.widget.recyclerviewadapter.BaseViewHolder;
import com.sankuai.erp.module.vip2.widget.recyclerview.HeaderFooterAdapter;
import com.sankuai.erp.platform.ui.recyclerview.decoration.DividerDecoration;

/**
 * 会员等级信息RecyclerView
 */

public class VipLevelList extends BaseRecyclerView<VipLevelBean> {
    public VipLevelList(Context context) {
        super(context);
    }

    public VipLevelList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VipLevelList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected HeaderFooterAdapter<VipLevelBean> getAdapter() {
        return new HeaderFooterAdapter<VipLevelBean>(R.layout.vip2_item_level) {
            @Override
            protected void bindItem(BaseViewHolder holder, VipLevelBean item, int pos) {

                String strGoal = "";
                // The default reward text, kept when rewardPoint is zero or negative.
                String rewards = getContext().getString(R.string.vip2_none);
                holder.setText(R.id.vip_level_name, item.name);

                if (item.rewardPoint > 0) {
                    // For example, a rewardPoint of 50 is put into the grant-score string's
                    // placeholder.
                    rewards = getResources().getString(R.string.vip2_grant_score, item.rewardPoint);
                }
                if (item.levelType == 1) { // 1表示定级
                    // Fixed-level rows ignore rewardPoint and the upgrade rule, and show fixed
                    // texts for both fields.
                    holder.setText(R.id.vip_level_reward, getResources().getString(R.string.vip2_none_line));
                    holder.setText(R.id.vip_upgrade_condition, getResources().getString(R.string.vip2_fixing_level));

                } else {
                    holder.setText(R.id.vip_level_reward, rewards);
                    strGoal = buildUpgradeCondition(item);
                    holder.setText(R.id.vip_upgrade_condition, strGoal);
                }
                // campaignDesc goes through nullToNoneLabel before display.
                String strEquity = VipUtils.nullToNoneLabel(item.campaignDesc);
                holder.setText(R.id.vip_level_right, strEquity);
            }
        };
    }

    /**
     * vip升级条件文本内容拼接
     */
    private String buildUpgradeCondition(VipLevelBean item) {
        String strGoal;
        // Falls back when the item is null, when the rule code is not 1 to 4 (code2Desc returns an
        // empty string), or when the threshold is negative; a threshold of 0 still passes.
        if (item == null ||
                TextUtils.isEmpty(VipLevelUpgradeRule.code2Desc(item.upgradeRule)) ||
                item.upgradeMoneyThreshold < 0L) {
            //无法升级下一等级，提示无
            strGoal = getContext().getString(R.string.vip2_none_line);
        } else {
            String strRecharge = FormatUtils.formatYuanPlain(item.upgradeMoneyThreshold);

            // For example, rule 2 gives "消费", then "金额达到", the threshold in yuan, and "元".
            strGoal = VipLevelUpgradeRule.code2Desc(item.upgradeRule) + "金额达到" + strRecharge + "元";
        }
        return strGoal;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Vertical and not reversed, so levels appear in list order from top to bottom.
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // Dividers are inset by 40 on each side.
        return new DividerDecoration.Builder(getContext())
                .setColor(getResources().getColor(R.color.widgetDivideLineColor))
                .margin(40, 40)
                .build();
    }

    @Override
    protected int getRecyclerViewBackgroundColor() {
        // Both the background and the divider colour come from resources on each call.
        return getResources().getColor(R.color.widgetSubBackgroundColor);
    }
}
