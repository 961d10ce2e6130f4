/*
 * RecyclerView adapter that lists recharge rules and greys out every rule whose deposit is below
 * minDeposit. setRules and setMinDeposit both recompute selectedPosition as the first rule that
 * meets the minimum, or -1 when none does. getSelectedRule returns that rule, or null.
 */
package com.sankuai.erp.module.vip.client.recharge.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sankuai.erp.module.vip.R;
import com.sankuai.erp.module.vip.client.ItemViewHolder;
import com.sankuai.erp.module.vip.client.SelectableAdapter;
import com.sankuai.erp.component.vip.bean.result.VipRechargeRuleBean;

import java.util.ArrayList;

public class VipRechargeRulesAdapter extends SelectableAdapter {
    private ArrayList<VipRechargeRuleBean.RechargeRule> rules;
    /**
     * Lower bound a rule's deposit must reach to be selectable. It starts at 0, so any rule with a
     * non-negative deposit qualifies until setMinDeposit is called.
     */
    private long minDeposit;

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return createItemHolder(parent, viewType);
    }


    public ViewHolder createItemHolder(final ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.v_item_recharegerules, parent, false);
        return new ViewHolder(v);
    }

    public void bindViewHolder(final ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        VipRechargeRuleBean.RechargeRule rule = rules.get(position);
        holder.mVipDes.setText(rule.desc);
        // Rows below the minimum are disabled and unclickable and never show the check icon,
        // whatever selectedPosition holds.
        if (rule.deposit < minDeposit) {
            holder.itemView.setClickable(false);
            holder.itemView.setEnabled(false);
            holder.mVipDes.setBackgroundResource(R.drawable.v_graye5_check_border);
            holder.mVipDes.setTextColor(0xffbbbbbb);
            holder.mVipCheck.setVisibility(View.GONE);

        } else {
            // Clickable and enabled are set back here because a recycled holder may have been
            // disabled for a cheaper rule.
            holder.itemView.setClickable(true);
            holder.itemView.setEnabled(true);
            holder.mVipDes.setTextColor(0xffff5e3c);
            if (selectedPosition == position) {
                holder.mVipCheck.setVisibility(View.VISIBLE);
                holder.mVipDes.setBackgroundResource(R.drawable.v_orangeff_check_border);
            } else {
                holder.mVipCheck.setVisibility(View.GONE);
                holder.mVipDes.setBackgroundResource(R.drawable.v_orangeff_border);
            }
        }
    }

    @Override
    public int getItemCount() {
        return rules == null ? 0 : rules.size();
    }

    public ArrayList<VipRechargeRuleBean.RechargeRule> getRules() {
        return rules;
    }

    class ViewHolder extends ItemViewHolder {
        @BindView(R.id.vip_des)
        TextView mVipDes;
        @BindView(R.id.vip_check)
        ImageView mVipCheck;

        ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public VipRechargeRuleBean.RechargeRule getSelectedRule() {
        // The lower bound matters because setMinDeposit stores -1 when no rule reaches the
        // minimum.
        if (rules != null && selectedPosition < rules.size() && selectedPosition >= 0) {
            return rules.get(selectedPosition);
        }
        return null;
    }

    public void setRules(ArrayList<VipRechargeRuleBean.RechargeRule> rules) {
        this.rules = rules;
        // Re-running the selection with the current minimum gives the new list a selection that
        // respects it.
        setMinDeposit(minDeposit);
    }

    public void setMinDeposit(long deposit) {

        this.minDeposit = deposit;
        if (rules != null) {
            selectedPosition = -1;
            // Example: deposits 100, 500 and 1000 with a minimum of 300 select index 1. With a
            // minimum of 2000 nothing matches and the selection stays -1.
            for (int i = 0; i < rules.size(); i++) {
                if (rules.get(i).deposit >= minDeposit) {
                    selectedPosition = i;
                    break;
                }
            }
        }
    }
}
