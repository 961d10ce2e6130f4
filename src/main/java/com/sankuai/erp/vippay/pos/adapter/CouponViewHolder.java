/*
 * Holds the views of one coupon row and switches them between an available and an unavailable
 * look; both coupon adapters call one of the two bind methods on every bind. Because holders are
 * recycled, each method resets the view states the other changes, except the check mark, which
 * bindAvailable leaves alone and the adapters set afterwards.
 */
package com.sankuai.erp.vippay.pos.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.erp.module.vippay.R;
import com.sankuai.erp.module.vippay.R2;

public class CouponViewHolder extends RecyclerView.ViewHolder {
    @BindView(R2.id.amount)
    TextView mAmount;
    @BindView(R2.id.name)
    TextView mName;
    @BindView(R2.id.info)
    TextView mInfo;
    @BindView(R2.id.time)
    TextView mTime;
    @BindView(R2.id.coupon_checked)
    View mCouponChecked;
    @BindView(R2.id.bg_layout)
    LinearLayout mBglayout;
    @BindView(R2.id.disable_info)
    TextView mDisableInfo;
    @BindView(R2.id.disable_line)
    View mDisableLine;

    public CouponViewHolder(View itemView) {
        super(itemView);
        // The view fields are filled here, so they can be used only after the constructor returns.
        ButterKnife.bind(this, itemView);
    }

    public void bindAvailable() {
        itemView.setEnabled(true);
        mDisableInfo.setVisibility(View.GONE);
        mDisableLine.setVisibility(View.GONE);
        mBglayout.setBackgroundResource(R.drawable.vippay_coupon_bg);
        // Amount and name take the title color while the threshold and validity lines keep the
        // muted color even when available.
        mAmount.setTextColor(itemView.getContext().getResources().getColor(R.color.widgetTitleColor));
        mName.setTextColor(itemView.getContext().getResources().getColor(R.color.widgetTitleColor));
        mInfo.setTextColor(itemView.getContext().getResources().getColor(R.color.widgetDisableTextColor));
        mTime.setTextColor(itemView.getContext().getResources().getColor(R.color.widgetDisableTextColor));
    }

    /**
     * Also disables the row and hides the check mark, though both adapters set the check mark
     * again after this call.
     */
    public void bindUnavailable() {
        itemView.setEnabled(false);
        mDisableInfo.setVisibility(View.VISIBLE);
        mDisableLine.setVisibility(View.VISIBLE);
        mCouponChecked.setVisibility(View.GONE);
        mBglayout.setBackgroundResource(R.drawable.vippay_coupon_bg_disable);
        mAmount.setTextColor(itemView.getContext().getResources().getColor(R.color.widgetDisableTextColor));
        mName.setTextColor(itemView.getContext().getResources().getColor(R.color.widgetDisableTextColor));
        mInfo.setTextColor(itemView.getContext().getResources().getColor(R.color.widgetDisableTextColor));
        mTime.setTextColor(itemView.getContext().getResources().getColor(R.color.widgetDisableTextColor));
    }
}
