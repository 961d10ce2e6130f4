/*
 * Shows member search results in a RecyclerView and sends a tap on a row, or on its detail view,
 * to the presenter. setBeans swaps the list and rebinds every row. onBindViewHolder fills a row
 * from its VipBean and stores that bean as a tag on both clickable views, and onClick reads the
 * tag back. The adapter is the one click listener shared by all rows. A click passes a throttle,
 * an optional tracking event, then openMemberCard and notifyListRefresh on the presenter, in that
 * order.
 */
package com.sankuai.erp.module.vip2.client.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.meituan.android.common.statistics.StatisticsClient;
import com.sankuai.erp.component.vip.bean.result.VipBean;
import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.client.ItemViewHolder;
import com.sankuai.erp.module.vip2.client.home.presenter.VipSearchPresenter;
import com.sankuai.erp.module.vip2.util.ClickThrottle;
import com.sankuai.erp.module.vip2.util.DotDrawables;
import com.sankuai.erp.module.vip2.util.FormatUtils;
import com.sankuai.erp.component.vip.util.VipUtils;
import com.sankuai.erp.platform.util.EventTracker;

import java.util.List;

public class VipSearchAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Kept as passed in; it is null until setBeans is first called.
     */
    private List<VipBean> beans;

    private VipSearchPresenter presenter;

    public VipSearchAdapter(VipSearchPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Passing null empties the list, since getItemCount then reports zero.
     */
    public void setBeans(List<VipBean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vip2_item_vip_search, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VH vh = (VH) holder;
        VipBean bean = beans.get(position);

        // INVISIBLE rather than GONE keeps the icon's space, so rows line up whether or not the
        // icon shows.
        if (bean.mChainId == 0) {
            vh.mChainIcon.setVisibility(View.INVISIBLE);
        } else {
            vh.mChainIcon.setVisibility(View.VISIBLE);
        }
        // matchSource 0 shows only the phone number; 1 and 2 both show the card number and card
        // type instead.
        if (bean.matchSource == 0) {
            vh.mPhoneNumber.setVisibility(View.VISIBLE);
            vh.mCardNumber.setVisibility(View.GONE);
            vh.mCardType.setVisibility(View.GONE);
        } else if (bean.matchSource == 1) {
            vh.mPhoneNumber.setVisibility(View.GONE);
            vh.mCardNumber.setVisibility(View.VISIBLE);
            vh.mCardType.setVisibility(View.VISIBLE);
        } else if (bean.matchSource == 2) {
            vh.mPhoneNumber.setVisibility(View.GONE);
            vh.mCardNumber.setVisibility(View.VISIBLE);
            vh.mCardType.setVisibility(View.VISIBLE);
        }

        // All three texts are set on every bind, whatever their visibility, so a recycled row
        // never shows stale values when shown later.
        vh.mPhoneNumber.setText(FormatUtils.maskMiddle(bean.mPhoneNumber));
        vh.mCardNumber.setText(bean.mCardNumber);
        vh.mCardType.setText(VipUtils.cardTypeName(bean.mCardType));
        vh.mName.setText(VipUtils.emptyToDash(bean.mName));

        // 未定级，没有名称
        if (TextUtils.isEmpty(bean.mLevelName)) {
            vh.mRank.setText(vh.mRank.getContext().getString(R.string.vip2_potential_vip));
        } else {
            vh.mRank.setText(bean.mLevelName);
        }
        // A new dot drawable is built from mLevelSort on every bind.
        vh.mRankIcon.setBackground(DotDrawables.createDot(bean.mLevelSort));

        // The localized balance label is joined directly to the formatted amount, with no
        // separator added here.
        vh.mBalance.setText(vh.mBalance.getContext().getString(R.string.vip2_balance) + FormatUtils.formatMoney(bean.mSummary));

        // Both views share this adapter as listener; the bean tag set below tells onClick which
        // row was tapped.
        vh.mDetail.setOnClickListener(this);
        vh.rootView.setOnClickListener(this);

        // Tags are rewritten on each bind, so a recycled holder always carries the bean for its
        // current position.
        vh.mDetail.setTag(R.id.vip2_item_data, bean);
        vh.rootView.setTag(R.id.vip2_item_data, bean);

        vh.mDetail.setVisibility(View.VISIBLE);

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return beans == null ? 0 : beans.size();
    }


    @Override
    public void onClick(View view) {

        //防止重复点击
        if (!ClickThrottle.tryAcquire()) {
            // A throttled click returns before tracking, so neither the event nor the presenter
            // calls happen.
            return;
        }

        //会员选择点击统计
        if (StatisticsClient.isInitialized()) {
            EventTracker.track("PAGE_CID_CHOOSE_VIP_SHOW", "PAGE_BID_CHOOSE_VIP_CLICK", "click");
        }

        // The bean set by onBindViewHolder; the detail view and the row root carry the same one.
        VipBean tag = (VipBean) view.getTag(R.id.vip2_item_data);

        // The card is opened first, and the list refresh is requested only after it.
        presenter.openMemberCard(tag);

        presenter.notifyListRefresh();
    }





    /**
     * Row holder whose fields are filled by VipSearchAdapter$VH_ViewBinding from the inflated row
     * view.
     */
    static class VH extends ItemViewHolder {

        @BindView(R.id.phone_number)
        public TextView mPhoneNumber;
        @BindView(R.id.card_number)
        public TextView mCardNumber;
        @BindView(R.id.type)
        public TextView mCardType;
        @BindView(R.id.vip_chain)
        public View mChainIcon;
        @BindView(R.id.name)
        public TextView mName;
        @BindView(R.id.rank)
        public TextView mRank;
        @BindView(R.id.rank_icon)
        public View mRankIcon;
        @BindView(R.id.balance)
        public TextView mBalance;
        @BindView(R.id.detail)
        public View mDetail;

        public VH(View itemView) {
            super(itemView);
        }
    }

}
