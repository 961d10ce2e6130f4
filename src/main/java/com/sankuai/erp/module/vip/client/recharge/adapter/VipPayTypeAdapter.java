/*
 * RecyclerView adapter that lists pay types and marks the row at the inherited selectedPosition
 * with a check icon and a bordered background. Each row's text and icon come from the PayType
 * constant that matches the entry's id. When no constant matches, the entry's own name and a
 * default icon are used. setPayTypes replaces the list and resets the selection to the first row,
 * and getSelectedPayType reads the entry at that position.
 */
package com.sankuai.erp.module.vip.client.recharge.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sankuai.erp.module.vip.R;
import com.sankuai.erp.module.vip.client.ItemViewHolder;
import com.sankuai.erp.module.vip.client.SelectableAdapter;
import com.sankuai.erp.module.vip.constant.PayType;
import com.sankuai.erp.module.vip.http.recharge.bean.result.ResultPayType;

import java.util.ArrayList;

/**
 * 会员支付方式列表适配器
 */

public class VipPayTypeAdapter extends SelectableAdapter {
    /**
     * Null until setPayTypes is called; getItemCount treats null as an empty list.
     */
    private ArrayList<ResultPayType> payTypes;

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return createItemHolder(parent, viewType);
    }


    public ViewHolder createItemHolder(final ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.v_item_paytype, parent, false);
        return new ViewHolder(v);
    }

    public void bindViewHolder(final ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        ResultPayType payType = payTypes.get(position);
        // A null PayType means the id matches no known constant, so the name sent with the entry
        // and the default icon are shown instead.
        PayType type = PayType.getPayTypeById(payType.payTypeId);
        if (type == null) {
            holder.mPaytypeText.setText(payType.payTypeName);
            holder.mPaytypeIcon.setImageResource(R.drawable.icon_pay_default);
        } else {
            holder.mPaytypeText.setText(type.getTypename());
            holder.mPaytypeIcon.setImageResource(type.getIcon());
        }
        // Both branches set the check visibility and the background, because a recycled holder may
        // still carry the state of another row.
        if (selectedPosition == position) {
            holder.mPaytypeChecked.setVisibility(View.VISIBLE);
            holder.mPaytypeLayout.setBackgroundResource(R.drawable.v_ffddd6_border);
        } else {
            holder.mPaytypeChecked.setVisibility(View.GONE);
            holder.mPaytypeLayout.setBackgroundColor(Color.TRANSPARENT);
        }

    }

    @Override
    public int getItemCount() {
        return payTypes == null ? 0 : payTypes.size();
    }

    public ArrayList<ResultPayType> getPayTypes() {
        return payTypes;
    }

    static class ViewHolder extends ItemViewHolder {
        @BindView(R.id.paytype_icon)
        ImageView mPaytypeIcon;
        @BindView(R.id.paytype_text)
        TextView mPaytypeText;
        @BindView(R.id.paytype_checked)
        ImageView mPaytypeChecked;
        @BindView(R.id.paytype_layout)
        RelativeLayout mPaytypeLayout;

        ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Returns null when there is no list or the position is past the end. For example,
     * selectedPosition 0 on an empty list gives null.
     */
    public ResultPayType getSelectedPayType() {
        if (payTypes != null && selectedPosition < payTypes.size()) {
            return payTypes.get(selectedPosition);
        }
        return null;
    }

    public void setPayTypes(ArrayList<ResultPayType> payTypes) {
        // Any new list starts with index 0 selected. With three entries the first one is checked;
        // with an empty list, getSelectedPayType then returns null.
        selectedPosition = 0;
        this.payTypes = payTypes;
    }
}
