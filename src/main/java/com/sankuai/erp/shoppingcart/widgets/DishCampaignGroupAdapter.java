/*
 * Shows a vertical list of gift-dish campaign groups, one row per CartDishItem. Each row has a
 * title, an instruction line ("max N, selected M") and a nested two-column grid of that group's
 * SKUs, driven by DishCampaignItemAdapter. Every nested adapter receives the same counts array and
 * campaign view that were given to this adapter, so remaining-stock changes made in one group are
 * seen by the others when they rebind. When a quantity changes inside a grid, the nested adapter's
 * callback rewrites that row's instruction and forwards the SKU id, the new quantity and the
 * group's campaign id to the OnSelectionChangedListener.
 */
package com.sankuai.erp.shoppingcart.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.component.configcenter.dish.DishSku;
import com.sankuai.erp.framework.enums.DishSaleStatusEnum;
import com.sankuai.erp.shoppingcart.R;
import com.sankuai.erp.shoppingcart.bean.CartDishItem;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class DishCampaignGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<CartDishItem> mItems;
    /**
     * Per-SKU array handed to every nested adapter. Those adapters read and write it in place, so
     * it is state shared across all rows.
     */
    private SparseIntArray mCounts;
    private DishCampaignView mCampaignView;

    private OnSelectionChangedListener mListener;

    public DishCampaignGroupAdapter(Context context,
                                    List<CartDishItem> items,
                                    SparseIntArray counts,
                                    DishCampaignView campaignView) {
        mContext = context;
        mItems = items;
        mCounts = counts;
        mCampaignView = campaignView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.v2_dish_campaign_item_view, parent, false);
        return new GroupViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((GroupViewHolder) holder).bind(mItems.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mItems != null ? mItems.size() : 0;
    }

    /**
     * Rebinds every row. Each holder keeps its nested adapter and reloads it through updateData
     * instead of building a new one.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    public void setItems(List<CartDishItem> items) {
        mItems = items;
        notifyDataSetChanged();
    }

    public void setListener(OnSelectionChangedListener l) {
        mListener = l;
    }

    class GroupViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView instructionView;
        RecyclerView recyclerView;
        /**
         * Brand colour applied to the selected-count digits in the instruction line.
         */
        int color;

        private DishCampaignItemAdapter itemAdapter;
        /**
         * campaignId and maxCount are holder fields rather than locals because the listener
         * created on the first bind reads them. Each bind overwrites them, so after the holder is
         * recycled the callback reports the group currently shown.
         */
        private long campaignId;

        private int selectedCount;
        private int maxCount;

        public GroupViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.v2_dish_campaign_recyclerview);
            nameView = itemView.findViewById(R.id.v2_dish_campaign_name_tv);
            instructionView = itemView.findViewById(R.id.v2_dish_campaign_instruction_tv);
            color = itemView.getResources().getColor(R.color.widgetBrandColor);
        }

        public void bind(CartDishItem item, int position) {
            // SKUs whose SPU status is STOP are dropped here. Other non-selling statuses stay and
            // are shown as stopped by the nested adapter.
            List<DishSku> dishSkus = filterAvailableSkus(item.dishSkus);
            // skuQuantities goes by reference to the nested adapter, which increments and
            // decrements it directly. If it is null, the nested adapter substitutes its own empty
            // array and item.skuQuantities stays null.
            SparseIntArray selectedCounts = item.skuQuantities;
            nameView.setText(item.label);
            maxCount = item.count;
            campaignId = item.timestamp;
            // Must run before updateInstruction and setData/updateData, since both take the
            // selectedCount it computes.
            countSelected(selectedCounts);
            updateInstruction(maxCount, selectedCount);

            Resources resources = mContext.getResources();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            int leftMargin = resources.getDimensionPixelSize(R.dimen.x22);
            // The first row gets the smaller y14 top margin; later rows get y32.
            int topMargin = position == 0
                    ? resources.getDimensionPixelSize(R.dimen.y14)
                    : resources.getDimensionPixelSize(R.dimen.y32);
            params.setMargins(leftMargin, topMargin, 0, 0);
            nameView.setLayoutParams(params);

            // The nested adapter, layout manager and badge decoration are created only once per
            // holder. Adding the decoration again on every bind would stack duplicate badges on
            // the same grid.
            if (itemAdapter == null) {
                itemAdapter = new DishCampaignItemAdapter(recyclerView, mCounts, mCampaignView);
                itemAdapter.setData(dishSkus, selectedCounts, maxCount, selectedCount);
                itemAdapter.setListener(new DishCampaignItemAdapter.OnCountChangedListener() {
                    @Override
                    public void onChanged(int dishSkuId, int quantity, int selectedTotal) {
                        updateInstruction(maxCount, selectedTotal);
                        if (mListener == null) {
                            return;
                        }
                        mListener.onChanged(dishSkuId, quantity, campaignId);
                    }
                });
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
                recyclerView.setHasFixedSize(true);
                recyclerView.addItemDecoration(new CountBadgeDecoration(mContext));
                recyclerView.setAdapter(itemAdapter);
            } else {
                // On a recycled holder only the data is swapped. The existing listener keeps
                // working because it reads the refreshed holder fields.
                updateData(dishSkus, selectedCounts, maxCount, selectedCount);
            }

        }

        public void updateData(List<DishSku> dishSkus,
                               SparseIntArray selectedCounts,
                               int maxCount,
                               int selectedCount) {
            // setData does not notify by itself, so notifyDataSetChanged must follow it here.
            itemAdapter.setData(dishSkus, selectedCounts, maxCount, selectedCount);
            itemAdapter.notifyDataSetChanged();
        }

        private List<DishSku> filterAvailableSkus(List<DishSku> originSkus) {
            List<DishSku> filteredSkus = new ArrayList<>();
            for (DishSku dishSku : originSkus) {
                if (dishSku.getDishSpu().getStatus() != DishSaleStatusEnum.STOP) {
                    filteredSkus.add(dishSku);
                }
            }
            return filteredSkus;
        }

        /**
         * A null map (a group with nothing selected) counts as 0.
         */
        private void countSelected(SparseIntArray counts) {
            selectedCount = 0;
            if (counts == null) {
                return;
            }
            final int length = counts.size();
            for (int i = 0; i < length; i++) {
                selectedCount += counts.valueAt(i);
            }
        }

        private void updateInstruction(int maxCount, int selectedCount) {
            // Example: maxCount 3 and selectedCount 2 produce the prefix, then "2", then " 个". The
            // span starts at the prefix length and covers exactly the digits of selectedCount,
            // colouring only them.
            String format = MessageFormat.format("赠菜最多{0}个，已选 ", maxCount);
            String countString = String.valueOf(selectedCount);
            String suffix = " 个";
            String content = MessageFormat.format("{0}{1}{2}", format, selectedCount, suffix);

            SpannableString spannableString = new SpannableString(content);
            spannableString.setSpan(
                    new ForegroundColorSpan(color),
                    format.length(),
                    format.length() + countString.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            );
            instructionView.setText(spannableString);
        }

    }

    /**
     * The third argument is the campaignId (item.timestamp) of the row whose grid changed.
     */
    public interface OnSelectionChangedListener {

        // 某个赠菜的已选数量发生变化
        void onChanged(int dishSkuId, int newQuantity, long oldCampaignId);
    }

}
