/*
 * Shows one promotion as a list row and sends taps on that row to a PromotionActionListener. The
 * row shows the title, a validity period, a campaign-type label whose background depends on the
 * type, and either a stop or a delete action depending on status. create inflates the row layout
 * and wires the click targets. bind stores the promotion, and onClick reads it later, so taps do
 * nothing until bind has run with a non-null promotion. Status 1 adds a day count to the period
 * text, and status 4 swaps the stop action for delete.
 */
package com.sankuai.erp.component.bosshd.discount.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.discount.DiscountConst;
import com.sankuai.erp.component.bosshd.discount.bean.Promotion;
import com.sankuai.erp.component.bosshd.discount.bean.TimeLimit;

public class PromotionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    TextView nameView;
    TextView timeView;
    TextView copyView;
    /**
     * 与已停止公用同一个位置
     */
    TextView stopView;
    TextView deleteView;
    TextView labelView;

    /**
     * The promotion from the last bind call with a non-null argument, or null before that; onClick
     * hands it to the listener.
     */
    Promotion promotion;
    PromotionActionListener listener;

    public static PromotionViewHolder create(ViewGroup parent, PromotionActionListener listener) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so that the layout params in the XML resolve against it.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bosshd_item_preferential, parent, false);
        return new PromotionViewHolder(view, listener);
    }

    /**
     * The constructor is private, so instances come from create.
     */
    private PromotionViewHolder(View itemView, PromotionActionListener listener) {
        super(itemView);

        bindViews(itemView);
        setClickListeners(itemView);
        // The listener may be null; onClick then drops every tap.
        this.listener = listener;
    }

    private void bindViews(View itemView) {
        nameView = itemView.findViewById(R.id.tv_name);
        timeView = itemView.findViewById(R.id.tv_time);
        copyView = itemView.findViewById(R.id.tv_copy);
        deleteView = itemView.findViewById(R.id.tv_delete);
        stopView = itemView.findViewById(R.id.tv_stop);
        labelView = itemView.findViewById(R.id.tv_label);
    }

    private void setClickListeners(View itemView) {
        copyView.setOnClickListener(this);
        stopView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        itemView.setOnClickListener(this);
    }

    public void bind(Promotion promotion) {
        // A null promotion returns early, so the row keeps the text and promotion it last showed,
        // and clicks still report that older promotion.
        if (promotion == null) {
            return;
        }

        this.promotion = promotion;
        nameView.setText(promotion.title);
        // isCurrent is true only when status is 1, which is the only case where formatTimeLimit
        // appends the day count.
        timeView.setText(formatTimeLimit(promotion.timeLimit, promotion.status == 1));
        // Both views are toggled between VISIBLE and INVISIBLE rather than GONE, so the shared
        // slot keeps its size whichever one shows.
        stopView.setVisibility(promotion.status == 4 ? View.INVISIBLE : View.VISIBLE);//已停止,隐藏停止按钮
        deleteView.setVisibility(promotion.status == 4 ? View.VISIBLE : View.INVISIBLE);//已停止,显示删除按钮
        labelView.setText(promotion.getPreferenceType().getCampaignName());
        // SECOND_DISCOUNT and SECOND_REDUCTION share the third background, and any type not listed
        // falls back to the same background as DISCOUNT.
        if (promotion.getPreferenceType() == DiscountConst.CampaignPreferenceType.DISCOUNT) {
            labelView.setBackgroundResource(R.drawable.bosshd_preferential_label_bg); //打折
        } else if (promotion.getPreferenceType() == DiscountConst.CampaignPreferenceType.MULTI_DISCOUNT) {
            labelView.setBackgroundResource(R.drawable.bosshd_preferential_label_bg_2); //多件打折
        } else if (promotion.getPreferenceType() == DiscountConst.CampaignPreferenceType.SECOND_DISCOUNT) {
            labelView.setBackgroundResource(R.drawable.bosshd_preferential_label_bg_3); //第二件打折
        } else if (promotion.getPreferenceType() == DiscountConst.CampaignPreferenceType.SECOND_REDUCTION) {
            labelView.setBackgroundResource(R.drawable.bosshd_preferential_label_bg_3); //第二件减价
        } else if (promotion.getPreferenceType() == DiscountConst.CampaignPreferenceType.FULL_REDUCE) {
            labelView.setBackgroundResource(R.drawable.bosshd_preferential_label_bg_4); //满减
        } else if (promotion.getPreferenceType() == DiscountConst.CampaignPreferenceType.BUY_FREE) {
            labelView.setBackgroundResource(R.drawable.bosshd_preferential_label_bg_5); //买赠
        } else {
            labelView.setBackgroundResource(R.drawable.bosshd_preferential_label_bg);
        }

    }

    /**
     * A null limit gives the fixed permanent-validity text. Otherwise the result is getDuring's
     * text, followed by the day phrase built around getLastData when isCurrent is true; for
     * example, with a getLastData of 3, the number 3 appears inside that phrase.
     */
    private String formatTimeLimit(TimeLimit model, boolean isCurrent) {
        if (model == null) {
            return "永久有效";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(model.getDuring());
        if (isCurrent) {
            sb.append(" 当前第 " + model.getLastData() + " 天");
        }
        return sb.toString();
    }

    @Override
    public void onClick(View view) {
        // The views are told apart by reference. Every tap that is not on copy, stop or delete,
        // which in practice means the row itself, goes to onItemClick.
        if (promotion == null || listener == null) {
            return;
        }

        if (view == copyView) {
            listener.onCopy(promotion);
        } else if (view == stopView) {
            listener.onStop2(promotion);
        } else if (view == deleteView) {
            listener.onDelete(promotion);
        } else {
            listener.onItemClick(promotion);
        }
    }

    /**
     * Callbacks for the row's actions; onStop2 is fired by the stop view.
     */
    public interface PromotionActionListener {
        void onCopy(Promotion promotion);

        void onStop2(Promotion promotion);

        void onDelete(Promotion promotion);

        void onItemClick(Promotion promotion);
    }
}
