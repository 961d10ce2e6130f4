/*
 * Lists promotions in a RecyclerView, building each row through PromotionViewHolder.create with
 * the shared action callback and binding the promotion at that position. The list starts null.
 * setPromotions replaces it wholesale, addPromotions appends to it, and getItemCount treats null
 * or empty as 0 rows.
 */
package com.sankuai.erp.component.bosshd.discount.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.sankuai.erp.component.bosshd.discount.bean.Promotion;
import com.sankuai.erp.component.bosshd.discount.holder.PromotionViewHolder;
import com.sankuai.erp.framework.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class PromotionAdapter extends RecyclerView.Adapter<PromotionViewHolder> {

    /**
     * Handed to every holder created, so all rows report actions to the same listener.
     */
    PromotionViewHolder.PromotionActionListener callback;
    /**
     * Null until set or appended to; setPromotions keeps the given list object itself, and later
     * appends go into that same object.
     */
    List<Promotion> promotions;

    public PromotionAdapter(final PromotionViewHolder.PromotionActionListener callback) {
        this.callback = callback;
    }

    @NonNull
    protected PromotionViewHolder createHolder(@NonNull final ViewGroup parent, final int viewType) {
        return PromotionViewHolder.create(parent, callback);
    }

    protected void bindHolder(@NonNull final PromotionViewHolder holder, final int position) {
        holder.bind(promotions.get(position));
    }

    @Override
    public int getItemCount() {
        // Reports 0 for both a null and an empty list, so binding never reads a null list.
        return CollectionUtils.isEmpty(promotions) ? 0 : promotions.size();
    }

    @NonNull
    @Override
    public PromotionViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, final int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(@NonNull final PromotionViewHolder holder, final int position) {
        bindHolder(holder, position);
    }

    /**
     * An empty or null batch is ignored, and a first batch creates the list if none exists yet.
     */
    public void addPromotions(final List<Promotion> newPromotions) {
        if (CollectionUtils.isEmpty(newPromotions)) {
            return;
        }
        if (promotions == null) {
            promotions = new ArrayList<>();
        }
        promotions.addAll(newPromotions);
        // Notifies only the appended range: with 3 existing and 2 new, positions 3 and 4 are
        // inserted.
        notifyItemRangeInserted(promotions.size() - newPromotions.size(), newPromotions.size());
    }

    public void setPromotions(List<Promotion> promotions) {
        this.promotions = promotions;
        notifyDataSetChanged();
    }

}
