/*
 * Shows a table of bill flow records under a fixed header row. The header always sits at position
 * 0, so every data position is shifted by one. getItemCount adds one, getItemViewType marks
 * position 0 as the head type, and onCreateViewHolder inflates the head layout for it.
 * onBindViewHolder skips position 0 and reads items at position minus one. Rows only display data
 * and have no click handling.
 */
package com.sankuai.erp.module.vip.client.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.sankuai.erp.module.vip.R;
import com.sankuai.erp.module.vip.R2;
import com.sankuai.erp.module.vip.client.ItemViewHolder;
import com.sankuai.erp.module.vip.http.home.bean.result.VipBillFlow;
import com.sankuai.erp.module.vip.util.FormatUtils;
import com.sankuai.erp.component.vip.util.VipUtils;

import java.util.List;

public class VipTodayAdapter extends RecyclerView.Adapter {
    private static final int VIEW_TYPE_FOOTER = 2;
    /**
     * View type of the header at position 0. Any other type value gets an item row in
     * onCreateViewHolder.
     */
    private static final int VIEW_TYPE_HEAD = 0;
    private static final int VIEW_TYPE_ITEM = 1;

    /**
     * Null until setItems; the header still shows with no data.
     */
    private List<VipBillFlow> items;

    /**
     * Redraws the header and all rows together.
     */
    public void setItems(List<VipBillFlow> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEAD) {
            return new HeadViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.v_item_viptoday_head, parent, false));
        }
        // Any type other than head is inflated as an item row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.v_item_viptoday, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header has nothing to bind, and returning here keeps the cast below from ever seeing
        // a HeadViewHolder.
        if (position == 0) {
            return;
        }
        VH viewHolder = (VH) holder;
        // For example, adapter position 3 shows items.get(2), the third record.
        VipBillFlow item = items.get(position - 1);
        // A flow id of "0" shows as a dash, and a null id shows as empty text.
        if ("0".equals(item.billFlowId)) {
            viewHolder.mSerialNumber.setText("-");
        } else {
            viewHolder.mSerialNumber.setText(VipUtils.nullToEmpty(item.billFlowId));
        }
        viewHolder.mPayChannel.setText(VipUtils.nullToEmpty(item.payTypeName));
        viewHolder.mPhoneNumber.setText(item.mobile);
        viewHolder.mCardNumber.setText(item.number);
        viewHolder.mTime.setText(FormatUtils.formatDateTime(item.createdTime));
        viewHolder.mRank.setText(item.levelName);
        // The fee is formatted as yuan, and the creation time above through formatDateTime.
        viewHolder.mActiviteMoney.setText(FormatUtils.formatYuan(item.fee));
        viewHolder.mOperator.setText(item.creatorName);
    }

    @Override
    public int getItemCount() {
        // For example, a null list gives 1 (header only) and a list of 5 gives 6.
        if (items == null) {
            return 1;
        }
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with the position-0 check in onBindViewHolder.
        if (position == 0) {
            return VIEW_TYPE_HEAD;
        }
        return VIEW_TYPE_ITEM;
    }

    /**
     * Header holder with no bound views; its layout carries no per-item data.
     */
    static class HeadViewHolder extends ItemViewHolder {

        public HeadViewHolder(View view) {
            super(view);
        }

    }

    /**
     * Field names must match those assigned by the binding class.
     */
    static class VH extends ItemViewHolder {

        @BindView(R2.id.serial_number)
        public TextView mSerialNumber;
        @BindView(R2.id.phone_number)
        public TextView mPhoneNumber;
        @BindView(R2.id.card_number)
        public TextView mCardNumber;
        @BindView(R2.id.time)
        public TextView mTime;
        @BindView(R2.id.rank)
        public TextView mRank;
        @BindView(R2.id.activite_money)
        public TextView mActiviteMoney;
        @BindView(R2.id.pay_channel)
        public TextView mPayChannel;
        @BindView(R2.id.operator)
        public TextView mOperator;

        public VH(View view) {
            super(view);
        }

    }

}
