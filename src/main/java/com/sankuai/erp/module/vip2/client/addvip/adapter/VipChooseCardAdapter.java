/*
 * Shows member cards in a RecyclerView, one vip2_item_choosecard row per VipBean, on top of the
 * selection state kept by SelectableAdapter. setCards stores the list and sets selectedPosition
 * back to 0, and getItemCount reports its size. The recycler then calls onCreateViewHolder and
 * onBindViewHolder, which forward to createCardViewHolder and bindCard. bindCard fills the chain
 * label, card type, identifier, name and balance from the bean at that position.
 */
package com.sankuai.erp.module.vip2.client.addvip.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.sankuai.erp.component.vip.bean.result.VipBean;
import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.R2;
import com.sankuai.erp.module.vip2.client.ItemViewHolder;
import com.sankuai.erp.module.vip2.client.SelectableAdapter;
import com.sankuai.erp.module.vip2.util.FormatUtils;

import java.util.List;

public class VipChooseCardAdapter extends SelectableAdapter {

    /**
     * Null until setCards is called; getItemCount treats null as empty, so bindCard is never asked
     * for a row then.
     */
    private List<VipBean> cards;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only builds this class's ViewHolder.
        bindCard((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCardViewHolder(parent, viewType);
    }

    public ViewHolder createCardViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is passed
        // only for layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.vip2_item_choosecard, parent, false);
        final ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    public void bindCard(ViewHolder holder, final int position) {
        // The base class bind runs for this position before the row's own fields are set.
        super.onBindViewHolder(holder, position);
        VipBean card = cards.get(position);
        //是否连锁会员
        if (card.mChainId == 0) {
            holder.mIsChain.setVisibility(View.GONE);
        } else {
            holder.mIsChain.setVisibility(View.VISIBLE);
        }

        //卡会员、微信会员也显示在手机号码位置
        if (card.matchSource == 1) {
            // Every branch sets both the label's visibility and the identifier text, since a
            // recycled holder keeps whatever the previous card left there. For example,
            // matchSource 2 shows the weixin-card label and mWechatNo, while any value other than
            // 1 or 2 hides the label and shows mPhoneNumber through FormatUtils.maskMiddle.
            holder.mCardtype.setVisibility(View.VISIBLE);
            holder.mCardtype.setText(holder.mCardtype.getResources().getString(R.string.vip2_physicalcard));
            holder.mPhoneNumber.setText(card.mCardNumber);
        } else if (card.matchSource == 2) {
            holder.mCardtype.setVisibility(View.VISIBLE);
            holder.mCardtype.setText(holder.mCardtype.getResources().getString(R.string.vip2_weixin_card));
            holder.mPhoneNumber.setText(card.mWechatNo);
        } else {
            holder.mPhoneNumber.setText(FormatUtils.maskMiddle(card.mPhoneNumber));
            holder.mCardtype.setVisibility(View.GONE);
        }

        //姓名和账户余额
        String name = card.mName;
        // Null and empty names both show a dash.
        if (TextUtils.isEmpty(name)) {
            holder.mName.setText("-");
        } else {
            holder.mName.setText(name);
        }
        // The balance comes from mSummary, passed through FormatUtils.formatMoney.
        holder.mBalance.setText(FormatUtils.formatMoney(card.mSummary));
    }

    @Override
    public int getItemCount() {
        return cards == null ? 0 : cards.size();
    }


    public List<VipBean> getCards() {
        return cards;
    }

    public void setCards(List<VipBean> cards) {
        // Any new list, even a null or empty one, sets the selection back to the first row.
        selectedPosition = 0;
        this.cards = cards;
    }

    /**
     * Row views; VipChooseCardAdapter$ViewHolder_ViewBinding fills these fields from the same ids.
     */
    static class ViewHolder extends ItemViewHolder {

        @BindView(R2.id.vip_phone)
        TextView mPhoneNumber;
        @BindView(R2.id.vip_cardtype)
        TextView mCardtype;

        @BindView(R2.id.vip_chain)
        TextView mIsChain;

        @BindView(R2.id.vip_name)
        TextView mName;
        @BindView(R2.id.vip_line)
        View mLine;
        @BindView(R2.id.balance)
        TextView mBalance;

        ViewHolder(final View itemView) {
            super(itemView);
        }

    }
}
