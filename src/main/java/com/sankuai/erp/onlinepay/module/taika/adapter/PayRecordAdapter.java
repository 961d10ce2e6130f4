/*
 * Backs a pinned-section list of payment records. Row 0 is a header pinned at the top, followed by
 * one row per record, or by a single empty-state row when the list is null or empty. getCount,
 * getItemViewType and getView share this layout, with getView subtracting one from the position to
 * index into records. setRecords swaps the list and asks the list view to redraw.
 */
package com.sankuai.erp.onlinepay.module.taika.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;

import com.sankuai.erp.onlinepay.R;
import com.sankuai.erp.onlinepay.common.ItemViewHolder;
import com.sankuai.erp.onlinepay.module.taika.bean.result.ResultPayRecord;
import com.sankuai.erp.onlinepay.module.taika.presenter.PayRecordPresenter;
import com.sankuai.erp.onlinepay.util.ClickThrottle;
import com.sankuai.erp.onlinepay.util.FormatUtil;

import de.halfbit.pinnedsection.PinnedSectionListView;

import java.util.List;

public class PayRecordAdapter extends BaseAdapter implements View.OnClickListener,
    PinnedSectionListView.PinnedSectionListAdapter {

  private static final int TYPE_HEAD = 0;
  private static final int TYPE_ITEM = 1;
  private static final int TYPE_EMPTY = 2;
  /**
   * Must equal the number of distinct TYPE_ values so the list view keeps a separate recycle pool
   * per type and never hands a view of one layout to another.
   */
  private static final int VIEW_TYPE_COUNT = 3;

  private final PayRecordPresenter presenter;

  private List<ResultPayRecord> records;

  public PayRecordAdapter(PayRecordPresenter presenter) {
    this.presenter = presenter;
  }

  public void setRecords(List<ResultPayRecord> records) {
    this.records = records;
    notifyDataSetChanged();
  }

  @Override
  public void onClick(View v) {
    if (!ClickThrottle.isClickAllowed()) return;
  }

  @Override public int getCount() {
    // one extra row for the header, and one for the empty view when there are no records
    int count = records != null ? records.size() + 1 : 1;
    // Worked counts: null or empty records give 1, bumped to 2 (header plus empty row); three
    // records give 4 (header plus three items).
    if (count == 1) count = count + 1;
    return count;
  }

  @Override public Object getItem(int position) {
    return null;
  }

  @Override public long getItemId(int position) {
    return 0;
  }

  @Override public int getViewTypeCount() {
    return VIEW_TYPE_COUNT;
  }

  @Override public int getItemViewType(int position) {
    if (position == 0) {
      return TYPE_HEAD;
    }
    // Every position past the header is an item when records exist; otherwise it is the empty row,
    // which with no records is only position 1.
    return (records != null && records.size() != 0) ? TYPE_ITEM : TYPE_EMPTY;
  }

  @Override public boolean isItemViewTypePinned(int viewType) {
    // Literal 0 is TYPE_HEAD, so only the header row pins.
    return viewType == 0;
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    View view;
    if (getItemViewType(position) == TYPE_EMPTY) {
      view = createEmptyView(position, convertView, parent);
    } else if (getItemViewType(position) == TYPE_HEAD) {
      view = createHeadView(position, convertView, parent);
    } else {
      // Subtracting one skips the header, so list position 1 maps to records index 0.
      view = bindItemView(position - 1, convertView, parent);
    }
    return view;
  }

  private View createEmptyView(int position, View convertView, ViewGroup parent) {
    View view = convertView;
    if (view == null) {
      view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pay_record_item_home_store_empty,
          parent, false);
    }
    return view;
  }

  private View createHeadView(int position, View convertView, ViewGroup parent) {

    View view = convertView;
    if (view == null) {
      view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.pay_record_item_home_store_head, parent, false);
    }

    return view;
  }

  static class StoreViewHolder extends ItemViewHolder {
    @BindView(R.id.pay_time) public TextView mPayTime;
    @BindView(R.id.pay_amount) public TextView mPayAmount;
    @BindView(R.id.pay_channel) public TextView mPayChannel;
    @BindView(R.id.pay_type) public TextView mPayType;
    @BindView(R.id.pay_number) public TextView mPayNumber;
    @BindView(R.id.pay_status) public TextView mPayStatus;

    public StoreViewHolder(View view) {
      super(view);
    }
  }

  private View bindItemView(int position, View convertView, ViewGroup parent) {

    View view = convertView;

    StoreViewHolder holder;
    if (view == null) {
      view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.pay_record_item_home_store, parent, false);
      holder = new StoreViewHolder(view);
      // The holder rides on the view so a recycled convertView reuses its TextViews; the cast in
      // the else branch relies on the per-type recycle pools giving this method only item layouts.
      view.setTag(holder);
    } else {
      holder = (StoreViewHolder) view.getTag();
    }

    ResultPayRecord record = records.get(position);
    // Time and amount arrive as longs and go through FormatUtil; the other fields are shown as
    // sent.
    holder.mPayTime.setText(FormatUtil.formatDateTime(record.mPayTime));
    holder.mPayType.setText(record.mPayType);
    holder.mPayChannel.setText(record.mPayChannel);
    holder.mPayNumber.setText(record.mPayNumber);
    holder.mPayAmount.setText(FormatUtil.formatCurrency(record.mPayAmount));
    holder.mPayStatus.setText(record.mPayStatus);

    return view;
  }

}
