/*
 * RecyclerView adapter that lists recharge rules as single-choice cards showing deposit and grant
 * amounts. A minimum deposit splits the rules into selectable ones and disabled ones. setRules and
 * setMinDeposit both recompute the selection as the first rule that reaches the minimum, so the
 * two setters can be called in either order. bindItem styles each row from that state, and
 * getSelectedRule returns the chosen rule, or null when none qualifies.
 */
package com.sankuai.erp.module.vip2.client.recharge.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sankuai.erp.component.vip.bean.result.VipRechargeRuleBean;
import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.R2;
import com.sankuai.erp.module.vip2.client.ItemViewHolder;
import com.sankuai.erp.module.vip2.client.SelectableAdapter;
import com.sankuai.erp.module.vip2.util.FormatUtils;

import java.util.ArrayList;

public class VipRechargeRulesAdapter extends SelectableAdapter {
    private ArrayList<VipRechargeRuleBean.RechargeRule> rules;
    /**
     * Deposit a rule must reach to be selectable; it defaults to 0, which leaves every
     * non-negative deposit enabled.
     */
    private long minDeposit;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always builds this adapter's ViewHolder.
        bindItem((ViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vip2_item_recharegerules, parent, false);
        return new ViewHolder(view);
    }

    public void bindItem(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // Every branch below resets clickability, text colors, border and check mark, so a
        // recycled holder carries nothing over from its previous row.
        VipRechargeRuleBean.RechargeRule data = rules.get(position);
        // Both amounts go through FormatUtils.formatAmountDecimal; the deposit has the currency
        // unit string appended, while the grant is inserted into a format string.
        holder.mVipPay.setText(FormatUtils.formatAmountDecimal(data.deposit) + holder.mVipPay.getContext().getString(R.string.vip2_yuan));
        holder.mVipGrant.setText(holder.mVipGrant.getContext().getString(R.string.vip2_grant_yuan,FormatUtils.formatAmountDecimal(data.grant)));

        // Rules below the minimum deposit are shown disabled
        if (data.deposit < minDeposit) {
            // Disabled rows cannot be clicked and hide the check mark even if selectedPosition
            // points at them.
            holder.itemView.setClickable(false);
            holder.itemView.setEnabled(false);
            holder.mVipBorder.setBackgroundResource(R.drawable.vip2_gray99_border);
            holder.mVipPay.setTextColor(0xFFBBBBBB);
            holder.mVipGrant.setTextColor(0xFFBBBBBB);
            holder.mVipCheck.setVisibility(View.GONE);
        } else {
            holder.itemView.setClickable(true);
            holder.itemView.setEnabled(true);
            holder.mVipPay.setTextColor(0xFFEF5636);
            holder.mVipGrant.setTextColor(0xFFEF5636);

            // Only enabled rows can show the selected border and check mark.
            if (selectedPosition == position) {
                holder.mVipCheck.setVisibility(View.VISIBLE);
                holder.mVipBorder.setBackgroundResource(R.drawable.vip2_orangeff_check_border);
            } else {
                holder.mVipCheck.setVisibility(View.GONE);
                holder.mVipBorder.setBackgroundResource(R.drawable.vip2_orangeff_border);
            }
        }
    }

    @Override
    public int getItemCount() {
        return (rules == null) ? 0 : rules.size();
    }

    class ViewHolder extends ItemViewHolder {


        @BindView(R2.id.vip_pay)
        TextView mVipPay;
        @BindView(R2.id.vip_grant)
        TextView mVipGrant;
        @BindView(R2.id.vip_check)
        ImageView mVipCheck;
        @BindView(R2.id.vip_border)
        LinearLayout mVipBorder;

        ViewHolder(View view) {
            super(view);
        }
    }

    public ArrayList<VipRechargeRuleBean.RechargeRule> getRules() {
        return rules;
    }

    public VipRechargeRuleBean.RechargeRule getSelectedRule() {
        // Also rejects -1, the value setMinDeposit stores when no rule reaches the minimum.
        if ((rules == null) || (selectedPosition >= rules.size()) || (selectedPosition < 0)) {
            return null;
        }

        return rules.get(selectedPosition);
    }

    public void setRules(ArrayList<VipRechargeRuleBean.RechargeRule> rules) {
        // Does not call notifyDataSetChanged, so rows already on screen keep their old binding
        // until the adapter is refreshed.
        this.rules = rules;
        // Re-applies the stored minimum so the selection is recomputed against the new list.
        setMinDeposit(minDeposit);
    }

    // Selects the first rule whose deposit reaches the minimum, or none (-1)
    public void setMinDeposit(long minDeposit) {
        this.minDeposit = minDeposit;

        if (rules != null) {
            // For deposits 50, 100 and 200, a minimum of 100 stops the loop at index 1, while a
            // minimum of 300 leaves -1; with no rules set, the old selection is left unchanged.
            selectedPosition = -1;
            for (int index = 0; index < rules.size(); index ++) {
                if (rules.get(index).deposit >= minDeposit) {
                    selectedPosition = index;
                    break;
                }
            }
        }
    }

}
