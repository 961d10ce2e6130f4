/*
 * Adapter that shows a list of WaiMaiSkuMappingV2 rows, each row displaying the item's
 * waiMaiSpuName and waiMaiCateName. The RecyclerView callbacks delegate to createItemHolder and
 * bindItem, and setItems replaces the whole list and redraws it.
 */
package com.sankuai.erp.component.bosshd.dish.modifydish.diff.spu;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.R2;
import com.sankuai.erp.component.bosshd.dish.bean.waimai.WaiMaiSkuMappingV2;

import java.util.List;

public class WaiMaiDiffSpuAdapter extends RecyclerView.Adapter {
    /**
     * Stays null until setItems is called; getItemCount reports zero in that case, so no row is
     * bound while the list is null.
     */
    private List<WaiMaiSkuMappingV2> items = null;
    private LayoutInflater inflater = null;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((WaiMaiDiffSpuViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    WaiMaiDiffSpuAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    void setItems(List<WaiMaiSkuMappingV2> items) {
        this.items = items;
        // The list is held by reference, and a full refresh is requested because no comparison of
        // old and new rows is made.
        notifyDataSetChanged();
    }

    /**
     * 创建viewHolder
     */
    public WaiMaiDiffSpuViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies the
        // layout params.
        return new WaiMaiDiffSpuViewHolder(inflater.inflate(R.layout.bosshd_waimai_diff_spu_item, parent, false));
    }

    /**
     * 设置数据
     */
    public void bindItem(WaiMaiDiffSpuViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * viewholder
     */
    static class WaiMaiDiffSpuViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_wai_mai_spu_name)
        TextView mTVWaiMaiSpuName;
        @BindView(R2.id.tv_wai_mai_spu_category)
        TextView mTVWaiMaiSpuCategory;

        WaiMaiDiffSpuViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(WaiMaiSkuMappingV2 item) {
            // A null entry returns early and leaves the holder's texts as they were.
            if (item == null) {
                return;
            }
            mTVWaiMaiSpuName.setText(item.waiMaiSpuName);
            mTVWaiMaiSpuCategory.setText(item.waiMaiCateName);
        }
    }
}
