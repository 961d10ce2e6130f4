/*
 * Lists dish coupons, each tied to a sku id, and lets several be checked at once under per-sku
 * limits. The checkedCounts map, shared by reference with the caller and changed in place by
 * clicks, holds how many more coupons each sku can take. applyCheckedState sets the starting
 * checked flags and must run with a non-null map before any click, since the click handler reads
 * the map unguarded. setCoupons does not refresh the list by itself, and getCheckedCoupons reads
 * back the checked flags.
 */
package com.sankuai.erp.vippay.pos.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.erp.component.vippay.bean.erp.response.ResultVipPayDetail;
import com.sankuai.erp.component.vippay.util.FormatUtils;
import com.sankuai.erp.module.vippay.R;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DishCouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ResultVipPayDetail.ResultCoupon> coupons;
    private OnCouponCheckedListener listener;
    private Map<Integer, Integer> checkedCounts;

    public DishCouponAdapter(OnCouponCheckedListener listener) {
        this.listener = listener;
    }

    public void setCoupons(List<ResultVipPayDetail.ResultCoupon> coupons) {
        this.coupons = coupons;
    }

    /**
     * When any argument is null the existing checked flags stay as they are, yet the map is still
     * stored.
     */
    public void applyCheckedState(List<String> couponIds, Map<Integer, Integer> checkedCounts) {
        if (couponIds != null && coupons != null && checkedCounts != null) {
            for (ResultVipPayDetail.ResultCoupon coupon : coupons) {
                coupon.setChecked(false);
                // A coupon is checked only if it is enabled, listed by id and its sku is a key in
                // the map; the counts themselves are not reduced here.
                if (coupon.isEnable() && couponIds.contains(coupon.getId()) && checkedCounts.containsKey(coupon.getSkuId())) {
                    Integer count = checkedCounts.get(coupon.getSkuId());
                    if (count == null) {
                        SdkLog.error("DishCouponsAdapter", coupon.getSkuId() + " invalid value  " + count);
                        // A null count is dropped from the shared map so later rows see the sku as
                        // absent, and this coupon stays unchecked.
                        checkedCounts.remove(coupon.getSkuId());
                        continue;
                    }
                    coupon.setChecked(true);
                }
            }
        }
        this.checkedCounts = checkedCounts;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new CouponViewHolder(inflater.inflate(R.layout.vippay_item_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final ResultVipPayDetail.ResultCoupon coupon = coupons.get(position);
        CouponViewHolder holder = (CouponViewHolder) viewHolder;
        String amount = FormatUtils.formatYuanPlain(coupon.getValue());
        if (amount.length() > 6) {
            holder.mAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX,holder.itemView.getResources().getDimensionPixelSize(R.dimen.yn16));
        } else {
            holder.mAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX,holder.itemView.getResources().getDimensionPixelSize(R.dimen.yn20));
        }
        holder.mAmount.setText(amount);
        holder.mName.setText(coupon.getTitle());
        holder.mInfo.setText(coupon.getSkuName());
        holder.mTime.setText(formatValidity(coupon.getStartTime(), coupon.getEndTime()));
        // A checked coupon stays available even when its sku count is 0, so it can still be
        // unchecked.
        if ((coupon.isEnable() && checkedCounts != null
                && checkedCounts.containsKey(coupon.getSkuId())
                && checkedCounts.get(coupon.getSkuId()) > 0)
                || coupon.isChecked()
                ) {
            holder.bindAvailable();
        } else {
            holder.bindUnavailable();
            // An enabled coupon whose sku is in the map has no count above 0, meaning the dish
            // already used its coupons; an enabled coupon without the sku key gets the
            // dish-not-in-order message, and a disabled one keeps its comment.
            if (coupon.isEnable() && checkedCounts != null && checkedCounts.containsKey(coupon.getSkuId())) {
                coupon.setComment("当前菜品已使用其他优惠券");
            } else if (coupon.isEnable()) {
                coupon.setComment("订单中未包含此菜品");
            }
            holder.mDisableInfo.setText(coupon.getComment());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer checkedCount = checkedCounts.get(coupon.getSkuId());
                if (checkedCount == null)checkedCount = 0;
                // Unchecking returns a slot and checking takes one: with a count of 1, checking a
                // coupon leaves 0, so the sku's other unchecked coupons turn unavailable until it
                // is unchecked and the count returns to 1.
                if (coupon.isChecked() || checkedCount > 0) {
                    checkedCounts.put(coupon.getSkuId(),
                            coupon.isChecked() ? checkedCount + 1 : checkedCount - 1
                    );
                }else {
                    // An unchecked coupon whose sku has no slot left is ignored.
                    SdkLog.error("DishCouponsAdapter",coupon.getSkuId() + " count is null");
                    return;
                }
                coupon.setChecked(!coupon.isChecked());
                // The whole list is refreshed because one count change can alter the availability
                // of other rows for the same sku.
                notifyDataSetChanged();
                if (listener != null) {
                    // Passes the position captured at bind time.
                    listener.onCouponChecked(position);
                }
            }
        });
        if (coupon.isChecked()) {
            holder.mCouponChecked.setVisibility(View.VISIBLE);
        } else {
            holder.mCouponChecked.setVisibility(View.GONE);
        }
    }

    private String formatValidity(long startTime, long endTime) {
        if (startTime == 0 && endTime == 0) {
            return null;
        }
        if (startTime == 0) {
            return "有效期至" + FormatUtils.formatDotDate(endTime);
        }
        if (endTime == 0) {
            return FormatUtils.formatDotDate(startTime) + "起可用";
        }
        return FormatUtils.formatDotDate(startTime) + "-" + FormatUtils.formatDotDate(endTime);
    }

    @Override
    public int getItemCount() {
        return coupons == null ? 0 : coupons.size();
    }

    /**
     * Returns a new list each call, empty when nothing is checked.
     */
    public List<ResultVipPayDetail.ResultCoupon> getCheckedCoupons() {
        List<ResultVipPayDetail.ResultCoupon> result = new ArrayList<>();
        if (coupons == null || coupons.size() == 0) {
            return result;
        }
        for (ResultVipPayDetail.ResultCoupon coupon : coupons) {
            if (coupon.isChecked()) {
                result.add(coupon);
            }
        }
        return result;
    }

    public interface OnCouponCheckedListener {
        void onCouponChecked(int position);
    }
}
