/*
 * Shows VIP cards in a RecyclerView, one row per VipCardInfo, on top of SelectableAdapter and its
 * selectedPosition. onCreateViewHolder and onBindViewHolder hand off to the typed
 * inflateViewHolder and bindViewHolder. Those fill each row's number, type, level, customer name,
 * formatted balance, colored dot and divider. setCards replaces the list and resets the selection
 * to the first card, and getItemCount treats a null list as empty.
 */
package com.sankuai.erp.module.vip.client.addvip.adapter;

import android.graphics.drawable.ShapeDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.sankuai.erp.module.vip.R;
import com.sankuai.erp.module.vip.client.ItemViewHolder;
import com.sankuai.erp.module.vip.client.SelectableAdapter;
import com.sankuai.erp.module.vip.http.recharge.bean.result.VipCardInfo;
import com.sankuai.erp.module.vip.util.ColorDotDrawable;
import com.sankuai.erp.module.vip.util.FormatUtils;

import java.util.ArrayList;

public class VipChooseCardAdapter extends SelectableAdapter {

    /**
     * Set only through setCards and null until then, which getItemCount reports as zero rows.
     */
    private ArrayList<VipCardInfo> cards;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only this adapter's ViewHolder.
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Passing attachToRoot false leaves attaching the row to the RecyclerView, while the
        // parent still supplies layout params.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.v_item_choosecard, parent, false));
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        // The base adapter binds first, then this row's own fields are filled.
        super.onBindViewHolder(holder, position);
        VipCardInfo cardInfo = cards.get(position);
        holder.mCardnumber.setText(cardInfo.number);
        holder.mCardtype.setText(cardInfo.getTypeName());
        holder.mCardLevel.setText(cardInfo.getLevelName());
        holder.mName.setText(cardInfo.customerName);
        holder.mBalance.setText(FormatUtils.formatYuan(cardInfo.balance));
        ShapeDrawable shapeDrawable;
        // Card types 0 and 1 use the default dot; other cards use their level's color
        if (cardInfo.type == 0 || cardInfo.type == 1) {
            shapeDrawable = ColorDotDrawable.createDot(0);
        } else {
            // For any other type, levelSort chooses the dot passed to createDot.
            shapeDrawable = ColorDotDrawable.createDot(cardInfo.levelSort);
        }
        holder.mCardIcon.setBackground(shapeDrawable);
        // Only the last row hides its divider. With 3 cards, position 2 hides it and positions 0
        // and 1 show it. Both branches set visibility so a recycled holder never keeps its
        // previous state.
        if (position == cards.size() - 1) {
            holder.mLine.setVisibility(View.GONE);
        } else {
            holder.mLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return cards == null ? 0 : cards.size();
    }

    /**
     * Returns the same list reference that setCards stored, not a copy.
     */
    public ArrayList<VipCardInfo> getCards() {
        return cards;
    }

    public void setCards(ArrayList<VipCardInfo> cards) {
        // The selection goes back to the first card of the new list, and setCards calls no notify
        // method itself.
        this.selectedPosition = 0;
        this.cards = cards;
    }

    static class ViewHolder extends ItemViewHolder {
        @BindView(R.id.vip_cardnumber)
        TextView mCardnumber;
        @BindView(R.id.vip_cardtype)
        TextView mCardtype;
        @BindView(R.id.vip_card_icon)
        View mCardIcon;
        @BindView(R.id.vip_card_level)
        TextView mCardLevel;
        @BindView(R.id.vip_name)
        TextView mName;
        @BindView(R.id.vip_line)
        View mLine;
        @BindView(R.id.balance)
        TextView mBalance;

        ViewHolder(View v) {
            super(v);
        }
    }
}
