/*
 * Displays coupons in a RecyclerView behind an AdapterWrapper and lets at most one usable coupon
 * be selected against a current order amount. A coupon is usable only while it is enabled, the
 * amount is positive and its threshold does not exceed the amount, so a new amount from
 * selectCoupon can invalidate an earlier choice. One field holds the choice; selectCoupon, row
 * clicks and getSelectedCoupon read or reset it, and each change refreshes the coupon rows through
 * the wrapper. setWrapper must run before setCoupons, selectCoupon or any click, since each uses
 * the wrapper.
 */
package com.sankuai.erp.vippay.pos.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.erp.component.vippay.bean.erp.response.ResultVipPayDetail;
import com.sankuai.erp.component.vippay.util.FormatUtils;
import com.sankuai.erp.module.vippay.R;
import com.sankuai.erp.widget.wrapper.AdapterWrapper;

import java.text.MessageFormat;
import java.util.List;

public class CouponAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int NO_POSITION = -1;
    public static final int MODE_SINGLE = 1;
    public static final int MODE_MULTI = 2;
    private List<ResultVipPayDetail.ResultCoupon> coupons;
    /**
     * Current choice; it can outlive its usability after the amount changes, which
     * getSelectedCoupon detects and clears.
     */
    private ResultVipPayDetail.ResultCoupon selectedCoupon;
    private OnCouponSelectListener listener;
    private AdapterWrapper wrapper;
    private long totalAmount;

    public CouponAdapter2(OnCouponSelectListener listener) {
        this.listener = listener;
    }

    public void setWrapper(AdapterWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public void setCoupons(List<ResultVipPayDetail.ResultCoupon> coupons) {
        this.coupons = coupons;
        wrapper.notifyDataSetChanged();
    }

    public void selectCoupon(String selectId, long amount) {
        // The amount is stored first because isUsable reads it when accepting or rejecting the
        // requested coupon.
        totalAmount = amount;
        selectCouponById(selectId);
        if (coupons != null) {
            // Rows are offset by the wrapper's header rows; with 2 headers and 5 coupons this
            // refreshes wrapper positions 2 through 6.
            wrapper.notifyItemRangeChanged(wrapper.getHeaderCount(), getItemCount());
        }
    }

    /**
     * An empty id or missing list clears the selection, but an id matching no usable coupon leaves
     * the previous selection in place.
     */
    private void selectCouponById(String selectId) {
        if (coupons == null || TextUtils.isEmpty(selectId)) {
            selectedCoupon = null;
            return;
        }
        for (ResultVipPayDetail.ResultCoupon coupon : coupons) {
            if (coupon.getId().equals(selectId) && isUsable(coupon)) {
                selectedCoupon = coupon;
                return;
            }
        }
    }

    /**
     * For example, a condition of 5000 is usable at an amount of 5000 but not 4999, and even a
     * zero-condition coupon is unusable while the amount is 0.
     */
    private boolean isUsable(ResultVipPayDetail.ResultCoupon coupon) {
        return coupon != null && coupon.isEnable() &&
                (coupon.getCondition() <= totalAmount && totalAmount > 0);
    }

    public ResultVipPayDetail.ResultCoupon getSelectedCoupon() {
        if (isUsable(selectedCoupon)) {
            return selectedCoupon;
        }
        selectedCoupon = null;
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new CouponViewHolder(inflater.inflate(R.layout.vippay_item_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ResultVipPayDetail.ResultCoupon coupon = coupons.get(position);
        CouponViewHolder viewHolder = (CouponViewHolder) holder;
        if (isUsable(coupon)) {
            viewHolder.bindAvailable();
        } else {
            viewHolder.bindUnavailable();
            // An enabled coupon fails only on the threshold, so the message states the required
            // spend; a disabled coupon keeps an existing comment, and anything else gets a generic
            // one. The comment is written onto the coupon object itself.
            if (coupon.isEnable() && coupon.getCondition() > 0) {
                coupon.setComment(String.format("消费满%s元才可用此券", FormatUtils.formatYuanPlain(coupon.getCondition())));
            } else if (!coupon.isEnable() && !TextUtils.isEmpty(coupon.getComment())) {
                //保留已有的提示语
            } else {
                //兜底
                coupon.setComment("不满足使用条件");
            }
            viewHolder.mDisableInfo.setText(coupon.getComment());
        }
        String amount = FormatUtils.formatYuanPlain(coupon.getValue());
        // Longer values such as 1234.56, seven characters, get the smaller text size so they fit
        // the row.
        if (amount.length() > 6) {
            viewHolder.mAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewHolder.itemView.getResources().getDimensionPixelSize(R.dimen.yn16));
        } else {
            viewHolder.mAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewHolder.itemView.getResources().getDimensionPixelSize(R.dimen.yn20));
        }
        viewHolder.mAmount.setText(amount);
        viewHolder.mName.setText(coupon.getTitle());
        if (coupon.getCondition() == 0) {
            viewHolder.mInfo.setVisibility(View.GONE);
        } else {
            viewHolder.mInfo.setVisibility(View.VISIBLE);
            viewHolder.mInfo.setText(MessageFormat.format("满{0}可用", FormatUtils.formatYuan(coupon.getCondition())));
        }
        viewHolder.mTime.setText(formatValidity(coupon.getStartTime(), coupon.getEndTime()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Comparing with getSelectedCoupon clears a selection that is no longer usable,
                // and the click on it then returns without notifying.
                if (coupon.equals(getSelectedCoupon())) {
                    selectedCoupon = null;
                } else if (isUsable(coupon)) {
                    selectedCoupon = coupon;
                } else {
                    return;
                }
                // All coupon rows are refreshed because the previously selected row must also drop
                // its check mark.
                wrapper.notifyItemRangeChanged(wrapper.getHeaderCount(), getItemCount());
                if (listener != null) {
                    listener.onCouponSelected(selectedCoupon);
                }
            }
        });
        if (coupon.equals(selectedCoupon)) {
            viewHolder.mCouponChecked.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mCouponChecked.setVisibility(View.GONE);
        }
    }

    /**
     * A zero timestamp leaves that end of the period open; when both are zero the result is null,
     * which empties the time text.
     */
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
     * With an amount of 3000 and a selected coupon whose condition is 5000 this returns 5000;
     * without a selection it returns the amount.
     */
    public long getEffectiveAmount() {
        if (selectedCoupon == null) {
            return totalAmount;
        }
        return Math.max(totalAmount, selectedCoupon.getCondition());
    }

    public interface OnCouponSelectListener {
        void onCouponSelected(ResultVipPayDetail.ResultCoupon selected);
    }
}
