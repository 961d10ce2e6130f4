/*
 * Backs a RecyclerView of payment methods. Each PayConfig row shows its name and an icon chosen by
 * pay type id, and the member stored-value row also shows the member's asset balance from the
 * current order. A tap reports the pay type, position and validity to the listener. The adapter
 * holds the list it is given rather than a copy, and does not notify itself when the list is
 * replaced. selectedPosition remembers where the stored-value row was last bound, so
 * refreshSelected can rebind just that row.
 */
package com.sankuai.erp.checkout.pay;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.erp.checkout.R;
import com.sankuai.erp.checkout.pay.helper.PayIconHelper;
import com.sankuai.erp.component.configcenter.pay.PayConfig;
import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.framework.business.bean.OrderVipInfo;
import com.sankuai.erp.framework.enums.PayTypeEnum;
import com.sankuai.erp.platform.util.PriceFormatUtil;

import java.util.List;

/**
 * 类功能描述:支付方式列表适配器
 */

public class PayTypeAdapter extends RecyclerView.Adapter {

    List<PayConfig> payConfigs;
    OnPayTypeClickListener listener;

    /**
     * -1 means no stored-value row has been bound yet, and refreshSelected does nothing in that
     * case.
     */
    private int selectedPosition = -1;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is the only place rows are created, and it always
        // returns a PayHolder.
        bindHolder((PayHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void setListener(OnPayTypeClickListener listener) {
        this.listener = listener;
    }

    public List<PayConfig> getPayConfigs() {
        return payConfigs;
    }

    public void setPayConfigs(List<PayConfig> payConfigs) {
        this.payConfigs = payConfigs;
    }

    public PayHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.checkout_counter_pay_type_holder, parent, false);
        return new PayHolder(view);
    }


    public void bindHolder(PayHolder holder, int position) {
        holder.bind(payConfigs.get(position));
    }

    @Override
    public int getItemCount() {
        return payConfigs == null ? 0 : payConfigs.size();
    }

    class PayHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.icon)
        ImageView mIcon;
        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.have_money)
        TextView mHaveMoney;

        PayConfig payConfig;

        public PayHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        public void bind(PayConfig payConfig) {
            if (payConfig == null) {
                return;
            }
            OrderVipInfo orderVipInfo;
            this.payConfig = payConfig;
            mName.setText(payConfig.getShowName());
            int payIcon = PayIconHelper.getInstance().getIconRes(payConfig.getPayTypeId());
            if (payIcon != -1) {
                mIcon.setImageResource(payIcon);
            }
            orderVipInfo = DataCenter.getInstance().getOrder().getOrderVipInfo();
            // Integer.MIN_VALUE stands for no member info, so the asset >= 0 test below fails and
            // the balance is hidden; a zero balance is still shown.
            int asset = orderVipInfo == null ? Integer.MIN_VALUE : orderVipInfo.getAsset();
            if (PayTypeEnum.CRM_STORE_PAY.getTypeId() == payConfig.getPayTypeId() && asset >= 0){
                    mHaveMoney.setVisibility(View.VISIBLE);
                    mHaveMoney.setText(PriceFormatUtil.format(Integer.valueOf(asset)));
            } else {
                mHaveMoney.setVisibility(View.GONE);
            }

            // Runs after the icon lookup, so the stored-value row always ends up with
            // icon_pay_vip2; indexOf finds the first equal config in the list.
            if (payConfig.getPayTypeId() == PayTypeEnum.CRM_STORE_PAY.getTypeId()) {
                selectedPosition = payConfigs.indexOf(this.payConfig);
                mIcon.setImageResource(R.drawable.icon_pay_vip2);
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null && payConfig != null) {
                // getAdapterPosition is read at click time, so it reflects the row's current place
                // in the adapter.
                listener.onPayTypeClick(itemView, payConfig.getPayTypeId(), getAdapterPosition(), payConfig.isValid());
            }
        }
    }

    /**
     * Rebinds only the stored-value row, which makes bind re-read the balance from the current
     * order.
     */
    public void refreshSelected() {
        if (selectedPosition != -1) {
            notifyItemChanged(selectedPosition);
        }
    }

    public interface OnPayTypeClickListener{
        void onPayTypeClick(View view, int payTypeId, int postion, boolean isValid);
    }
}
