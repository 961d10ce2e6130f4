/*
 * Shows pay type rows in a RecyclerView and sends row taps and switch taps back to one listener.
 * setPayTypes replaces the backing list and redraws every row. Each holder keeps the bean it last
 * bound, so its click handler can report that bean with the holder's current adapter position.
 * updateStatus changes one row locally, with no server call, and the fragment uses it to revert a
 * switch after a failed change.
 */
package com.sankuai.erp.component.bosshd.pay.main;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.pay.bean.PayTypeBean;
import com.sankuai.erp.framework.util.CollectionUtils;

import io.reactivex.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付方式的Adapter
 */
public class PayTypeAdapter2 extends RecyclerView.Adapter {
    private PayTypeItemListener listener;
    /**
     * Starts empty rather than null, but setPayTypes may later store null; getItemCount treats
     * null as zero rows.
     */
    private List<PayTypeBean> payTypes = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        bindPayTypeViewHolder((PayTypeViewHolder) holder, pos);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPayTypeViewHolder(parent, viewType);
    }

    PayTypeAdapter2(PayTypeItemListener listener) {
        this.listener = listener;
    }

    /**
     * 更新支付方式的开关状态
     *
     * @param isOpen 是否打开状态
     */
    public void updateStatus(int idx, boolean isOpen) {
        if (isPositionOutOfRange(idx)) {
            return;
        }
        // Status is stored as 1 for open and 2 for closed, and bind checks the box only for 1.
        getPayType(idx).setStatus(isOpen ? 1 : 2);
        notifyItemChanged(idx);
    }

    public void setPayTypes(List<PayTypeBean> newPayTypes) {
        // Stores the caller's list itself, so later changes the caller makes to it appear on the
        // next bind.
        payTypes = newPayTypes;
        notifyDataSetChanged();
    }

    /**
     * Positions come from getAdapterPosition at click time, which can be RecyclerView.NO_POSITION
     * while the adapter is updating.
     */
    interface PayTypeItemListener {
        void onStatusChanged(PayTypeBean payType, int position, boolean isOpen);

        void onItemClick(PayTypeBean payType, int position);
    }

    private boolean isPositionOutOfRange(int idx) {
        // Bounds come from getItemCount, so a null list makes every index out of range.
        return idx < 0 || idx >= this.getItemCount();
    }

    @Nullable
    PayTypeBean getPayType(int idx) {
        if (isPositionOutOfRange(idx)) {
            return null;
        }
        return payTypes.get(idx);
    }

    public PayTypeViewHolder createPayTypeViewHolder(ViewGroup parent, int viewType) {
        return new PayTypeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bosshd_pay_type_item, parent, false));
    }

    public void bindPayTypeViewHolder(PayTypeViewHolder holder, int position) {
        holder.bind(getPayType(position));
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(payTypes) ? 0 : payTypes.size();
    }

    class PayTypeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView thunderIcon;
        TextView nameView;
        TextView descView;
        CheckBox statusCheckBox;

        PayTypeBean payType;

        PayTypeViewHolder(View itemView) {
            super(itemView);

            thunderIcon = itemView.findViewById(R.id.iv_pay_thunder);
            nameView = itemView.findViewById(R.id.tv_pay_type_name);
            descView = itemView.findViewById(R.id.tv_pay_type_desc);
            statusCheckBox = itemView.findViewById(R.id.tb_pay_type_is_open);

            // One listener serves both the checkbox and the whole row; onClick tells them apart by
            // comparing the clicked view.
            statusCheckBox.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        void bind(PayTypeBean payType) {
            if (payType == null) {
                // A null bean leaves the holder showing its previous contents and keeps the
                // previously stored payType.
                return;
            }
            this.payType = payType;

            nameView.setText(payType.getPayTypeName());

            if (TextUtils.isEmpty(payType.getExplanation())) {
                descView.setVisibility(View.GONE);
            } else {
                descView.setVisibility(View.VISIBLE);
                descView.setText(payType.getExplanation());
            }
            statusCheckBox.setChecked(payType.getStatus() == 1);

            // INVISIBLE keeps the icon's space reserved; the icon is shown only when quickPay is
            // 1.
            thunderIcon.setVisibility(payType.getQuickPay() == 1 ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public void onClick(View v) {
            if (listener == null) {
                return;
            }
            if (v == statusCheckBox) {
                // The CheckBox has already toggled by the time onClick runs, so isChecked is the
                // new state the user asked for.
                listener.onStatusChanged(payType, getAdapterPosition(), statusCheckBox.isChecked());
            } else if (v == itemView) {
                listener.onItemClick(payType, getAdapterPosition());
            }
        }
    }
}
