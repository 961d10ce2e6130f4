/*
 * Shows the full member list as rows of phone, card type and number, name, level with a colored
 * dot, and balance. setItems replaces the list and redraws every row. onBindViewHolder fills a row
 * from VipMemberInfo and attaches the item as a tag under v_item_data to the row and its three
 * buttons. One onClick reads that tag back and routes by view id to the presenter, but only after
 * a shared click throttle lets the click through. Until a list is set the count is zero.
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
import com.sankuai.erp.module.vip.client.home.presenter.VipAllInfoPresenter;
import com.sankuai.erp.module.vip.http.home.bean.result.VipMemberInfo;
import com.sankuai.erp.module.vip.util.ClickThrottle;
import com.sankuai.erp.module.vip.util.ColorDotDrawable;
import com.sankuai.erp.module.vip.util.FormatUtils;
import com.sankuai.erp.component.vip.util.VipUtils;

import java.util.List;

public class VipAllAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Receives every click action and is never replaced after construction.
     */
    private VipAllInfoPresenter presenter;
    /**
     * Null until setItems is first called; the adapter keeps the caller's list rather than a copy.
     */
    private List<VipMemberInfo> items;

    public VipAllAdapter(VipAllInfoPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Redraws all rows with no diffing. Null is allowed and shows an empty list.
     */
    public void setItems(List<VipMemberInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView itself adds the row to the parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.v_item_vipall, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates ViewHolder, so this cast holds.
        ViewHolder viewHolder = (ViewHolder) holder;
        VipMemberInfo item = items.get(position);
        viewHolder.mPhoneNumber.setText(item.mobile);
        viewHolder.mCardType.setText(VipUtils.cardTypeName(item.type));
        viewHolder.mCardNumber.setText(item.number);
        viewHolder.mName.setText(VipUtils.nullToEmpty(item.customerName));
        viewHolder.mRank.setText(item.levelName);
        // The dot is built from the level's sort value rather than its name.
        viewHolder.mRankIcon.setBackground(ColorDotDrawable.createDot(item.levelSort));
        viewHolder.mSummary.setText("余额 " + FormatUtils.formatYuan(item.balance));

        // The adapter itself listens on all four targets. Listeners and tags are set again on
        // every bind because holders are recycled across positions.
        viewHolder.mActivate.setOnClickListener(this);
        viewHolder.mStore.setOnClickListener(this);
        viewHolder.mDetail.setOnClickListener(this);
        viewHolder.contentView.setOnClickListener(this);

        // Tags are overwritten on each bind so a recycled row never reports the previous member.
        // onClick relies on this same tag id.
        viewHolder.mActivate.setTag(R.id.v_item_data, item);
        viewHolder.mStore.setTag(R.id.v_item_data, item);
        viewHolder.mDetail.setTag(R.id.v_item_data, item);
        viewHolder.contentView.setTag(R.id.v_item_data, item);

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so RecyclerView may query before setItems.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onClick(View v) {
        // Clicks rejected by the shared throttle are dropped silently.
        if (!ClickThrottle.isClickAllowed()) {
            return;
        }
        // The member comes from the clicked view's tag, so it is the one shown when the row was
        // last bound, not one looked up by position.
        VipMemberInfo info = (VipMemberInfo) v.getTag(R.id.v_item_data);
        // store goes to closeAllInfoItem and activate to openAllInfoItem. detail and any other
        // view, which here is the row body, both go to sendAllInfoItem. So tapping the row acts
        // the same as the detail button.
        if (v.getId() == R.id.store) {
            presenter.closeAllInfoItem(info);
        } else if (v.getId() == R.id.detail) {
            presenter.sendAllInfoItem(info);
        } else if (v.getId() == R.id.activate) {
            presenter.openAllInfoItem(info);
        } else {
            presenter.sendAllInfoItem(info);
        }
    }

    /**
     * Unlike the other holders this class is non-static. Its field names must match those filled
     * by the binding class, which looks up the same ids through R.
     */
    class ViewHolder extends ItemViewHolder {

        @BindView(R2.id.phone_number)
        public TextView mPhoneNumber;
        @BindView(R2.id.card_type)
        public TextView mCardType;
        @BindView(R2.id.card_number)
        public TextView mCardNumber;
        @BindView(R2.id.name)
        public TextView mName;
        @BindView(R2.id.rank)
        public TextView mRank;
        @BindView(R2.id.rank_icon)
        public View mRankIcon;
        @BindView(R2.id.summary)
        public TextView mSummary;
        @BindView(R2.id.activate)
        public View mActivate;
        @BindView(R2.id.store)
        public View mStore;
        @BindView(R2.id.detail)
        public View mDetail;

        public ViewHolder(View view) {
            super(view);
        }

    }

}
