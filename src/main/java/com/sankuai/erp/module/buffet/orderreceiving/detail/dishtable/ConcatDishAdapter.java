/*
 * Presents the dish table followed by campaign rows as one RecyclerView list. Positions below the
 * dish adapter's item count map to dish groups. Later positions are shifted down by that count and
 * handed to the campaign adapter. This adapter creates and owns both inner adapters, and only the
 * campaign adapter receives a reference back to it.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail.dishtable;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.sankuai.erp.module.buffet.orderreceiving.detail.bean.DcDetailCampaignInfo;
import com.sankuai.erp.module.buffet.orderreceiving.detail.campaign.DcCampaignAdapter;
import com.sankuai.erp.platform.ui.recyclerview.RecyclerViewHolder;

import java.util.List;

/**
 * 订单详情中合并显示菜品和活动的 adapter
 */

public class ConcatDishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ComboDishTableAdapter dishAdapter;
    private DcCampaignAdapter     campaignAdapter;

    public ConcatDishAdapter(List<OrderDishGroupVO> dishes, DcDetailCampaignInfo campaign) {
        this.dishAdapter = new ComboDishTableAdapter (dishes);
        this.campaignAdapter = new DcCampaignAdapter (this, campaign);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Campaign rows are recognized by their reserved view type. Any other type is built as a
        // dish row, whose holder is a RecyclerViewHolder.
        if (viewType == ITEM_TYPE_CAMPAIGN) {
            return campaignAdapter.onCreateViewHolder (parent, viewType);
        }
        return dishAdapter.createRowHolder (parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Example: with 3 dish groups and 2 campaign rows, positions 0 to 2 bind dish groups and
        // position 4 binds campaign item 4 - 3 = 1.
        if (position < dishAdapter.getItemCount ()) {
            // The cast holds because every non-campaign view type is created by createRowHolder.
            dishAdapter.bindRow ((RecyclerViewHolder) holder, position);
        } else {
            campaignAdapter.onBindViewHolder (holder, position - dishAdapter.getItemCount ());
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position < dishAdapter.getItemCount ()) {
            return dishAdapter.getItemViewType (position);
        }
        // The same position offset as in onBindViewHolder, so the type and the bound data always
        // refer to the same item.
        return campaignAdapter.getItemViewType (position - dishAdapter.getItemCount ());
    }

    @Override
    public int getItemCount() {
        return dishAdapter.getItemCount () + campaignAdapter.getItemCount ();
    }

    // 活动行的 item type
    public static final int ITEM_TYPE_CAMPAIGN = 0x1191;
}
