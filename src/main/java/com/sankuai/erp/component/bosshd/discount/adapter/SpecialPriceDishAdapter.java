/*
 * Lists dishes with the price each one would get under the current discount setting, plus a delete
 * control, keeping the price input in each row hidden. setDiscount stores a value and a mode and
 * posts a row refresh to the main thread, and bindDish turns each dish's price into the text
 * shown.
 */
package com.sankuai.erp.component.bosshd.discount.adapter;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.dish.bean.DishSkuItem;
import com.sankuai.erp.framework.util.MoneyUtils;
import com.sankuai.erp.widget.recyclerviewadapter.BaseQuickAdapter;
import com.sankuai.erp.widget.recyclerviewadapter.BaseViewHolder;

public class SpecialPriceDishAdapter extends BaseQuickAdapter<DishSkuItem, SpecialPriceDishAdapter.ViewHolder> {

    /**
     * Null means no discount, and the original price is shown.
     */
    private Integer discountValue;
    /**
     * False treats discountValue as a percentage; true treats it as an amount in yuan taken off
     * the price.
     */
    private boolean subtractMode = false;

    /**
     * Bound to the main looper so the refresh posted by setDiscount runs on the UI thread.
     */
    private Handler handler;

    public SpecialPriceDishAdapter() {
        super(R.layout.bosshd_special_price_dish_item);
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void convert(ViewHolder helper, DishSkuItem item) {
        bindDish(helper, item);
    }

    protected void bindDish(ViewHolder holder, DishSkuItem dishSkuItem) {
        TextView textView = holder.getView(R.id.tv_dish_detail);
        if (!subtractMode) {
            if (discountValue == null) {
                textView.setText(textView.getContext().getString(R.string.bosshd_discount_dish_tag, dishSkuItem.getFormatName(), MoneyUtils.formatFenAsYuan(dishSkuItem.skuV2.price)));
            } else {
                // Percentage mode: discountValue 85 on a price of 2000 fen gives round(85 * 2000 *
                // 0.01f) = 1700 fen.
                int fenAmount = Math.round(discountValue * dishSkuItem.skuV2.price * 0.01f);
                textView.setText(textView.getContext().getString(R.string.bosshd_discount_dish_tag, dishSkuItem.getFormatName(), MoneyUtils.formatFenAsYuan(fenAmount)));
            }
        } else {
            if (discountValue == null) {
                textView.setText(textView.getContext().getString(R.string.bosshd_discount_dish_tag, dishSkuItem.getFormatName(), MoneyUtils.formatFenAsYuan(dishSkuItem.skuV2.price)));
            } else {
                // Subtract mode scales discountValue by 100 into fen: a price of 2000 with a
                // discountValue of 5 gives 1500, and a result of 0 or below is shown as 0.
                int fenAmount = dishSkuItem.skuV2.price - discountValue * 100;
                if (fenAmount <= 0) {
                    fenAmount = 0;
                }
                textView.setText(textView.getContext().getString(R.string.bosshd_discount_dish_tag, dishSkuItem.getFormatName(), MoneyUtils.formatFenAsYuan(fenAmount)));
            }
        }
        // The row layout has a price input, but this adapter always keeps it hidden.
        holder.setVisible(R.id.et_input_discount_price, false);
        holder.addOnClickListener(R.id.iv_delete);
    }

    /**
     * The refresh is posted instead of run at once, so it happens on a later main-thread pass.
     */
    public void setDiscount(Integer discountValue, boolean subtractMode) {
        this.discountValue = discountValue;
        this.subtractMode = subtractMode;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Starts after the header view when one is present, so a header takes position 0
                // and the dishes start at 1; the range covers every dish row.
                notifyItemRangeChanged(getHeaderLayoutCount() > 0 ? 1 : 0, getData().size());
            }
        });
    }

    /**
     * Caches the name text, price input and delete icon found in the row layout when the holder is
     * created.
     */
    class ViewHolder extends BaseViewHolder {
        public TextView detailText;
        public EditText priceInput;
        public ImageView deleteButton;

        public ViewHolder(View itemView) {
            super(itemView);
            detailText = itemView.findViewById(R.id.tv_dish_detail);
            priceInput = itemView.findViewById(R.id.et_input_discount_price);
            deleteButton = itemView.findViewById(R.id.iv_delete);
        }

    }
}
