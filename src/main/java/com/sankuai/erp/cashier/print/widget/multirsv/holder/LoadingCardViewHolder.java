/*
 * Binds the search, searching and add cards, taking icon and label from the item's resource ids. A
 * selected item spins its icon until a later bind with an unselected item ends the spin.
 */
package com.sankuai.erp.cashier.print.widget.multirsv.holder;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.widget.multirsv.CardAdapter;
import com.sankuai.erp.cashier.print.widget.multirsv.CardItem;

/**
 * 通用卡片（搜索、搜索中、添加）ViewHolder
 */
public class LoadingCardViewHolder extends CardViewHolder<CardItem> {
    private CardAdapter.CardClickListener listener;
    /**
     * Created on the first selected bind and kept for the holder's life, so a recycled holder
     * reuses one animator on the same cached icon view.
     */
    private ObjectAnimator rotationAnimator;

    public LoadingCardViewHolder(View itemView, CardAdapter.CardClickListener listener) {
        super(itemView);
        this.listener = listener;
    }

    @Override
    public void bind(final CardItem item, final int position, CardAdapter adapter) {
        if (listener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCardClick(position, item.getType());
                }
            });
        }

        ImageView iconView = (ImageView) findView(R.id.print_tv_config_card_icon);
        iconView.setImageResource(item.getCount());

        TextView tvConfig = (TextView) findView(R.id.print_tv_config_card);
        tvConfig.setText(item.getIndex());

        if(item.isSelected()){

            if(rotationAnimator == null){
                // One full turn every 1000 ms, repeated without end at constant speed.
                rotationAnimator = ObjectAnimator.ofFloat(iconView, "rotation", 0.0F, 360.0F).setDuration(1000);
                rotationAnimator.setRepeatMode(ObjectAnimator.RESTART);
                rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                rotationAnimator.setInterpolator(new LinearInterpolator());
            }

            // Skipped when already running, so rebinding a selected item does not restart the spin
            // from zero.
            if(!rotationAnimator.isStarted()) {
                rotationAnimator.start();
            }
        }else{
            if(rotationAnimator!=null){
                // end() jumps to the final value of 360 degrees, which looks the same as the
                // starting pose.
                rotationAnimator.end();
            }
        }
    }
}
