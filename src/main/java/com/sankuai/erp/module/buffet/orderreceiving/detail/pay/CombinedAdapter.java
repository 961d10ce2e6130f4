/*
 * Presents two adapters as one RecyclerView list: the detail-message rows come first and the
 * campaign rows follow. Any position at or beyond the message count is shifted down by that count
 * before it reaches the campaign adapter. Item counts and view types are read live from both inner
 * adapters on each call, so neither count is cached here.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail.pay;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.sankuai.erp.module.buffet.orderreceiving.detail.bean.DcDetailCampaignInfo;
import com.sankuai.erp.module.buffet.orderreceiving.detail.campaign.DcCampaignAdapter;
import com.sankuai.erp.module.buffet.orderreceiving.detail.widget.DcDetailInfoItem;
import com.sankuai.erp.module.buffet.orderreceiving.detail.widget.DcDetailMsgAdapter;

import java.util.List;

public class CombinedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private DcDetailMsgAdapter msgAdapter;
    private DcCampaignAdapter campaignAdapter;

    public CombinedAdapter(List<DcDetailInfoItem> detailList, DcDetailCampaignInfo
            campaignInfo) {
        msgAdapter = new DcDetailMsgAdapter(detailList);
        // Besides the campaign data, the campaign adapter is handed this combined adapter itself.
        campaignAdapter = new DcCampaignAdapter(this, campaignInfo);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // view type of campaign items
        if (viewType == 4497) {
            return campaignAdapter.onCreateViewHolder(parent, viewType);
        }
        return msgAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Example: with 3 message rows and 2 campaign rows, position 4 binds campaign row 1 (4 -
        // 3), while position 2 still goes to the message adapter.
        if (position < msgAdapter.getItemCount()) {
            msgAdapter.onBindViewHolder(holder, position);
        } else {
            campaignAdapter.onBindViewHolder(holder, position - msgAdapter.getItemCount());
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position < msgAdapter.getItemCount()) {
            return msgAdapter.getItemViewType(position);
        } else {
            return campaignAdapter.getItemViewType(position - msgAdapter.getItemCount());
        }
    }

    @Override
    public int getItemCount() {
        // Total rows are the two inner counts added together, matching the split used in binding
        // and view-type lookup.
        return msgAdapter.getItemCount() + campaignAdapter.getItemCount();
    }
}
