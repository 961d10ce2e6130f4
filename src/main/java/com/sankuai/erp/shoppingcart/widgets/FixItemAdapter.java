/*
 * Shows the dishes of one fixed combo group as read-only cells, with every cell's views disabled.
 * Each cell shows a name cut to four characters, its combo price, and a stock or stop-sale label.
 * Stock amounts come from presenter.getAmount by SKU id. CountBadgeDecoration2 reads selected
 * counts through getDishCount to draw badges over the cells.
 */
package com.sankuai.erp.shoppingcart.widgets;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.erp.framework.enums.DishSpuTypeEnum;
import com.sankuai.erp.framework.service.StockManager;
import com.sankuai.erp.framework.util.MoneyUtils;
import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.shoppingcart.R;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.List;

/**
 * 套餐固定分组的菜品列表Adapter
 */
public class FixItemAdapter extends RecyclerView.Adapter {

    /**
     * Holds StockManager.maxStock; a stock amount equal to it means no sell-off label is shown.
     */
    private static final BigDecimal ZERO_STOCK = StockManager.maxStock;

    private List<DishAttrAdapterItem> items;
    private RecyclerView recyclerView;
    private SelectionController presenter;
    private int dishSpuType;


    public FixItemAdapter(RecyclerView recyclerView, SelectionController presenter,
                          int dishSpuType) {
        this.recyclerView = recyclerView;
        this.presenter = presenter;
        this.dishSpuType = dishSpuType;
    }

    /**
     * Does not notify; DishComboAdapter calls it before attaching the adapter.
     */
    public void setItems(List<DishAttrAdapterItem> items) {
        this.items = items;
    }

    /**
     * 获得菜品数量
     */
    protected int getDishCount(int position) {
        return items.get(position).getSelectedCountTotal();
    }

    private void refreshItems() {
        recyclerView.invalidate();
        notifyDataSetChanged();
    }

    /**
     * 构建一个新的ViewHolder
     */
    public FixItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.v2_dish_combo_fix_recycler_item, parent, false);
        return new FixItemViewHolder(view);
    }

    /**
     * 给新的ViewHolder绑定数据
     */
    public void bindItemViewHolder(FixItemViewHolder holder, int position) {
        holder.bind(items.get(position), position);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates FixItemViewHolder instances.
        bindItemViewHolder((FixItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class FixItemViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView priceView;
        TextView sellOffView;
        TextView nameAllView;

        private DishAttrAdapterItem dishItem;
        private int quantity;
        private int maxCount;
        private int position;

        private boolean sellOff;

        FixItemViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.v2_dish_combo_fix_recycler_item_name);
            priceView = itemView.findViewById(R.id.v2_dish_combo_fix_recycler_item_price);
            sellOffView = itemView.findViewById(R.id.v2_dish_combo_fix_recycler_item_sell_off);
            nameAllView = itemView.findViewById(R.id.v2_dish_combo_fix_recycler_item_name_all);
        }

        /**
         * updateFromItem must run first, because updateStockViews reads the sellOff flag it sets.
         */
        public void bind(final DishAttrAdapterItem dishAttrAdapterItem, int position) {
            this.position = position;
            dishItem = dishAttrAdapterItem;
            updateFromItem(dishAttrAdapterItem);

            String dishName = dishAttrAdapterItem.getDishSpecsConfig().getName();
            String dishNameAll = MessageFormat.format("{0} ({1})", dishAttrAdapterItem.getDishSpecsConfig().getName(), dishAttrAdapterItem.getDishSpecsConfig().getDishSku().getSpecs());

            // Uses the full "name (specs)" if it fits in 4 characters, else the bare name, else
            // its first 4 characters. For name "红烧牛肉面" with specs "大", the result is "红烧牛肉".
            nameView.setText(dishNameAll.length() <= 4 ? dishNameAll : (dishName.length() <= 4 ? dishName : dishName.substring(0,4)));
            priceView.setText(MoneyUtils.formatCurrency(dishAttrAdapterItem.getDishSpecsConfig().getComboPrice()));
            nameAllView.setText(dishNameAll);
            // All views are disabled, so a fixed dish cannot be picked or changed from this grid.
            itemView.setEnabled(false);
            nameView.setEnabled(false);
            priceView.setEnabled(false);
            nameAllView.setEnabled(false);

            // The stop-sale check runs after the stock views so it can override their label and
            // hide the price. The total-combo check then hides the price in every case.
            updateStockViews();
            updateSaleStopView();

            if(dishSpuType == DishSpuTypeEnum.TOTAL_COMBO.getType()) {
                priceView.setVisibility(View.GONE);
            }
        }

        private BigDecimal getStock() {
            return presenter.getAmount(dishItem.getDishSpecsConfig().getSkuId());
        }

        private void updateFromItem(DishAttrAdapterItem item) {
            maxCount = item.getStep();
            // True whenever the SKU's amount differs from ZERO_STOCK.
            sellOff = presenter.getAmount(item.getDishSpecsConfig().getSkuId()).compareTo(ZERO_STOCK) != 0;
            quantity = item.getSelectedCountTotal();
        }

        /**
         * A positive stock shows "剩余N份" and the price, while zero or less shows the sold-out
         * string and hides the price. Whether the label is visible at all follows sellOff.
         */
        private void updateStockViews() {
            sellOffView.setText(getStock().compareTo(BigDecimal.ZERO) > 0 ?
                    MessageFormat.format("剩余{0}份", formatQuantity(getStock())) : BaseApplication.getInstance().getResources().getString(R.string.selling_off_done));
            priceView.setVisibility(getStock().compareTo(BigDecimal.ZERO) > 0 ? View.VISIBLE : View.GONE);
            sellOffView.setVisibility(sellOff ? View.VISIBLE : View.GONE);
        }

        private void updateSaleStopView(){
            // A dish that is not selling always shows the stop-sale label with its price hidden,
            // whatever the stock.
            if(!dishItem.isSelling()){
                sellOffView.setVisibility(View.VISIBLE);
                sellOffView.setText(R.string.v2_sale_stop);
                priceView.setVisibility(View.GONE);
            }
        }
    }


    public interface OnSelectionChangedListener {

        /**
         * 选中菜品时的回调
         */
        void onSelectionChanged(int position, int count, int maxCount);

    }

    /**
     * The double round trip is rounded back to the input's scale and then trimmed. For example,
     * 0.10 gives 0.1 and 3.00 gives "3".
     */
    private String formatQuantity(BigDecimal number) {
        return new BigDecimal(number.doubleValue())
                .setScale(number.scale(), BigDecimal.ROUND_HALF_UP)
                .stripTrailingZeros().toPlainString();
    }

}
