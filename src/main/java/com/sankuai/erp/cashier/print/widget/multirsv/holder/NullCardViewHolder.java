/*
 * Empty card holder that binds no data and only reports clicks, with type TYPE_NULL and the bound
 * position.
 */
package com.sankuai.erp.cashier.print.widget.multirsv.holder;

import android.view.View;

import com.sankuai.erp.cashier.print.widget.multirsv.CardAdapter;
import com.sankuai.erp.cashier.print.widget.multirsv.CardItem;
import com.sankuai.erp.cashier.print.widget.multirsv.PrintConfigCardEnum;

/**
 * 空卡 ViewHolder
 */
public class NullCardViewHolder extends CardViewHolder<CardItem> {
    private CardAdapter.CardClickListener listener;

    public NullCardViewHolder(View itemView, CardAdapter.CardClickListener listener) {
        super(itemView);
        this.listener = listener;
    }

    @Override
    public void bind(final CardItem item, final int position, CardAdapter adapter) {
        // The item is not read, so CardItems the factory sends here with TYPE_CONFIG or
        // TYPE_PRINTER are also reported as TYPE_NULL.
        if (listener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCardClick(position, PrintConfigCardEnum.TYPE_NULL);
                }
            });
        }
    }
}
