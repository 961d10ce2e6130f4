/*
 * Lists SKU rows for one of two sources, chosen once at construction: dishMode true shows
 * DishSkuV2 entries, false shows WaiMaiSkuV2 entries. Both modes inflate the same row layout and
 * differ only in holder type and in the list they read. Each holder fills a name and a price
 * through string resources, turning the price into an int before formatting it.
 */
package com.sankuai.erp.component.bosshd.dish.modifydish.diff;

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
import com.sankuai.erp.component.bosshd.common.util.PriceFormatter;
import com.sankuai.erp.component.bosshd.dish.bean.DishSkuV2;
import com.sankuai.erp.component.bosshd.dish.bean.waimai.WaiMaiSkuV2;

import java.util.List;

/**
 * 外卖规格比对
 */
public class WaimaiDiffSpecAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<DishSkuV2> dishSkus;
    private List<WaiMaiSkuV2> waimaiSkus;
    /**
     * Fixed by the constructor; it decides both the holder created and which list getItemCount
     * counts.
     */
    private boolean dishMode = true;

    public WaimaiDiffSpecAdapter(boolean dishMode) {
        this.dishMode = dishMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bosshd_recycler_item_diff_spec, parent, false);
        if (dishMode) {
            return new DishViewHolder(convertView);
        } else {
            return new WaimaiViewHolder(convertView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A negative position such as NO_POSITION binds nothing. Holders come from the current
        // mode, so only one branch below can match, and nothing is bound while that mode's list is
        // null.
        if (holder == null || position < 0) {
            return;
        }
        if ((holder instanceof DishViewHolder) && dishSkus != null) {
            ((DishViewHolder) holder).bindData(dishSkus.get(position));
        }
        if ((holder instanceof WaimaiViewHolder) && waimaiSkus != null) {
            ((WaimaiViewHolder) holder).bindData(waimaiSkus.get(position));
        }
    }

    @Override
    public int getItemCount() {
        if (dishMode) {
            // A null list counts as zero rows, so the list may be left unset; e.g. three SKUs give
            // a count of 3.
            return dishSkus == null || dishSkus.isEmpty() ? 0 : dishSkus.size();
        } else {
            return waimaiSkus == null || waimaiSkus.isEmpty() ? 0 : waimaiSkus.size();
        }
    }

    /**
     * Keeps the list by reference and sends no change notification, so it shows at the next count
     * and bind; it is read only in dish mode.
     */
    public void setDishSkus(List<DishSkuV2> dishSkus) {
        this.dishSkus = dishSkus;
    }

    /**
     * Read only when dishMode is false; like setDishSkus, it sends no change notification.
     */
    public void setWaimaiSkus(List<WaiMaiSkuV2> waimaiSkus) {
        this.waimaiSkus = waimaiSkus;
    }

    class WaimaiViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.tv_diff_spec_name)
        TextView mNameTextView;

        @BindView(R2.id.tv_diff_spec_price)
        TextView mPriceTextView;

        /**
         * Taken from the row view to resolve the name and price format strings.
         */
        private Context context;

        public WaimaiViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            context = view.getContext();
        }

        public void bindData(WaiMaiSkuV2 waiMaiSkuV2) {
            // A null entry, or a null spec or price, leaves the matching text view as it was.
            if (waiMaiSkuV2 == null) {
                return;
            }
            if (waiMaiSkuV2.spec != null) {
                mNameTextView.setText(context.getResources().getString(R.string.bosshd_dish_waimai_diff_spec_name, waiMaiSkuV2.spec));
            }
            if (waiMaiSkuV2.price != null) {
                // intValue drops any fractional part before PriceFormatter formats the price.
                mPriceTextView.setText(context.getResources().getString(R.string.bosshd_dish_waimai_diff_spec_price, PriceFormatter.format(waiMaiSkuV2.price.intValue())));
            }
        }
    }

    class DishViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.tv_diff_spec_name)
        TextView mNameTextView;

        @BindView(R2.id.tv_diff_spec_price)
        TextView mPriceTextView;

        private Context context;

        public DishViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            context = view.getContext();
        }

        /**
         * Fills the row the same way as the waimai holder, reading the dish SKU's spec and price.
         */
        public void bindData(DishSkuV2 dishSkuV2) {
            if (dishSkuV2 == null) {
                return;
            }
            if (dishSkuV2.spec != null) {
                mNameTextView.setText(context.getResources().getString(R.string.bosshd_dish_waimai_diff_spec_name, dishSkuV2.spec));
            }
            if (dishSkuV2.price != null) {
                mPriceTextView.setText(context.getResources().getString(R.string.bosshd_dish_waimai_diff_spec_price, PriceFormatter.format(dishSkuV2.price.intValue())));
            }
        }
    }
}
