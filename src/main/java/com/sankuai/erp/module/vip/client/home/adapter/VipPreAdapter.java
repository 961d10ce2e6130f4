/*
 * Lists pending membership applicants. Each row shows phone, name, a fixed potential-member level
 * with the dot for sort value zero, and the formatted apply time. Items arrive through setItems
 * and are bound per position. Each row and its activate button carry the applicant as a tag, which
 * onClick reads back to call the presenter.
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
import com.sankuai.erp.module.vip.client.home.presenter.VipPrePresenter;
import com.sankuai.erp.module.vip.http.home.bean.result.VipPreApplyInfo;
import com.sankuai.erp.module.vip.util.ClickThrottle;
import com.sankuai.erp.module.vip.util.ColorDotDrawable;
import com.sankuai.erp.module.vip.util.FormatUtils;
import com.sankuai.erp.component.vip.util.VipUtils;

import java.util.List;

public class VipPreAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private VipPrePresenter presenter;
    /**
     * Null until setItems; the caller's list is kept as is.
     */
    private List<VipPreApplyInfo> items;

    public VipPreAdapter(VipPrePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Redraws every row. Passing null empties the list.
     */
    public void setItems(List<VipPreApplyInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.v_item_vippre, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates VH, so the cast holds.
        VH viewHolder = (VH) holder;
        VipPreApplyInfo item = items.get(position);

        viewHolder.mPhoneNumber.setText(item.mobile);
        viewHolder.mName.setText(VipUtils.nullToEmpty(item.name));
        // Applicants carry no level here, so the label is constant and createDot gets 0 for every
        // row.
        viewHolder.mRank.setText("潜在会员");
        viewHolder.mRankIcon.setBackground(ColorDotDrawable.createDot(0));
        // Two spaces separate the caption from the formatted time.
        viewHolder.mTime.setText("申请时间  " + FormatUtils.formatDateTime(item.applyTime));

        // The listener and tag are set again on each bind so a recycled holder points at its
        // current applicant.
        viewHolder.mActivate.setOnClickListener(this);
        viewHolder.mActivate.setTag(R.id.v_item_data, item);

        // The row body shares the listener, and onClick tells it apart from the button by view id.
        viewHolder.contentView.setOnClickListener(this);
        viewHolder.contentView.setTag(R.id.v_item_data, item);

    }

    @Override
    public int getItemCount() {
        // Zero rows while no list has been set.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onClick(View v) {
        // Throttled clicks are ignored before the tag is read.
        if (!ClickThrottle.isClickAllowed()) {
            return;
        }
        VipPreApplyInfo info = (VipPreApplyInfo) v.getTag(R.id.v_item_data);
        // activate calls openPreItem. Any other view, which here is only the row body, calls
        // confirmPreItem.
        if (v.getId() == R.id.activate) {
            presenter.openPreItem(info);
        } else {
            presenter.confirmPreItem(info);
        }
    }

    /**
     * Field names must match those the binding class fills by id.
     */
    static class VH extends ItemViewHolder {

        @BindView(R2.id.phone_number)
        public TextView mPhoneNumber;
        @BindView(R2.id.name)
        public TextView mName;
        @BindView(R2.id.rank)
        public TextView mRank;
        @BindView(R2.id.rank_icon)
        public View mRankIcon;
        @BindView(R2.id.time)
        public TextView mTime;
        @BindView(R2.id.activate)
        public View mActivate;

        public VH(View view) {
            super(view);
        }

    }
}
