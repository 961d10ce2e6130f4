/*
 * Shows payment and discount entries in a RecyclerView, one row per PayInfoVO. Each row greys out
 * and strikes through zero-payable account payments, hides the name of point campaigns whose
 * points are not visible, and can show an invalid-reason line. A cancel button appears only for
 * member-sourced coupon entries or visible point entries. Taps go to an optional listener along
 * with the adapter's whole list. The adapter keeps the list it was given, so changes to it show on
 * later binds.
 */
package com.sankuai.erp.checkout.checkout;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.erp.checkout.R;
import com.sankuai.erp.checkout.checkout.bean.PayInfoVO;
import com.sankuai.erp.checkout.checkout.helper.AccountHelper;
import com.sankuai.erp.framework.enums.CampaignSourceEnum;

import java.util.List;

public class DiscountAdapter extends RecyclerView.Adapter {
    private List<PayInfoVO> payInfos;
    private Context context;

    public DiscountAdapter(Context context, List<PayInfoVO> payInfos) {
        this.context = context;
        this.payInfos = payInfos;
    }

    /**
     * Optional. Taps are ignored while it is null, and it may be set after rows are bound because
     * onClick reads it at tap time.
     */
    private CancelClickListener cancelListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.checkout_discount_item, parent, false);
        return new DiscountHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null list never reaches this point, because getItemCount then reports 0 rows.
        PayInfoVO payInfoVO = payInfos.get(position);
        ((DiscountHolder) holder).bind(payInfoVO);
    }

    @Override
    public int getItemCount() {
        return payInfos == null ? 0 : payInfos.size();
    }

    public void setCancelListener(CancelClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public interface CancelClickListener {
        /**
         * Receives the adapter's whole list together with the tapped entry.
         */
        void onCancelClick(List<PayInfoVO> payInfos, PayInfoVO payInfo);
    }

    /**
     * Non-static inner class, so bind can read the adapter's context, payInfos and cancelListener.
     */
    public class DiscountHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.payed)
        TextView mPayed;
        @BindView(R.id.pay_name)
        TextView mPayName;
        @BindView(R.id.campaign_name)
        TextView mCampaignName;
        @BindView(R.id.cancel_btn)
        TextView mCancelBtn;
        @BindView(R.id.reason)
        TextView mReason;

        public DiscountHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * For example, a VIP_POS point entry with isPointVisible false gives false, and a coupon
         * entry from any other source also gives false.
         */
        private boolean isCancelVisible(final PayInfoVO payInfo) {
            boolean vipShow = payInfo.getSource() == CampaignSourceEnum.VIP_POS.getSource();

            boolean couponShow = AccountHelper.getInstance(context).isCouponCampaign(payInfo);
            boolean pointShow = AccountHelper.getInstance(context).isPointCampaign(payInfo)
                    && payInfo.isPointVisible();

            // 仅会员来源的优惠，且为券或可见积分时可撤销
            return vipShow && (couponShow || pointShow);
        }

        public void bind(final PayInfoVO payInfo) {
            boolean isPoint = AccountHelper.getInstance(context).isPointCampaign(payInfo);
            // 零元账户支付，展示禁用样式
            boolean isDisable = AccountHelper.getInstance(context).isZeroPayable(payInfo);
            // Only point campaigns can be hidden. The name becomes INVISIBLE rather than GONE, so
            // the row keeps its space.
            boolean needHidePoint = isPoint && !payInfo.isPointVisible();
            boolean cancelVisible = isCancelVisible(payInfo);
            boolean showReason = payInfo.isShowInvalidReason();
            Resources res = context.getResources();
            mPayName.setText(payInfo.getName());

            mPayName.setVisibility(needHidePoint ? View.INVISIBLE : View.VISIBLE);
            mPayName.setTextColor(res.getColor(isDisable ? R.color.widgetDisableTextColor : R.color.widgetTitleColor));
            mPayed.setText(payInfo.getPayedStr());

            // setFlags replaces every paint flag, which is why anti-aliasing is set again on the
            // next line. The 0 branch is needed to clear a strike-through left by a reused holder.
            mPayed.getPaint().setFlags(isDisable ? Paint.STRIKE_THRU_TEXT_FLAG : 0);
            mPayed.getPaint().setAntiAlias(true);
            mPayed.setTextColor(res.getColor(isDisable ? R.color.widgetDisableTextColor : R.color.widgetTitleColor));

            mCampaignName.setText(payInfo.getCampaignName());

            mCampaignName.setTextColor(res.getColor(isDisable ? R.color.widgetDisableTextColor : R.color.widgetTitleColor));

            mReason.setText(payInfo.getCampaignReason());
            // GONE, so rows without a reason take no extra space.
            mReason.setVisibility(showReason ? View.VISIBLE : View.GONE);

            // INVISIBLE rather than GONE keeps the button's space in the row.
            mCancelBtn.setVisibility(cancelVisible ? View.VISIBLE : View.INVISIBLE);
            // A fresh listener is set on every bind, so a recycled holder reports its current
            // entry and not one it showed before.
            mCancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancelListener != null) {
                        cancelListener.onCancelClick(payInfos, payInfo);
                    }
                }
            });
        }
    }
}
