/*
 * Shows a member's coupons in a RecyclerView, with one row per coupon. setCoupons replaces the
 * list and redraws it. Each bound row fills the amount, spending condition, title, validity range
 * and holiday availability from the coupon fields through the FormatUtils formatters.
 */
package com.sankuai.erp.module.vip.client.detail.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.sankuai.erp.module.vip.R;
import com.sankuai.erp.module.vip.client.ItemViewHolder;
import com.sankuai.erp.module.vip.http.detail.bean.result.MemberAssetResult;
import com.sankuai.erp.module.vip.util.FormatUtils;

import java.util.List;

public class VipDetailCouponAdapter extends RecyclerView.Adapter {

    /**
     * The list is kept by reference, and while it is null the adapter reports zero rows.
     */
    private List<MemberAssetResult.Coupon> coupons;

    public void setCoupons(List<MemberAssetResult.Coupon> coupons) {
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.v_item_detail_coupon_part, parent, false);
        return new CouponViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CouponViewHolder viewHolder = (CouponViewHolder) holder;

        MemberAssetResult.Coupon data = coupons.get(position);
        // The amount uses the compact yuan formatter, while the condition on the next line uses
        // the plain one.
        viewHolder.mAmount.setText(FormatUtils.formatYuanCompact(data.value));
        // A condition of 0 shows a fixed no-limit label; any other value is formatted and
        // prefixed, for example a condition of 100 gives the prefix followed by formatYuan(100).
        viewHolder.mConsumeLimit.setText(data.condition == 0 ? "无限制" : "满" + FormatUtils.formatYuan(data.condition));
        viewHolder.mCouponName.setText(data.title);
        // Start and end are formatted separately and joined with a hyphen, giving one line for the
        // validity period.
        viewHolder.mLimitDate.setText(FormatUtils.formatDate(data.startTime) + "-" + FormatUtils.formatDate(data.endTime));
        // The holiday flag selects one of two fixed labels, so the row always shows text either
        // way.
        viewHolder.mLimitHoliday.setText(data.availableInFestival ? "节假日可用" : "节假日不可用");
    }

    @Override
    public int getItemCount() {
        return coupons == null ? 0 : coupons.size();
    }

    static class CouponViewHolder extends ItemViewHolder {

        @BindView(R.id.amount)
        public TextView mAmount;

        @BindView(R.id.consume_limit)
        public TextView mConsumeLimit;

        @BindView(R.id.limit_time)
        public TextView mLimitDate;

        @BindView(R.id.coupon_name)
        public TextView mCouponName;

        @BindView(R.id.limit_holiday)
        public TextView mLimitHoliday;

        public CouponViewHolder(View itemView) {
            super(itemView);
        }
    }

}
