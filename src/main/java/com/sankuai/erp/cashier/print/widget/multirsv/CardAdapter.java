/*
 * Feeds a RecyclerView from a list of CardTyped items, using each item's layout resource id,
 * chosen by the factory, as its view type. onCreateViewHolder inflates that layout and asks the
 * factory for the matching holder. onBindViewHolder then hands the item, its position and this
 * adapter to the holder's bind.
 */
package com.sankuai.erp.cashier.print.widget.multirsv;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.erp.cashier.print.widget.multirsv.holder.CardViewHolder;

import java.util.List;

/**
 * 用户配置及通道的展示卡片 Adapter
 */
public class CardAdapter extends RecyclerView.Adapter {
    private List<? extends CardTyped> cards;
    private CardHolderFactory factory;
    /**
     * Handed to holders only when they are created, so it must be set before the first holders are
     * made for them to report clicks.
     */
    private CardClickListener listener;

    public CardAdapter(List<? extends CardTyped> cards) {
        this.cards = cards;
        factory = new CardHolderFactory();
    }

    public CardViewHolder createHolder(ViewGroup parent, int unRes) {
        View view = View.inflate(parent.getContext(), unRes, null);
        return factory.createHolder(unRes, view, listener);
    }

    public void bindHolder(CardViewHolder holder, int position) {
        holder.bind(cards.get(position), position, this);
    }

    @Override
    public int getItemViewType(int position) {
        // The returned value is a layout resource id, which onCreateViewHolder receives back as
        // viewType.
        return cards.get(position).type(factory);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Unchecked cast: the holder's item type must match the item class at this position, or
        // bind fails with a ClassCastException.
        bindHolder((CardViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return cards == null ? 0 : cards.size();
    }

    public void setCards(List<? extends CardTyped> cards) {
        // A null list is ignored and the current cards stay; an empty list clears the grid.
        if (cards == null) {
            return;
        }
        this.cards = cards;
        notifyDataSetChanged();
    }

    public List<? extends CardTyped> getCards() {
        return cards;
    }

    public void setListener(CardClickListener listener) {
        this.listener = listener;
    }

    public interface CardClickListener {
        void onCardClick(int index, PrintConfigCardEnum cardType);
    }
}
