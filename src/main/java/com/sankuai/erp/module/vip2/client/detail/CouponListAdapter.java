/*
 * Shows a member's coupons as RecyclerView rows. setCoupons swaps in the list and asks for a full
 * redraw, and getItemCount and onBindViewHolder read that same list. Each bound row gets an
 * amount, a title, a condition line that depends on the coupon type, and a validity-date line.
 * Every branch sets visibility explicitly, so a recycled row never keeps a line shown for an
 * earlier coupon.
 */
package com.sankuai.erp.module.vip2.client.detail;

import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.sankuai.erp.component.vip.bean.result.VipDetailAsetBean;
import com.sankuai.erp.component.vip.util.VipManager;
import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.client.ItemViewHolder;
import com.sankuai.erp.module.vip2.util.FormatUtils;

import java.util.List;

public class CouponListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<VipDetailAsetBean.ResultCoupon> coupons;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; viewType is ignored,
        // so every row uses one layout.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vip2_detail_coupon_item, parent, false);
        return new ViewHolder(view);
    }

    public void setCoupons(List<VipDetailAsetBean.ResultCoupon> data) {
        // The list is kept by reference, not copied, and null is accepted, which yields zero rows.
        this.coupons = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final VipDetailAsetBean.ResultCoupon coupon = coupons.get(position);
        // The cast relies on onCreateViewHolder creating this adapter's ViewHolder for every view
        // type.
        ViewHolder viewHolder = (ViewHolder) holder;
        // Long amounts get a smaller text size
        if (FormatUtils.formatYuan(coupon.value).length() <= 6) {
            // getDimensionPixelSize already returns pixels, so the size is applied in
            // COMPLEX_UNIT_PX to avoid scaling it a second time; a six-character amount string
            // still gets yn20.
            viewHolder.couponAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    VipManager.getContext().getResources().getDimensionPixelSize(R.dimen.yn20));
        } else {
            // A seven-character amount string, for example, lands here and gets yn16.
            viewHolder.couponAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    VipManager.getContext().getResources().getDimensionPixelSize(R.dimen.yn16));
        }
        viewHolder.couponAmount.setText(FormatUtils.formatYuan(coupon.value));
        viewHolder.couponTitle.setText(coupon.title);
        if (coupon.type
                == 1) {
            // For type 1 the threshold line appears only when condition is positive; a condition
            // of 0 hides it.
            if (coupon.condition > 0) {
                viewHolder.couponLimited.setVisibility(View.VISIBLE);
                viewHolder.couponLimited.setText(viewHolder.couponLimited.getContext()
                        .getString(R.string.vip2_consume_threshold,
                                FormatUtils.formatYuan(coupon.condition)));
            } else {
                viewHolder.couponLimited.setVisibility(View.GONE);
            }
        } else if (coupon.type == 2) {
            // Type 2 shows the coupon's skuName in the condition line, with no threshold check.
            viewHolder.couponLimited.setVisibility(View.VISIBLE);
            viewHolder.couponLimited.setText(coupon.skuName);
        } else {
            viewHolder.couponLimited.setVisibility(View.GONE);
        }
        if (coupon.startTime > 0 && coupon.endTime > 0) {
            viewHolder.couponValidDate.setVisibility(View.VISIBLE);
            // With both times positive, the line shows the two dot-formatted dates joined by a
            // hyphen.
            viewHolder.couponValidDate.setText(FormatUtils.formatDateDots(coupon.startTime) + "-"
                    + FormatUtils.formatDateDots(coupon.endTime));
        } else if (coupon.startTime == 0 && coupon.endTime > 0) {
            // A start of 0 with a positive end shows only the end date through
            // vip2_coupon_validate; any other mix, such as an end of 0, hides the line.
            viewHolder.couponValidDate.setVisibility(View.VISIBLE);
            viewHolder.couponValidDate.setText(viewHolder.couponValidDate.getContext()
                    .getString(R.string.vip2_coupon_validate,
                            FormatUtils.formatDateDots(coupon.endTime)));
        } else {
            viewHolder.couponValidDate.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // A null list, before any setCoupons or after passing null, counts as zero rows, so
        // onBindViewHolder never indexes it.
        return coupons == null ? 0 : coupons.size();
    }

    static class ViewHolder extends ItemViewHolder {

        @BindView(R.id.coupon_amount)
        TextView couponAmount;

        @BindView(R.id.coupon_title)
        TextView couponTitle;

        @BindView(R.id.coupon_limited)
        TextView couponLimited;

        @BindView(R.id.coupon_valid_date)
        TextView couponValidDate;

        public ViewHolder(View view) {
            super(view);

        }
    }
}
