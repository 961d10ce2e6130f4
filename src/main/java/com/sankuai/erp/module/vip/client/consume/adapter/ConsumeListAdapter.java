/*
 * Feeds a pinned-section list with consumption bills. Row 0 is a pinned header, and each later row
 * shows one bill from the list given to setBills; when that list is null or empty, a single
 * empty-state hint row appears instead. getItemViewType maps positions to row kinds, and getCount,
 * getItem and getView follow the same mapping, with row n above 0 showing bill n - 1.
 */
package com.sankuai.erp.module.vip.client.consume.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sankuai.erp.module.vip.R;
import com.sankuai.erp.module.vip.client.ItemViewHolder;
import com.sankuai.erp.module.vip.http.consume.bean.result.VIPBillBean;
import com.sankuai.erp.module.vip.util.FormatUtils;

import de.halfbit.pinnedsection.PinnedSectionListView;

import java.util.List;

public class ConsumeListAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

    private List<VIPBillBean> bills;
    private static final int VIEW_TYPE_EMPTY = 2;

    /**
     * The type values 0, 1 and 2 must stay below this count, since ListView only accepts view
     * types from 0 to count - 1.
     */
    private static final int VIEW_TYPE_COUNT = 3;

    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;

    /**
     * Only swaps the stored reference; the list does not redraw until notifyDataSetChanged is
     * called on this adapter.
     */
    public void setBills(List<VIPBillBean> bills) {
        this.bills = bills;
    }

    @Override
    public int getItemViewType(int position) {
        // The header check comes first, so position 0 is a header even when there are no bills.
        if (position == 0) {
            return VIEW_TYPE_HEADER;
        }
        // With no bills, getCount reports two rows, so position 1 is the only one that reaches
        // this branch.
        if (bills == null || bills.size() == 0) {
            return VIEW_TYPE_EMPTY;
        }
        return VIEW_TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    /** One header row plus the bills, or the header plus an empty-state row when there are none. */
    @Override
    public int getCount() {
        // Example: null or empty bills give 1, which is bumped to 2 to make room for the
        // empty-state row; three bills give 4, one header plus three rows.
        int size = bills == null ? 1 : bills.size() + 1;
        if (size == 1) {
            size++;
        }
        return size;
    }

    @Override
    public Object getItem(int position) {
        // Header and empty-state rows carry no bill and yield null; a bill row at position 3
        // yields bills.get(2).
        if (getItemViewType(position) != VIEW_TYPE_ITEM) {
            return null;
        }
        return bills.get(position - 1);
    }

    @Override
    public boolean isItemViewTypePinned(int position) {
        // Only 0 reports pinned, and 0 is also the value of VIEW_TYPE_HEADER.
        return position == 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // Position 0 never reaches this branch, because getItemViewType returns the header type
        // there. Past it, only the header at 0 and bill rows remain, and bill rows are shifted
        // down by one to index bills.
        if (type == VIEW_TYPE_EMPTY) {
            return getEmptyView(position, convertView, parent);
        }

        if (position == 0) {
            return getHeaderView(position, convertView, parent);
        } else {
            return getItemView(position - 1, convertView, parent);
        }
    }

    private View getEmptyView(int position, View convertView, ViewGroup parent) {
        EmptyViewHolder holder = null;
        // ListView hands back only views of the same type, so in the else branch the tag holds an
        // EmptyViewHolder.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.v_item_home_store_empty, parent, false);
            holder = new EmptyViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (EmptyViewHolder) convertView.getTag();
        }
        holder.mText.setText("暂无消费流水，切换下筛选条件吧");
        return convertView;
    }

    private View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A reused view came from a bill row, so its tag is the ViewHolder set when that view was
        // inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.v_consumelist_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getView has already shifted the position, so it indexes bills directly.
        VIPBillBean bill = bills.get(position);
        holder.mConsumeId.setText(bill.id);
        holder.mCardNumber.setText(bill.memberNo);
        holder.mConsumeTime.setText(FormatUtils.formatDateTime(bill.payTime));
        String amount = FormatUtils.formatYuan(bill.amount);
        holder.mConsumeCount.setText(amount);
        String income = FormatUtils.formatYuan(bill.depositAmt);
        holder.mConsumeIncome.setText(income);
        String usage = FormatUtils.formatYuan(bill.assetAmt);
        holder.mConsumeUsage.setText(usage);
        String dashBoardCharge = FormatUtils.formatYuan(bill.dishCouponAmt);
        holder.mDashCoupon.setText(dashBoardCharge);
        String vipDiscount = FormatUtils.formatYuan(bill.discountAmt);
        holder.mVipDiscount.setText(vipDiscount);
        String cashcoupon = FormatUtils.formatYuan(bill.cashCouponAmt);
        holder.mVipCoupons.setText(cashcoupon);
        String pointDiscount = FormatUtils.formatYuan(bill.pointAmt);
        holder.mPointDiscount.setText(pointDiscount);

        // subType 101 picks the first label; every other value gets the second.
        holder.mConsumeType.setText(bill.subType == 101 ? "消费" : "撤销消费");
        holder.mConsumePaytype.setText(bill.payTypeName);
        holder.mConsumeMem.setText(bill.operatorName);
        holder.mPhoneNumber.setText(bill.mobile);
        String balance = FormatUtils.formatYuan(bill.asset);
        holder.mConsumeBalance.setText(balance);
        return convertView;
    }

    private View getHeaderView(int position, View convertView, ViewGroup parent) {
        // The header binds no data, so a recycled header view is returned unchanged.
        return convertView == null ? LayoutInflater.from(parent.getContext()).inflate(R.layout.v_item_consume_header,
                parent, false) : convertView;
    }

    /**
     * The matching _ViewBinding class fills these fields, so they must stay non-private for it to
     * assign them.
     */
    static class ViewHolder extends ItemViewHolder {
        @BindView(R.id.consume_id)
        TextView mConsumeId;
        @BindView(R.id.phone_number)
        TextView mPhoneNumber;
        @BindView(R.id.card_number)
        TextView mCardNumber;
        @BindView(R.id.consume_time)
        TextView mConsumeTime;
        @BindView(R.id.consume_count)
        TextView mConsumeCount;
        @BindView(R.id.consume_income)
        TextView mConsumeIncome;
        @BindView(R.id.consume_usage)
        TextView mConsumeUsage;
        @BindView(R.id.dash_coupon)
        TextView mDashCoupon;
        @BindView(R.id.vip_discount)
        TextView mVipDiscount;
        @BindView(R.id.vip_coupons)
        TextView mVipCoupons;
        @BindView(R.id.point_discount)
        TextView mPointDiscount;
        @BindView(R.id.consume_paytype)
        TextView mConsumePaytype;
        @BindView(R.id.consume_balance)
        TextView mConsumeBalance;
        @BindView(R.id.consume_type)
        TextView mConsumeType;
        @BindView(R.id.consume_mem)
        TextView mConsumeMem;

        ViewHolder(View view) {
            super(view);

        }
    }

    static class EmptyViewHolder extends ItemViewHolder {

        @BindView(R.id.img)
        ImageView mImg;
        @BindView(R.id.text)
        TextView mText;

        EmptyViewHolder(View view) {
            super(view);

        }
    }
}
