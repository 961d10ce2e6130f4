/*
 * Feeds a pinned-section list with a header row followed by one row per trade record, or by a
 * single empty-state row when there are none. Position 0 is always the header and is the only
 * pinned type, so record rows sit at an offset of one. Row views are recycled through a view
 * holder stored in the view tag. Tapping a revocable row's label hands its record to the listener
 * set through setRevokeListener.
 */
package com.sankuai.erp.module.vip2.client.tradeflow;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;

import com.sankuai.erp.component.vip.bean.result.TradeRecordBean;
import com.sankuai.erp.component.vip.constant.TradeSubType;
import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.client.ItemViewHolder;
import com.sankuai.erp.module.vip2.util.FormatUtils;
import com.sankuai.erp.platform.util.CollectionUtils;

import de.halfbit.pinnedsection.PinnedSectionListView;

import java.util.List;

public class TradeFlowListAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
    private static final int VIEW_TYPE_HEADER = 0;      // 列表头
    private static final int VIEW_TYPE_ITEM = 1;        // 列表项
    private static final int VIEW_TYPE_EMPTY = 2;       // 空列表

    /**
     * Must equal the number of VIEW_TYPE_* values, since the list recycles views per type index
     * and each index must stay below this count.
     */
    private static final int VIEW_TYPE_COUNT = 3;

    /**
     * Held by reference and changed in place by replaceRecords, so it must be a non-null, mutable
     * list.
     */
    private List<TradeRecordBean> mRecords;
    private RevokeListener mRevokeListener = null;

    TradeFlowListAdapter(List<TradeRecordBean> records) {
        mRecords = records;
    }

    /**
     * Copies into the existing list rather than swapping references, then notifies the list so
     * every row is rebound.
     */
    void replaceRecords(List<TradeRecordBean> records) {
        mRecords.clear();
        mRecords.addAll(records);
        notifyDataSetChanged();
    }

    void setRevokeListener(RevokeListener listener) {
        mRevokeListener = listener;
    }

    @Override
    public int getCount() {
        // A null or empty list gives 2 rows (header and empty state); three records give 4 rows
        // (header plus three).
        return CollectionUtils.isEmpty(mRecords) ? 2 : mRecords.size() + 1;
    }
    @Override
    public Object getItem(int position) {
        // Rows are addressed only by position, so items and ids are not provided.
        return null;
    }
    @Override
    public long getItemId(int position) {
        return 0;
    }
    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }
    @Override
    public int getItemViewType(int position) {
        // Checked first, so the header appears whether or not there are records.
        if (position == 0) {
            return VIEW_TYPE_HEADER;
        }

        if (CollectionUtils.isEmpty(mRecords)) {
            return VIEW_TYPE_EMPTY;
        }

        return VIEW_TYPE_ITEM;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == VIEW_TYPE_HEADER;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (getItemViewType(position) == VIEW_TYPE_EMPTY) {
            return getEmptyView(view, parent);
        }

        if ((getItemViewType(position) == VIEW_TYPE_HEADER)) {
            return getHeaderView(view, parent);
        }

        // Skips the header row: list position 3 maps to record index 2.
        return getRecordView(position - 1, view, parent);
    }

    private View getEmptyView(View view, ViewGroup parent) {
        if (view == null) {
            // Not attached to the parent here, because the list view attaches the returned row
            // itself.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vip2_trade_flow_list_empty,
                    parent, false);
        }

        return view;
    }

    private View getHeaderView(View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vip2_trade_flow_list_item_header,
                    parent, false);
        }

        return view;
    }

    private View getRecordView(int position, View view, ViewGroup parent) {
        Context context = parent.getContext();
        TradeRecordViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context)
                    .inflate(R.layout.vip2_trade_flow_list_item, parent, false);
            holder = new TradeRecordViewHolder(view);
            view.setTag(holder);
        } else {
            // Separate view types mean a recycled view reaching this branch is a record row, so
            // its tag holds a holder created above.
            holder = (TradeRecordViewHolder)view.getTag();
        }

        final TradeRecordBean record = mRecords.get(position);
        holder.mTVTradeFlowNumber.setText(String.valueOf(record.recordId));
        // A record with no order number shows a placeholder string instead of blank text.
        String orderNo = TextUtils.isEmpty(record.orderNo) ?
                context.getString(R.string.vip2_null) : record.orderNo;
        holder.mTVTradeOrderNumber.setText(orderNo);

        holder.mTVTradeFlowTime.setText(FormatUtils.formatDateTime(record.opTime));
        holder.mTVTradeFlowType.setText(TradeSubType.code2Description(record.subType));

        // Zero and positive amounts use the title color, negatives the brand color.
        int sumColor = record.assetAmt >= 0 ? ContextCompat.getColor(context, R.color.widgetTitleColor) :
                ContextCompat.getColor(context, R.color.widgetBrandColor);
        // The sign is added by hand around the absolute value: an amount of -1250 formats 1250 and
        // then gets a leading "-".
        String sumText = FormatUtils.formatMoney((long) Math.abs(record.assetAmt));
        sumText = record.assetAmt < 0 ? "-" + sumText : sumText;
        holder.mTVTradeFlowSum.setTextColor(sumColor);

        holder.mTVTradeFlowSum.setText(sumText);
        // The click listener is set or cleared on every bind, because a recycled row would
        // otherwise keep the listener and record of the row it showed before.
        if (record.canRefund()) {
            holder.mTVTradeFlowRevoke.setTextColor(ContextCompat.getColor(context, R.color.widgetLinkColor));
            holder.mTVTradeFlowRevoke.setText(R.string.vip2_undo);
            holder.mTVTradeFlowRevoke.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time, so a listener set after the rows were drawn still
                    // receives the tap.
                    if (mRevokeListener != null) {
                        mRevokeListener.onRevoke(record);
                    }
                }
            });
        } else {
            holder.mTVTradeFlowRevoke.setText(R.string.vip2_none_line);
            holder.mTVTradeFlowRevoke.setTextColor(
                    ContextCompat.getColor(context, R.color.vip2_subtitle_font_color));
            holder.mTVTradeFlowRevoke.setOnClickListener(null);
        }
        return view;
    }

    /**
     * Its fields are filled by the matching _ViewBinding class, which requires every listed id to
     * exist in the record row layout.
     */
    static class TradeRecordViewHolder extends ItemViewHolder {
        @BindView(R.id.tv_trade_flow_number) TextView mTVTradeFlowNumber;
        @BindView(R.id.tv_trade_order_number) TextView mTVTradeOrderNumber;
        @BindView(R.id.tv_trade_flow_time) TextView mTVTradeFlowTime;
        @BindView(R.id.tv_trade_flow_type) TextView mTVTradeFlowType;
        @BindView(R.id.tv_trade_flow_sum) TextView mTVTradeFlowSum;
        @BindView(R.id.tv_trade_flow_revoke) TextView mTVTradeFlowRevoke;

        TradeRecordViewHolder(View view) {
            super(view);
        }
    }
}
