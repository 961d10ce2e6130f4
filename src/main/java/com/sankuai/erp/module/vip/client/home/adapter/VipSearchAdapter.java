/*
 * Shows member search results and decides for each row which action buttons are visible. setItems
 * supplies the rows and drops any asset rules, while setDetail supplies the rules and redraws. The
 * order matters: setItems after setDetail hides activate and store again until setDetail is called
 * once more. onBindViewHolder fills the row text and tags the row and buttons with the result. It
 * then picks button visibility from the member's customer type, mobile state and the rule flags.
 * onClick reads the tag and routes to the presenter after a shared throttle.
 */
package com.sankuai.erp.module.vip.client.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.sankuai.erp.module.vip.R;
import com.sankuai.erp.module.vip.R2;
import com.sankuai.erp.module.vip.client.ItemViewHolder;
import com.sankuai.erp.module.vip.client.home.presenter.VipSearchPresenter;
import com.sankuai.erp.module.vip.http.detail.bean.result.AssetRuleResult;
import com.sankuai.erp.module.vip.http.home.bean.result.VipMemberSearchResult;
import com.sankuai.erp.module.vip.util.ClickThrottle;
import com.sankuai.erp.module.vip.util.ColorDotDrawable;
import com.sankuai.erp.module.vip.util.FormatUtils;
import com.sankuai.erp.component.vip.util.VipUtils;

import java.util.List;

public class VipSearchAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Target of every click, fixed at construction.
     */
    private VipSearchPresenter presenter;
    /**
     * Null until setItems, and counted as zero rows while null.
     */
    private List<VipMemberSearchResult> items;
    // 资产相关信息，可能为null，则激活会员开卡充值按钮都不显示
    private AssetRuleResult detail;

    public VipSearchAdapter(VipSearchPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Resetting detail ties the rules to the current result set, so rules from an earlier search
     * never drive these rows' buttons.
     */
    public void setItems(List<VipMemberSearchResult> items) {
        this.items = items;
        this.detail = null;
        notifyDataSetChanged();
    }

    /**
     * Null is accepted and hides activate and store on every row at the next bind.
     */
    public void setDetail(AssetRuleResult detail) {
        this.detail = detail;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.v_item_vip_search, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates VH, so the cast holds.
        VH viewHolder = (VH) holder;
        VipMemberSearchResult item = items.get(position);

        viewHolder.mPhoneNumber.setText(item.mobile);
        viewHolder.mCardNumber.setText(item.number);
        viewHolder.mCardType.setText(VipUtils.cardTypeName(item.type));
        viewHolder.mName.setText(VipUtils.nullToEmpty(item.customerName));
        // A null or empty levelName falls back to the fixed potential-member label, whereas
        // VipAllAdapter shows levelName as is.
        if (TextUtils.isEmpty(item.levelName)) {
            viewHolder.mRank.setText("潜在会员");
        } else {
            viewHolder.mRank.setText(item.levelName);
        }
        viewHolder.mRankIcon.setBackground(ColorDotDrawable.createDot(item.levelSort));
        // The balance caption and the formatted amount are joined with one space.
        viewHolder.mBalance.setText("余额 " + FormatUtils.formatYuan(item.balance));

        // Listeners and tags are set again on every bind so a recycled holder reports the member
        // now shown.
        viewHolder.mStore.setOnClickListener(this);
        viewHolder.mDetail.setOnClickListener(this);
        viewHolder.mActivate.setOnClickListener(this);
        viewHolder.contentView.setOnClickListener(this);

        viewHolder.mStore.setTag(R.id.v_item_data, item);
        viewHolder.mDetail.setTag(R.id.v_item_data, item);
        viewHolder.mActivate.setTag(R.id.v_item_data, item);
        viewHolder.contentView.setTag(R.id.v_item_data, item);

        // 按钮可见性的确定分等级情况讨论
        if (detail == null) {
            viewHolder.mActivate.setVisibility(View.INVISIBLE);
            viewHolder.mStore.setVisibility(View.INVISIBLE);
            viewHolder.mDetail.setVisibility(View.VISIBLE);
        } else {
            // For customer type two, activate is always hidden and store follows hasAssetRule.
            if (item.isCustomerTypeTwo()) {
                viewHolder.mActivate.setVisibility(View.INVISIBLE);
                if (detail.hasAssetRule) {
                    viewHolder.mStore.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.mStore.setVisibility(View.INVISIBLE);
                }
                viewHolder.mDetail.setVisibility(View.VISIBLE);
            } else {
                // For other types with a bound mobile, activate follows levelOneNeedFee and store
                // follows hasAssetCondition instead of hasAssetRule. For example, levelOneNeedFee
                // true with hasAssetCondition false shows activate and detail and hides store.
                if (item.hasMobileBound()) {
                    if (detail.levelOneNeedFee) {
                        viewHolder.mActivate.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.mActivate.setVisibility(View.INVISIBLE);
                    }
                    if (detail.hasAssetCondition) {
                        viewHolder.mStore.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.mStore.setVisibility(View.INVISIBLE);
                    }
                    viewHolder.mDetail.setVisibility(View.VISIBLE);
                } else if (item.lacksMobile()) {
                    viewHolder.mActivate.setVisibility(View.INVISIBLE);
                    if (detail.hasAssetRule) {
                        viewHolder.mStore.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.mStore.setVisibility(View.INVISIBLE);
                    }
                    viewHolder.mDetail.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.mActivate.setVisibility(View.INVISIBLE);
                    viewHolder.mStore.setVisibility(View.INVISIBLE);
                    viewHolder.mDetail.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows until a list is set.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onClick(View v) {
        // Clicks the throttle rejects are discarded.
        if (!ClickThrottle.isClickAllowed()) {
            return;
        }
        // The result comes from the tag, so it is the member bound to the clicked view, not one
        // found by position.
        VipMemberSearchResult result = (VipMemberSearchResult) v.getTag(R.id.v_item_data);
        // activate goes to openMember and store to closeMember. detail and the row body both go to
        // sendMessageTo.
        if (v.getId() == R.id.activate) {
            presenter.openMember(result);
        } else if (v.getId() == R.id.store) {
            presenter.closeMember(result);
        } else if (v.getId() == R.id.detail) {
            presenter.sendMessageTo(result);
        } else {
            presenter.sendMessageTo(result);
        }
    }

    /**
     * Field names must match those assigned by the binding class.
     */
    static class VH extends ItemViewHolder {

        @BindView(R2.id.phone_number)
        public TextView mPhoneNumber;
        @BindView(R2.id.card_number)
        public TextView mCardNumber;
        @BindView(R2.id.type)
        public TextView mCardType;
        @BindView(R2.id.name)
        public TextView mName;
        @BindView(R2.id.rank)
        public TextView mRank;
        @BindView(R2.id.rank_icon)
        public View mRankIcon;
        @BindView(R2.id.balance)
        public TextView mBalance;
        @BindView(R2.id.activate)
        public View mActivate;
        @BindView(R2.id.store)
        public View mStore;
        @BindView(R2.id.detail)
        public View mDetail;

        public VH(View view) {
            super(view);
        }

    }
}
