/*
 * Lists member cards in a RecyclerView and highlights the row whose card equals selectedCard. Each
 * row stores its card as a view tag and shares one click listener, the adapter itself. A click
 * that passes the throttle reads that tag, makes the card the selection, redraws every row and
 * then reports the card to the presenter.
 */
package com.sankuai.erp.module.vip.client.detail.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.sankuai.erp.module.vip.R;
import com.sankuai.erp.module.vip.client.ItemViewHolder;
import com.sankuai.erp.module.vip.client.detail.presenter.DetailPresenter;
import com.sankuai.erp.module.vip.http.detail.bean.result.MemberKey;
import com.sankuai.erp.module.vip.util.ClickThrottle;
import com.sankuai.erp.component.vip.util.VipUtils;

import java.util.List;

public class VipDetailCardAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * The list is kept by reference, and while it is null the adapter reports zero rows.
     */
    private List<MemberKey> cards;
    private MemberKey selectedCard;
    private DetailPresenter presenter;

    public VipDetailCardAdapter(DetailPresenter presenter) {
        this.presenter = presenter;
    }

    public void setPresenter(DetailPresenter presenter) {
        this.presenter = presenter;
    }

    public void setSelectedCard(MemberKey selectedCard) {
        this.selectedCard = selectedCard;
        // The whole list is redrawn because both the previously selected row and the newly
        // selected row change their styling.
        notifyDataSetChanged();
    }

    public void setCards(List<MemberKey> cards) {
        this.cards = cards;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.v_item_detail_card, parent, false);
        return new CardViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CardViewHolder viewHolder = (CardViewHolder) holder;

        // Rows exist only when cards is non-null, because getItemCount returns 0 for null.
        MemberKey data = cards.get(position);
        viewHolder.mNumber.setText(data.number);
        viewHolder.mType.setText(VipUtils.cardTypeName(data.type));
        // The card is kept on the row view so the shared listener can tell which card was tapped
        // without tracking adapter positions.
        viewHolder.contentView.setTag(R.id.v_item_data, data);
        viewHolder.contentView.setOnClickListener(this);

        // Both branches set background and text colours because holders are recycled, so a reused
        // row would otherwise keep the selected styling.
        if (data.equals(selectedCard)) {
            viewHolder.contentView.setBackgroundResource(R.drawable.v_detail_card_item_bg_selected);
            viewHolder.mNumber.setTextColor(0xFFffffff);
            viewHolder.mType.setTextColor(0xFFffffff);
        } else {
            viewHolder.contentView.setBackgroundResource(R.drawable.v_detail_card_item_bg);
            viewHolder.mNumber.setTextColor(viewHolder.contentView.getResources().getColor(R.color.v_gray_66));
            viewHolder.mType.setTextColor(viewHolder.contentView.getResources().getColor(R.color.v_gray_33));
        }
    }

    @Override
    public int getItemCount() {
        return cards == null ? 0 : cards.size();
    }

    @Override
    public void onClick(View v) {
        // A throttled click is dropped entirely: the selection does not change and the presenter
        // is not called.
        if (!ClickThrottle.isClickAllowed()) {
            return;
        }

        MemberKey data = (MemberKey) v.getTag(R.id.v_item_data);
        setSelectedCard(data);
        // The presenter is dereferenced here, so it must have been given through the constructor
        // or setPresenter before any row is clicked.
        presenter.onCardInfoUpdated(data);
    }

    static class CardViewHolder extends ItemViewHolder {

        @BindView(R.id.type)
        public TextView mType;

        @BindView(R.id.number)
        public TextView mNumber;

        public CardViewHolder(View itemView) {
            super(itemView);
        }
    }
}
