/*
 * Feeds a pinned-section list of store records in which position 0 is always a header row,
 * followed either by one empty-state row when there are no records or by one row per record.
 * getView picks a layout by view type and, for record rows, fills a recycled StoreViewHolder from
 * items at position minus one. Tapping a row's cancel view, which is shown only for recharge sub
 * types, passes that row's record to the presenter's showRecordDetail, subject to the click
 * throttle.
 */
package com.sankuai.erp.module.vip.client.storerecord.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;

import com.sankuai.erp.module.vip.R;
import com.sankuai.erp.module.vip.client.ItemViewHolder;
import com.sankuai.erp.module.vip.client.storerecord.presenter.StoreRecordPresenter;
import com.sankuai.erp.module.vip.http.storerecord.bean.result.StoreRecord;
import com.sankuai.erp.module.vip.util.ClickThrottle;
import com.sankuai.erp.module.vip.util.FormatUtils;
import com.sankuai.erp.component.vip.util.VipUtils;

import de.halfbit.pinnedsection.PinnedSectionListView;

import java.util.List;

public class StoreListAdapter extends BaseAdapter implements View.OnClickListener, PinnedSectionListView.PinnedSectionListAdapter {
    /**
     * Values must lie in 0 to TYPE_COUNT - 1, the range that ListView recycling accepts.
     */
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_EMPTY = 2;
    private static final int TYPE_COUNT = 3;

    private final StoreRecordPresenter presenter;
    /**
     * May be null before setItems is called; getCount and getItemViewType treat null like an empty
     * list.
     */
    private List<StoreRecord> items;

    public StoreListAdapter(StoreRecordPresenter presenter) {
        this.presenter = presenter;
    }

    public void setItems(List<StoreRecord> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        if (!ClickThrottle.isClickAllowed()) {
            return;
        }
        if (view.getId() == R.id.store_cancel) {
            // The record comes from the tag set in createItemView, because this one listener is
            // shared by every row.
            StoreRecord item = (StoreRecord) view.getTag(R.id.v_item_data);
            presenter.showRecordDetail(item);
        }
    }

    @Override
    public int getCount() {
        // Adds one slot for the header. With null or empty items the count comes out 1 and is
        // bumped to 2 for header plus empty row; with 3 records it is 4.
        int count = items != null ? items.size() + 1 : 1;
        if (count == 1) {
            count++;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header regardless of data; every later position is the empty row when
        // there are no records, and a record row otherwise.
        if (position == 0) {
            return TYPE_HEAD;
        } else if (items == null || items.size() == 0) {
            return TYPE_EMPTY;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == TYPE_EMPTY) {
            return createEmptyView(position, convertView, parent);
        } else if (getItemViewType(position) == TYPE_HEAD) {
            return createHeadView(position, convertView, parent);
        } else {
            // Subtracts the header row: with 3 records, positions 1 to 3 map to indices 0 to 2.
            return createItemView(position - 1, convertView, parent);
        }
    }

    private View createEmptyView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.v_item_home_store_empty, parent, false);
        }
        return convertView;
    }

    private View createHeadView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.v_item_home_store_head, parent, false);
        }
        return convertView;
    }

    private View createItemView(int position, View convertView, ViewGroup parent) {
        StoreViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.v_item_home_store, parent, false);
            holder = new StoreViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // ListView hands back convertView only from the same view type, so a recycled record
            // row still carries the StoreViewHolder tag set when it was inflated.
            holder = (StoreViewHolder) convertView.getTag();
        }

        // Every field below is set on each call, including the visibility of both cancel views,
        // because the holder may still show values from an earlier record.
        StoreRecord item = items.get(position);
        holder.mSerialNumber.setText(item.recordId);
        holder.mType.setText(VipUtils.transactionStatusName(item.subType));
        holder.mDate.setText(FormatUtils.formatDateTime(item.payTime));
        holder.mNumber.setText(item.mobile);
        holder.mCardNumber.setText(item.memberNo);
        // Each money field passes whether the sub type is a refund to the signed yuan formatter;
        // the points field uses the raw signed formatter with the same flag.
        holder.mStoreMoney.setText(FormatUtils.formatYuanSigned(item.amount, VipUtils.isRefundStatus(item.subType)));
        holder.mPayMoney.setText(FormatUtils.formatYuanSigned(item.depositAssetAmt, VipUtils.isRefundStatus(item.subType)));
        holder.mAwardMoney.setText(FormatUtils.formatYuanSigned(item.grantAssetAmt, VipUtils.isRefundStatus(item.subType)));
        holder.mAwardCoupon.setText(FormatUtils.formatYuanSigned(item.grantCouponAmt,VipUtils.isRefundStatus(item.subType)));
        holder.mAwardScore.setText(FormatUtils.formatRawSigned(item.grantPoint, VipUtils.isRefundStatus(item.subType)));
        holder.mPayChannel.setText(item.payTypeName);
        holder.mOperator.setText(item.operatorName);
        // A null or empty remark shows the fixed text 无.
        if (TextUtils.isEmpty(item.remark)) {
            holder.mRemarks.setText("无");
        } else {
            holder.mRemarks.setText(item.remark);
        }
        // Only recharge sub types get the clickable cancel view with the record attached as its
        // tag; all other rows show the disabled view instead.
        if (VipUtils.isRechargeStatus(item.subType)) {
            holder.mStoreCancel.setTag(R.id.v_item_data, item);
            holder.mStoreCancel.setOnClickListener(this);
            holder.mStoreCancel.setVisibility(View.VISIBLE);
            holder.mStoreCancelDisable.setVisibility(View.GONE);
        } else {
            holder.mStoreCancel.setVisibility(View.GONE);
            holder.mStoreCancelDisable.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public boolean isItemViewTypePinned(int position) {
        // 0 equals both TYPE_HEAD and the header's position, so the header row is the one kept
        // pinned at the top.
        return position == 0;
    }

    static class StoreViewHolder extends ItemViewHolder {
        @BindView(R.id.serial_number)
        public TextView mSerialNumber;
        @BindView(R.id.type)
        public TextView mType;
        @BindView(R.id.number)
        public TextView mNumber;
        @BindView(R.id.card_number)
        public TextView mCardNumber;
        @BindView(R.id.date)
        public TextView mDate;
        @BindView(R.id.store_money)
        public TextView mStoreMoney;
        @BindView(R.id.pay_money)
        public TextView mPayMoney;
        @BindView(R.id.award_money)
        public TextView mAwardMoney;
        @BindView(R.id.award_coupon)
        public TextView mAwardCoupon;
        @BindView(R.id.award_score)
        public TextView mAwardScore;
        @BindView(R.id.pay_channel)
        public TextView mPayChannel;
        @BindView(R.id.operator)
        public TextView mOperator;
        @BindView(R.id.remarks)
        public TextView mRemarks;
        @BindView(R.id.store_cancel)
        public View mStoreCancel;
        @BindView(R.id.store_cancel_disable)
        public View mStoreCancelDisable;

        public StoreViewHolder(View itemView) {
            super(itemView);
        }
    }
}
