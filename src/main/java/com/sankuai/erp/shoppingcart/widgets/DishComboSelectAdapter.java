/*
 * Shows one combo group's sku rows, each with plus and minus controls, and enforces how many
 * portions may be picked. A tap on a row goes to its holder's increment or decrement. These call
 * tryAddItem or tryRemoveItem, which check the group limit maxSelect, the sku's own amount and
 * cartManager's completeness. They then update the item count, the shared selectedCount,
 * cartManager and selectListener. setData supplies the items and the limits that every row reads.
 * The badge decoration reads counts back through getCountAt.
 */
package com.sankuai.erp.shoppingcart.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.erp.component.configcenter.dish.DishComboSku;
import com.sankuai.erp.framework.enums.DishSpuTypeEnum;
import com.sankuai.erp.framework.service.StockManager;
import com.sankuai.erp.framework.util.MoneyUtils;
import com.sankuai.erp.shoppingcart.R;
import com.sankuai.erp.shoppingcart.utils.ParseUtils;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.List;

public class DishComboSelectAdapter extends RecyclerView.Adapter {
    private static final BigDecimal ZERO_AMOUNT = StockManager.maxStock;

    private SelectionController cartManager;
    /**
     * Receives the toasts, selected-count summary and price refresh after each change.
     */
    private DishComboAdapter.SelectViewHolder selectListener;
    private RecyclerView recyclerView;
    private int spuType;

    private List<DishAttrAdapterItem> items;
    /**
     * maxSelect is the group capacity; selectedCount is the running total over all rows, seeded by
     * setData and changed only by tryAddItem and tryRemoveItem.
     */
    private int maxSelect;
    private int selectedCount;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindComboViewHolder((ComboSelectViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createComboViewHolder(parent, viewType);
    }

    public DishComboSelectAdapter(RecyclerView recyclerView,
                                  SelectionController cartManager,
                                  DishComboAdapter.SelectViewHolder selectListener, int spuType) {
        this.cartManager = cartManager;
        this.selectListener = selectListener;
        this.recyclerView = recyclerView;
        this.spuType = spuType;
    }

    /**
     * No notify call here, so rows show new data only after a later notify or rebind.
     */
    public void setData(List<DishAttrAdapterItem> items, int maxSelect, int selectedCount) {
        this.items = items;
        this.maxSelect = maxSelect;
        this.selectedCount = selectedCount;

    }


    /**
     * Used by the badge decoration and by the holders; pos must be a valid index into items.
     */
    protected int getCountAt(int pos) {
        return items.get(pos).getCount();
    }

    /**
     * invalidate redraws the badges; notifyDataSetChanged rebinds every row so each holder
     * re-evaluates its buttons.
     */
    private void refresh() {
        recyclerView.invalidate();
        notifyDataSetChanged();
    }

    private boolean tryAddItem(int position) {
        // 这里需要判断是否是分量套餐
        if (spuType == DishSpuTypeEnum.TOTAL_COMBO.getType() && maxSelect == 1) {
            triggerFirstSelected();
        }
        // The group limit is checked before cart-wide completeness, so a full group shows the
        // group toast rather than the prompt.
        if (selectedCount >= maxSelect) {  // 格子里放满了, 提示规格太多
            selectListener.showGroupEnoughToast();
            return false;
        } else if (cartManager.isAllSelected()) {
            cartManager.setPrompt("套餐菜品足够了");
            return false;
        }

        DishAttrAdapterItem item = items.get(position);
        int maxAmount = item.getDishSpecsConfig().getAmount();
        // Worked case: amount 2 and a selected total of 2 gives 3 > 2, so the add is refused with
        // the per-sku toast.
        if (item.getSelectedCountTotal() + 1 > maxAmount) {    // 超过了单个规格最大选择数量
            selectListener.showMaxAmountToast(item.getDishSpecsConfig().getName(), maxAmount);
            return false;
        }

        item.increment();   // 数量+1
        selectedCount++;

        // Only redraws; badges update without rebinding rows.
        recyclerView.invalidate();
        cartManager.selectItem(item.getDishSpecsConfig().getSkuId());

        selectListener.showSelectedInfo(maxSelect, selectedCount);
        selectListener.updatePrice();

        // Checked after the selection is recorded, so the prompt appears on the pick that
        // completes the combo.
        if (cartManager.isAllSelected()) {
            cartManager.setPrompt("菜品选择完成，请点击“加入点菜列表”按钮");
        }

        return true;
    }

    private boolean tryRemoveItem(int position) {
        // Refuses to go below zero; selectedCount and cartManager stay untouched in that case.
        if (getCountAt(position) == 0) {  // 溢出检查
            return false;
        }

        DishAttrAdapterItem item = items.get(position);
        item.decrement();   // 数量-1

        selectedCount--;

        recyclerView.invalidate();
        cartManager.deselectItem(item.getDishSpecsConfig().getSkuId());

        selectListener.showSelectedInfo(maxSelect, selectedCount);
        selectListener.updatePrice();

        return true;
    }

    public ComboSelectViewHolder createComboViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        return new ComboSelectViewHolder(layoutInflater.inflate(R.layout.v2_dish_combo_select_recycler_item,
                parent, false));
    }

    public void bindComboViewHolder(ComboSelectViewHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    /**
     * Each holder binds one sku row and handles its three click targets. It caches the item,
     * position, count and step from the last bind.
     */
    class ComboSelectViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameView,
                priceView,
                sellOffView,
                nameAllView;
        ImageView minusButton,
                plusButton;

        RelativeLayout itemLayout;
        LinearLayout operateLayout;

        Drawable normalBackground, soldOutBackground;

        private DishAttrAdapterItem item;
        private boolean hasExtraPrice;
        /**
         * count and limit are read from the item in updateFromItem at bind; limit is the item's
         * step, passed to cartManager on each change.
         */
        private int position, count, limit;

        ComboSelectViewHolder(final View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.v2_dish_combo_select_recycler_item_name);
            priceView = (TextView) itemView.findViewById(R.id.v2_dish_combo_select_recycler_item_price);
            sellOffView = (TextView) itemView.findViewById(R.id.v2_dish_combo_select_recycler_item_sell_off);
            nameAllView = (TextView) itemView.findViewById(R.id.v2_dish_combo_select_recycler_item_name_all);

            minusButton = itemView.findViewById(R.id.v2_dish_combo_select_recycler_item_minus);
            minusButton.setOnClickListener(this);
            plusButton = (ImageView) itemView.findViewById(R.id.v2_dish_combo_select_recycler_item_plus);
            plusButton.setOnClickListener(this);
            itemLayout = itemView.findViewById(R.id.v2_dish_combo_select_recycler_item_layout);
            itemLayout.setOnClickListener(this);
            operateLayout = itemView.findViewById(R.id.v2_dish_combo_select_recycler_item_operate_layout);

            normalBackground = itemView.getResources().getDrawable(R.drawable.v2_dish_side_view_adapter_item_bg_1);
            soldOutBackground = itemView.getResources().getDrawable(R.drawable.v2_dish_side_view_adapter_item_bg_2);
        }


        private BigDecimal getPrice() {
            return cartManager.getAmount(item.getDishSpecsConfig().getSkuId());
        }

        /**
         * True when the sku's amount is set and differs from ZERO_AMOUNT. Decides whether
         * sellOffView is visible.
         */
        private boolean hasExtraPrice(DishAttrAdapterItem item) {
            BigDecimal amount = cartManager.getAmount(item.getDishSpecsConfig().getSkuId());
            return null != amount && amount.compareTo(ZERO_AMOUNT) != 0;
        }

        private void updateFromItem(DishAttrAdapterItem item) {
            this.limit = item.getStep();
            hasExtraPrice = hasExtraPrice(item);
            this.count = item.getSelectedCountTotal();
        }

        public void bind(DishAttrAdapterItem item, int pos) {
            updateFromItem(item);
            this.item = item;
            this.position = pos;

            final DishComboSku sku = item.getDishSpecsConfig();
            String name = sku.getName();

            // TOTAL_COMBO rows show the price delta prefixed with "加价 "; other spu types show the
            // combo price as is.
            String price = spuType == DishSpuTypeEnum.TOTAL_COMBO.getType() ?
                    MoneyUtils.formatCurrency(sku.getComboPriceDelta()) : MoneyUtils.formatCurrency(sku.getComboPrice());

            String nameAll = MessageFormat.format("{0} ({1})", sku.getName(), sku.getDishSku().getSpecs());

            // Worked case: name "ABCDEF" with specs "L" gives nameAll "ABCDEF (L)", longer than 4,
            // so nameView shows "ABCD"; nameAll is at least 3 characters, so it is shown only when
            // name and specs together have one character.
            nameView.setText(nameAll.length() > 4 ? (name.length() > 4 ? name.substring(0, 4) : name) : nameAll);
            priceView.setText(spuType == DishSpuTypeEnum.TOTAL_COMBO.getType() ?
                    MessageFormat.format("{0}{1}", "加价 ", price) : price);
            nameAllView.setText(nameAll);

            refreshViews();
        }

        /**
         * Order matters: updateSaleStop runs after updateSellOffState so a stopped item overrides
         * the text and enabled states set before it.
         */
        private void refreshViews() {
            updateSellOffState();
            updateSaleStop();
            updateOperateVisibility();
            updateButtons();
        }

        private void updateSellOffState() {
            // A positive amount shows the remaining-portions text and the normal look; null, zero
            // or negative shows the sold-out text and background and hides the price.
            if (getPrice() != null && getPrice().compareTo(BigDecimal.ZERO) > 0) {
                sellOffView.setText(MessageFormat.format("剩余{0}份",
                        ParseUtils.formatDecimal(getPrice())));    // 显示剩余多少份的
                itemView.setEnabled(true);
                itemLayout.setBackground(normalBackground);
                nameView.setEnabled(true);
                priceView.setVisibility(View.VISIBLE);
                nameAllView.setEnabled(true);
            } else {
                sellOffView.setText(R.string.selling_off_done);
                itemView.setEnabled(true);
                itemLayout.setBackground(soldOutBackground);
                nameView.setEnabled(false);
                priceView.setVisibility(View.GONE);
                nameAllView.setEnabled(false);
            }

            // Visibility is decided by hasExtraPrice alone, whichever text was set above.
            sellOffView.setVisibility(hasExtraPrice ? View.VISIBLE : View.GONE);
        }

        private void updateSaleStop() {
            if (!item.isSelling()) {
                sellOffView.setVisibility(View.VISIBLE);
                sellOffView.setText(R.string.v2_sale_stop);
                itemView.setEnabled(false);
                nameView.setEnabled(false);
                priceView.setVisibility(View.GONE);
                nameAllView.setEnabled(false);
            }
        }

        private void updateOperateVisibility() {
            // The operate controls and the full name are never visible together.
            operateLayout.setVisibility(getCountAt(position) > 0 ? View.VISIBLE : View.GONE);
            nameAllView.setVisibility(operateLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }

        private void updateButtons() {
            // Plus stays disabled once the group is full or cartManager reports all selected, even
            // if this sku still has room.
            plusButton.setEnabled(selectedCount < maxSelect && !cartManager.isAllSelected());
            minusButton.setEnabled(getCountAt(position) > 0);
        }

        /**
         * 当数量等于最大规格数时，自动刷新 item 状态
         *
         * 当数量等于最大规格数时，还可能是 maxSelect - 1（减一操作更新后）
         */
        private void refreshAfterChange() {
            // Plus enablement depends on selectedCount < maxSelect, which changes only when
            // reaching maxSelect or dropping from it; e.g. with maxSelect 3, counts 3 and 2
            // trigger a full rebind, while 1 does not.
            if (selectedCount == maxSelect || selectedCount == maxSelect - 1) {
                refresh(); //刷新其它几个按钮状态;
            }
        }

        @Override
        public void onClick(View v) {
            // Tapping anywhere on the row layout counts as plus.
            if (v.getId() == R.id.v2_dish_combo_select_recycler_item_layout ||
                    v.getId() == R.id.v2_dish_combo_select_recycler_item_plus) {
                increment();
            } else if (v.getId() == R.id.v2_dish_combo_select_recycler_item_minus) {
                decrement();
            }
        }

        public void increment() {
            // Items not on sale ignore adds; decrement has no such check, so removals stay
            // possible.
            if (item.isSelling() && tryAddItem(position)) {
                count++;
                cartManager.updateTotals(item.getDishSpecsConfig().getSkuId(), limit);

                hasExtraPrice = hasExtraPrice(item);

                refreshViews();
                refreshAfterChange();
            }
        }

        public void decrement() {
            // A failed removal leaves count and cartManager as they were.
            if (!tryRemoveItem(position)) {
                return;
            }
            count--;
            cartManager.updateCounts(item.getDishSpecsConfig().getSkuId(), limit);

            // Writes the holder's count back into the item at this row's position.
            items.get(position).setSelectedCountTotal(count);

            hasExtraPrice = hasExtraPrice(item);

            refreshViews();
            refreshAfterChange();
        }
    }

    @Override
    public int getItemCount() {
        // Before setData, items is null and the list shows no rows.
        return items == null ? 0 : items.size();
    }

    /**
     * 分量套餐只能选一份时,使原本选中的菜品减一
     */
    private void triggerFirstSelected() {
        // Only the first row with a count is cleared. It goes through the holder's decrement so
        // cartManager, price and views update as for a minus tap. Looks up the holder by adapter
        // position i; a row without a holder is updated directly.
        for (int i = 0; i < items.size(); i++) {
            int count = items.get(i).getSelectedCountTotal();
            if (count > 0) {
                // Only visible rows have a holder; for those, decrement keeps cartManager, price
                // and views in step.
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i);
                if (viewHolder instanceof ComboSelectViewHolder) {
                    ((ComboSelectViewHolder) viewHolder).decrement();
                } else if (tryRemoveItem(i)) {
                    DishAttrAdapterItem item = items.get(i);
                    cartManager.updateCounts(item.getDishSpecsConfig().getSkuId(), item.getStep());
                    item.setSelectedCountTotal(count - 1);
                }
                break;
            }
        }
    }
}
