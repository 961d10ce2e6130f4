/*
 * Shows a list of VipInfo records as rows with an identifier, card-type tag, chain tag, name and
 * balance. The list is handed in from outside through setVipInfoList. Clicking a row stores its
 * position as selectedPosition, redraws every row when that position changes, and reports the
 * position to the registered OnVipSelectListener. The selected position is only stored and read
 * back; binding does not use it.
 */
package com.sankuai.erp.vippay.verify.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.erp.component.vippay.util.FormatUtils;
import com.sankuai.erp.component.vippay.util.UiUtils;
import com.sankuai.erp.component.vippay.bean.erp.response.VipInfo;
import com.sankuai.erp.module.vippay.R;
import com.sankuai.erp.platform.util.EventTracker;

import java.util.List;

public class ChooseVipAdapter extends RecyclerView.Adapter<ChooseVipAdapter.ViewHolder> {

    /**
     * Held by reference as passed in; after replacing it the caller must notify this adapter or
     * its wrapper for rows to change.
     */
    private List<VipInfo> vipInfoList;

    /**
     * Starts at 0 like any int field, so row 0 counts as selected before any click;
     * setSelectedPosition changes it without a redraw.
     */
    protected int selectedPosition;

    protected OnVipSelectListener onVipSelectListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vippay_item_choosecard, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The click listener keeps the position from bind time, so it reports whichever row this
        // holder showed when it was last bound.
        final int itemPosition = position;
        VipInfo vipInfo = vipInfoList.get(position);
        // The masked mobile is only the default text; the matchSource branches below overwrite it
        // with the matched identifier.
        holder.mPhoneNumber.setText(FormatUtils.maskPhone(vipInfo.getMobile()));
        // A chainId of 0 hides the chain tag; any other value shows it.
        if (vipInfo.getChainId() == 0) {
            holder.mIsChain.setVisibility(View.GONE);
        } else {
            holder.mIsChain.setVisibility(View.VISIBLE);
        }
        // matchSource: 1 实体卡号, 2 微信卡号, 0 手机号
        if (vipInfo.matchSource == 1)
        {
            holder.mCardtype.setVisibility(View.VISIBLE);
            holder.mCardtype.setText(holder.mCardtype.getResources().getString(R.string.vip2_physicalcard));
            holder.mPhoneNumber.setText(vipInfo.getNumber());
        }
        else if (vipInfo.matchSource == 2)
        {
            holder.mCardtype.setVisibility(View.VISIBLE);
            holder.mCardtype.setText(holder.mCardtype.getResources().getString(R.string.vip2_weixin_card));
            holder.mPhoneNumber.setText(vipInfo.getWechatNo());
        }
        else if (vipInfo.matchSource == 0) {
            // For a phone-number match the grouped digits replace the masked mobile set above, and
            // the card-type tag is hidden.
            holder.mPhoneNumber.setText(FormatUtils.formatGroupedDigits(vipInfo.getMobile()));
            holder.mCardtype.setVisibility(View.GONE);
        }
        // TextUtils.isEmpty treats null and "" alike, so either shows "-".
        if (TextUtils.isEmpty(vipInfo.getCustomerName()))
        {
            holder.mName.setText("-");
        }else{
            holder.mName.setText(vipInfo.getCustomerName());
        }
        holder.mBalance.setText(FormatUtils.formatYuan(vipInfo.getBalance()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a change of selection triggers a full redraw; clicking the row that is
                // already selected skips the redraw but still notifies the listener.
                if (ChooseVipAdapter.this.selectedPosition != itemPosition) {
                    ChooseVipAdapter.this.selectedPosition = itemPosition;
                    ChooseVipAdapter.this.notifyDataSetChanged();
                }
                if (ChooseVipAdapter.this.onVipSelectListener != null) {
                    ChooseVipAdapter.this.onVipSelectListener.onVipSelected(itemPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data arrives.
        return vipInfoList == null ? 0 : vipInfoList.size();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * 设置选中卡的监听回调
     */
    public void setOnVipSelectListener(OnVipSelectListener onVipSelectListener) {
        this.onVipSelectListener = onVipSelectListener;

        // Every call to this setter also records a tracking event when statistics are enabled.
        if(com.meituan.android.common.statistics.StatisticsConfig.isEnabled()){
            EventTracker.track("PAGE_CID_CHOOSE_VIP_SHOW", "PAGE_BID_CHOOSE_VIP_CLICK", "click");
        }
    }

    public void setVipInfoList(List<VipInfo> vipInfoList) {
        this.vipInfoList = vipInfoList;
    }

    public List<VipInfo> getVipInfoList() {
        return vipInfoList;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.vip_phone)
        TextView mPhoneNumber;
        @BindView(R.id.vip_cardtype)
        TextView mCardtype;
        @BindView(R.id.vip_chain)
        TextView mIsChain;
        @BindView(R.id.vip_name)
        TextView mName;
        @BindView(R.id.vip_line)
        View mLine;
        @BindView(R.id.balance)
        TextView mBalance;

        ViewHolder(View rootView) {
            super(rootView);
            // Fills the @BindView fields from the row view; each id must exist in the row layout
            // or binding throws.
            ButterKnife.bind(this, rootView);
        }
    }


    /**
     * 选中卡回调
     */
    public interface OnVipSelectListener {
        /**
         * 会员选中
         */
        void onVipSelected(int position);
    }

}
