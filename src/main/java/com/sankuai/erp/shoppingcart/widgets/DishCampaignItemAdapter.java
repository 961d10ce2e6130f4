/*
 * Backs the two-column SKU grid of one gift campaign group. It lets the user add or remove gift
 * units while enforcing a per-group cap (maxCount) and a per-SKU remaining stock. setData loads
 * the SKUs, the group's per-SKU selected quantities and their total. The constructor's counts
 * array holds remaining stock per SKU, where Integer.MAX_VALUE marks a non-campaign dish. A click
 * goes to ItemViewHolder.onClick, which calls addOne or removeOne, then adjusts counts and
 * restyles the cell. CountBadgeDecoration reads getSelectedCount while drawing.
 */
package com.sankuai.erp.shoppingcart.widgets;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.erp.component.configcenter.dish.DishSku;
import com.sankuai.erp.framework.LogMessages;
import com.sankuai.erp.framework.enums.DishSaleStatusEnum;
import com.sankuai.erp.framework.util.MoneyUtils;
import com.sankuai.erp.framework.util.SLog;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.shoppingcart.CartStateManager;
import com.sankuai.erp.shoppingcart.R;
import com.sankuai.erp.shoppingcart.platform.Tracker;

import java.text.MessageFormat;
import java.util.List;

public class DishCampaignItemAdapter extends RecyclerView.Adapter {

    private static final String TAG = "DishCampaignItemAdapter";

    private RecyclerView recyclerView;
    private List<DishSku> skus;
    /**
     * Remaining stock per SKU id, shared with the creator and written in place by onClick.
     */
    private SparseIntArray counts;
    private SparseIntArray selectedCounts;
    /**
     * Kept as a running sum rather than recomputed, so it stays correct only if the value passed
     * to setData matches the sum of selectedCounts.
     */
    private int selectedTotal;
    private int maxCount;
    private DishCampaignView campaignView;

    private OnCountChangedListener listener;

    public DishCampaignItemAdapter(RecyclerView recyclerView, SparseIntArray counts, DishCampaignView campaignView) {
        this.recyclerView = recyclerView;
        this.counts = counts;
        this.campaignView = campaignView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ItemViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return null == skus ? 0 : skus.size();
    }

    /**
     * Does not notify. Callers either attach the adapter afterwards or call notifyDataSetChanged
     * themselves.
     */
    public void setData(List<DishSku> dishSkus,
                        SparseIntArray selectedCounts,
                        int maxCount,
                        int selectedTotalCount) {
        this.skus = dishSkus;
        // A null map is replaced by a new empty array, so getSelectedCount and the click paths
        // never see null.
        this.selectedCounts = selectedCounts == null ? new SparseIntArray() : selectedCounts;
        this.maxCount = maxCount;
        this.selectedTotal = selectedTotalCount;
    }

    public void setListener(OnCountChangedListener l) {
        listener = l;
    }

    protected int getSelectedCount(int position) {
        // SparseIntArray.get returns 0 for an absent key, so a never-selected SKU reads as 0.
        return selectedCounts.get(skus.get(position).getSkuId());
    }

    private void refresh() {
        // invalidate makes the item decoration redraw badges, and notifyDataSetChanged rebinds
        // every cell so all buttons reflect the new total.
        recyclerView.invalidate();
        notifyDataSetChanged();
    }

    private boolean addOne(int position) {

        // 加上已选的，不能大于 maxCount
        if (selectedTotal >= maxCount) {
            ToastUtils.show(MessageFormat.format("赠菜最多{0}个，不能再添加了", maxCount));
            return false;
        }

        int dishSkuId = skus.get(position).getSkuId();
        int selectedCount = selectedCounts.get(dishSkuId);
        selectedCounts.put(dishSkuId, ++selectedCount);
        selectedTotal++;

        // 重新 invalidate 和绘制，角标的变化
        recyclerView.invalidate();

        // The listener call and its log run only when a listener is set. campaignView.refreshItem
        // below runs either way.
        if (listener != null) {
            listener.onChanged(dishSkuId, selectedCounts.get(dishSkuId), selectedTotal);
            SLog.info(TAG, LogMessages.formatCartV("买赠-增加：" + skus.get(position).getName() + "(" + skus.get(position).getSpecs() + ")，返回数量：" + selectedCounts.get(dishSkuId)));
        }

        final int skuId = skus.get(position).getSkuId();
        campaignView.refreshItem(skuId);

        // A tracking event is sent only in snack mode, during ordering or checkout.
        if (CartStateManager.isSnack() && CartStateManager.isOrdering()) {
            Tracker.track("DishCampaignView", "SNACK_CAMPAIGN_PLUS_CLICK", "click");
        } else if (CartStateManager.isSnack() && CartStateManager.isCheckout()) {
            Tracker.track("DishCampaignView", "CHECKOUT_CAMPAIGN_PLUS_CLICK", "click");
        }

        return true;
    }

    private boolean removeOne(int position) {
        int dishSkuId = skus.get(position).getSkuId();
        int selectedCount = getSelectedCount(position);

        // Returning false at zero keeps the SKU quantity and selectedTotal from going negative,
        // and tells the caller not to give stock back to counts.
        if (selectedCount == 0) {
            return false;
        }

        selectedCounts.put(dishSkuId, --selectedCount);
        selectedTotal--;

        // 重新 invalidate 和绘制，角标的变化（更新已选数）
        recyclerView.invalidate();

        if (listener != null) {
            listener.onChanged(dishSkuId, selectedCounts.get(dishSkuId), selectedTotal);
            SLog.info(TAG, LogMessages.formatCartV("买赠-减少：" + skus.get(position).getName() + "(" + skus.get(position).getSpecs() + ")，返回数量：" + selectedCounts.get(dishSkuId)));
        }

        final int skuId = skus.get(position).getSkuId();
        campaignView.refreshItem(skuId);

        if (CartStateManager.isSnack() && CartStateManager.isOrdering()) {
            Tracker.track("DishCampaignView", "SNACK_CAMPAIGN_MINUS_CLICK", "click");
        } else if (CartStateManager.isSnack() && CartStateManager.isCheckout()) {
            Tracker.track("DishCampaignView", "CHECKOUT_CAMPAIGN_MINUS_CLICK", "click");
        }

        return true;
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.v2_dish_side_view_adapter_item, parent, false);
        return new ItemViewHolder(itemView);
    }

    public void bindItemViewHolder(ItemViewHolder holder, final int position) {
        DishSku sku = skus.get(position);
        holder.bind(sku, position);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView nameAllView;
        TextView nameView;
        TextView priceView;
        TextView sellOffView;
        RelativeLayout itemLayout;
        LinearLayout operateLayout;
        ImageView minusButton;
        ImageView plusButton;

        Drawable normalBackground;
        Drawable soldOutBackground;
        Drawable normalImageBackground;
        Drawable soldOutImageBackground;

        private DishSku sku;
        private int position;
        private boolean hasCampaign;
        private int count;

        ItemViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.v2_dish_side_view_adapter_item_name);
            priceView = itemView.findViewById(R.id.v2_dish_side_view_adapter_item_price);
            sellOffView = itemView.findViewById(R.id.v2_dish_side_view_adapter_item_sell_off);
            nameAllView = itemView.findViewById(R.id.v2_dish_side_view_adapter_item_name_all);
            minusButton = itemView.findViewById(R.id.v2_dish_side_view_adapter_item_minus);
            minusButton.setOnClickListener(this);
            plusButton = itemView.findViewById(R.id.v2_dish_side_view_adapter_item_plus);
            plusButton.setOnClickListener(this);
            itemLayout = itemView.findViewById(R.id.v2_dish_side_view_adapter_item_layout);
            itemLayout.setOnClickListener(this);
            operateLayout = itemView.findViewById(R.id.v2_dish_side_view_adapter_item_operate_layout);

            normalBackground = itemView.getResources().getDrawable(R.drawable.v2_dish_side_view_adapter_item_bg_1);
            soldOutBackground = itemView.getResources().getDrawable(R.drawable.v2_dish_side_view_adapter_item_bg_2);
            normalImageBackground = itemView.getResources().getDrawable(R.drawable.v2_dish_side_view_adapter_item_right_img_bg_1);
            soldOutImageBackground = itemView.getResources().getDrawable(R.drawable.v2_dish_side_view_adapter_item_right_img_bg_2);
        }

        public void bind(DishSku sku, int position) {

            int dishSkuId = sku.getSkuId();

            // counts.get returns 0 for an absent id, so a SKU missing from counts is treated as a
            // campaign dish with nothing left, i.e. sold out.
            if (counts.get(dishSkuId) == Integer.MAX_VALUE) {
                // 非活动菜
                this.hasCampaign = false;
            } else {
                // 活动菜
                this.count = counts.get(dishSkuId);
                this.hasCampaign = true;
            }

            this.sku = sku;
            this.position = position;

            String name = sku.getName();
            String allName = MessageFormat.format("{0} ({1})", sku.getName(), sku.getSpecs());
            // Example: name "ABCDEF" with specs "L" gives allName "ABCDEF (L)", longer than 4, so
            // the short label becomes "ABCD". Name "A" with empty specs gives "A ()", exactly 4
            // characters, which is shown whole. nameAllView always gets the full form.
            if (allName.length() > 4) {
                if (name.length() > 4) {
                    name = name.substring(0, 4);
                }
            } else {
                name = allName;
            }
            nameView.setText(name);

            String priceText = MessageFormat.format("{0}{1}", "¥",
                    MoneyUtils.formatFenAsYuan(sku.getPrice()));
            priceView.setText(priceText);

            nameAllView.setText(allName);

            refreshViews();
        }

        private void refreshViews() {
            // The order matters. updateSaleStatus runs after updateCampaignState so its stop text
            // and disabled look override the remaining or sold-out state.
            updateCampaignState();
            updateSaleStatus();
            updateOperateVisibility();
            updateButtons();
        }

        private void updateCampaignState() {
            if (hasCampaign) {
                // 活动菜
                sellOffView.setVisibility(View.VISIBLE);
                if (count >= 1) {
                    // 剩余可买多少份（数量>=1)
                    sellOffView.setText(MessageFormat.format("剩余{0}份", count));
                    itemView.setEnabled(true);
                    itemLayout.setBackground(normalBackground);
                    nameView.setEnabled(true);
                    priceView.setVisibility(View.VISIBLE);
                    nameAllView.setEnabled(true);
                } else {
                    // 售罄（数量 <= 0)
                    sellOffView.setText("售罄");
                    // A sold-out cell stays enabled and is only restyled. onClick itself rejects
                    // adds when count <= 0.
                    itemView.setEnabled(true);
                    itemLayout.setBackground(soldOutBackground);
                    nameView.setEnabled(false);
                    priceView.setVisibility(View.GONE);
                    nameAllView.setEnabled(false);
                }
            } else {
                // 非活动菜
                sellOffView.setVisibility(View.GONE);
                itemView.setEnabled(true);
                itemLayout.setBackground(normalBackground);
                nameView.setEnabled(true);
                priceView.setVisibility(View.VISIBLE);
                nameAllView.setEnabled(true);
            }
        }

        private void updateSaleStatus() {
            if (sku.getDishSpu().getStatus() != DishSaleStatusEnum.SELLING) {
                // 停售
                sellOffView.setVisibility(View.VISIBLE);
                sellOffView.setText(R.string.v2_sale_stop);
                itemView.setEnabled(false);
                nameView.setEnabled(false);
                priceView.setVisibility(View.GONE);
                nameAllView.setEnabled(false);
            }
        }

        private void updateOperateVisibility() {
            // The operate layout is shown only when this SKU has at least one unit selected and is
            // SELLING. nameAllView is visible exactly when the operate layout is hidden.
            operateLayout.setVisibility((selectedCounts.get(sku.getSkuId()) <= 0 || sku.getDishSpu().getStatus() != DishSaleStatusEnum.SELLING) ? View.GONE : View.VISIBLE);
            nameAllView.setVisibility(operateLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }

        private void updateButtons() {
            // plus is disabled once the group total reaches the cap; minus is disabled when this
            // SKU has none selected.
            plusButton.setEnabled(!(selectedTotal >= maxCount));
            minusButton.setEnabled(!(getSelectedCount(position) <= 0));
        }

        private void refreshIfLimitReached() {
            // Rebinding all cells is needed when the total crosses the cap boundary. Reaching the
            // cap must disable every plus button, and dropping from the cap must re-enable them.
            // Example with maxCount 3: adding up to 3 and removing from 3 to 2 both refresh
            // everything; so does adding up to 2.
            if (selectedTotal == maxCount || selectedTotal == maxCount - 1) {
                DishCampaignItemAdapter.this.refresh();
            }
        }

        @Override
        public void onClick(View v) {
            // Tapping the cell body behaves the same as tapping plus.
            if (v.getId() == R.id.v2_dish_side_view_adapter_item_layout || v.getId() == R.id.v2_dish_side_view_adapter_item_plus) {
                // Adding is blocked when the campaign stock is used up or the SKU is not SELLING.
                // Minus has no such check, so units can still be removed.
                if ((hasCampaign && count <= 0) || sku.getDishSpu().getStatus() != DishSaleStatusEnum.SELLING) {
                    return;
                }
                if (addOne(position)) {
                    if (hasCampaign) {
                        // Stock is taken only after addOne succeeded, so a rejected add at the cap
                        // leaves counts untouched. count mirrors this SKU's entry in counts.
                        counts.put(sku.getSkuId(), --count);
                    }
                    refreshViews();
                    refreshIfLimitReached();
                }
            } else if (v.getId() == R.id.v2_dish_side_view_adapter_item_minus && removeOne(position)) {
                if (hasCampaign) {
                    // Removing a unit returns one to the SKU's remaining campaign stock in the
                    // shared counts.
                    counts.put(sku.getSkuId(), ++count);
                }
                refreshViews();
                refreshIfLimitReached();
            }
        }

    }

    /**
     * totalQuantity is the group's selectedTotal after the change; newQuantity is this SKU's
     * quantity after it.
     */
    public interface OnCountChangedListener {
        void onChanged(int dishSkuId, int newQuantity, int totalQuantity);
    }

}
