/*
 * Shows campaign rows that collapse to the first campaign or expand to all of them. The
 * constructor takes the rows from the campaign info. displayedItems holds the list object the
 * getter returns, while allItems copies its elements and so keeps the full set. Tapping a row's
 * arrow or money text calls toggleItems, which rewrites displayedItems. It then notifies
 * contentAdapter, the outer adapter passed in, rather than this one, so the host refreshes and
 * calls getItemCount and onBindViewHolder again.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail.campaign;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.erp.buffet.R;
import com.sankuai.erp.module.buffet.orderreceiving.detail.bean.DcDetailCampaignInfo;
import com.sankuai.erp.module.buffet.orderreceiving.detail.bean.CampaignItem;
import com.sankuai.erp.platform.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class DcCampaignAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Returned for every position, so onCreateViewHolder ignores viewType and always builds a
     * CampaignViewHolder.
     */
    public static final int VIEW_TYPE_CAMPAIGN = 4497;
    private List<CampaignItem> displayedItems = new ArrayList<>();
    private List<CampaignItem> allItems = new ArrayList<>();
    /**
     * 原有存储内容的容器
     */
    private RecyclerView.Adapter contentAdapter;

    public DcCampaignAdapter(RecyclerView.Adapter contentAdapter, DcDetailCampaignInfo dcDetailCampaignInfo) {
        this.contentAdapter = contentAdapter;
        // With null info both lists stay empty and getItemCount returns 0.
        if (dcDetailCampaignInfo != null) {
            this.displayedItems = dcDetailCampaignInfo.getDcDetailCampaignItems();
            this.allItems.addAll(dcDetailCampaignInfo.getDcDetailCampaignItems());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.buffet_detail_campaininfo_item, parent, false);
        return new CampaignViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CampaignViewHolder) ((CampaignViewHolder) holder).bind(displayedItems.get(position));
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(displayedItems) ? 0 : displayedItems.size();
    }


    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_CAMPAIGN;
    }


    class CampaignViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.dc_img_view)
        ImageView mDcImgView;
        @BindView(R.id.dc_campain_name)
        TextView mDcCampainName;
        @BindView(R.id.dc_campaign_money)
        TextView mDcCampaignMoney;
        @BindView(R.id.dc_right_img)
        ImageView mDcRightImg;

        public CampaignViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(CampaignItem item) {
            // INVISIBLE, unlike GONE, keeps the hidden icon's space in the layout.
            mDcImgView.setVisibility(item.isShowIcon() ? View.VISIBLE : View.INVISIBLE);
            mDcRightImg.setVisibility(item.isShowArrow() ? View.VISIBLE : View.INVISIBLE);
            // The arrow follows the current state: more than one row shown means expanded and gets
            // the up arrow, and a single row means collapsed and gets the down arrow.
            mDcRightImg.setImageDrawable(itemView.getContext().getResources().getDrawable(
                    displayedItems.size() > 1 ? R.drawable.buffet_v2_ic_arrow_up : R.drawable.buffet_v2_ic_arrow_down));
            mDcCampainName.setText(item.getName());
            mDcCampaignMoney.setText(item.getMoney());
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleItems(v);
                }
            };
            //点击箭头或金额，展开和收起所有的活动
            mDcRightImg.setOnClickListener(listener);
            mDcCampaignMoney.setOnClickListener(listener);
        }

        private void toggleItems(View v) {
            // Example: with 3 campaigns all shown, 3 > 1, so the list shrinks to allItems.get(0)
            // and the arrow turns down. The next tap refills all 3 and turns it up. With only 1
            // campaign, each tap refills the same single item.
            if (displayedItems.size() > 1) {
                //收起，只显示第一个
                displayedItems.clear();
                displayedItems.add(allItems.get(0));
                mDcRightImg.setImageDrawable(v.getContext().getResources().getDrawable(R.drawable.buffet_v2_ic_arrow_down));
            } else {
                displayedItems.clear();
                displayedItems.addAll(allItems);
                mDcRightImg.setImageDrawable(v.getContext().getResources().getDrawable(R.drawable.buffet_v2_ic_arrow_up));
            }
            // The outer adapter is notified so the host rebinds, and each row then reads the new
            // displayedItems size for its arrow.
            contentAdapter.notifyDataSetChanged();
        }
    }
}
