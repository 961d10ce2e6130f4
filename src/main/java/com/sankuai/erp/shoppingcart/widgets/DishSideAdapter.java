/*
 * Shows the side-dish SKUs for one tapped main dish and lets the user add or remove each. Counts
 * live in a SparseIntArray keyed by SKU id, changed in steps of the main dish's count, so they are
 * stored as totals across all main-dish portions. A tap goes from the ViewHolder's onClick to
 * increaseCount or decreaseCount, which change the array, invalidate the RecyclerView so
 * CountBadgeDecoration4 redraws using getDishCountForItem, pass the whole array to the listener
 * and record a tracking event. setData must be called first; until then getItemCount is 0.
 */
package com.sankuai.erp.shoppingcart.widgets;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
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
import com.sankuai.erp.framework.business.export.bean.DishInfo;
import com.sankuai.erp.framework.enums.DishSaleStatusEnum;
import com.sankuai.erp.framework.util.MoneyUtils;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.EventTracker;
import com.sankuai.erp.shoppingcart.CartStateManager;
import com.sankuai.erp.shoppingcart.R;

import java.text.MessageFormat;
import java.util.List;

public class DishSideAdapter extends RecyclerView.Adapter<DishSideAdapter.DishSideViewHolder> {
    private static final String TAG = "DishSideAdapter";

    //当前点击的菜品信息
    private List<DishSku> dishSkus;
    //已选配菜菜品信息
    private SparseIntArray countArray;
    //当前点击主菜的当前份数
    private int dishCount = 1;

    private OnCountChangeListener countChangeListener;

    /**
     * Used to invalidate after a count change and to read dimension resources during bind.
     */
    private RecyclerView recyclerView;

    public DishSideAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public DishSideViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(DishSideViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * The given array is kept, not copied, so later taps change the caller's array; a null array
     * becomes a new empty one. setData itself triggers no rebind.
     */
    public void setData(@NonNull DishInfo dishInfo, List<DishSku> dishSkus, SparseIntArray array) {
        this.dishSkus = dishSkus;
        this.countArray = array == null ? new SparseIntArray() : array;

        try {
            dishCount = dishInfo.getCountInt();
        }
        catch (NumberFormatException e) {
            Logger2.error(TAG, "parse dish count err", e);
            // 当当前点击的菜品份数解析失败时，给主菜默认设置1份
            dishCount = 1;
        }
    }

    public void setOnCountChangeListener(OnCountChangeListener countChangeListener) {
        this.countChangeListener = countChangeListener;
    }

    /**
     * 获取给定位置配菜的数量
     *
     * @return 点击配菜中的某一配菜列表菜品的数量
     */
    protected int getSkuCount(int position) {
        // SparseIntArray.get returns 0 for an absent key, so SKUs never selected count as 0; this
        // is the stored total, not divided by dishCount.
        return countArray.get(dishSkus.get(position).getSkuId());
    }

    /**
     * 获取给定位置配菜按主菜份数折算后的数量
     *
     * @return 配菜数量除以主菜份数
     */
    int getDishCountForItem(int position) {
        // Integer division turns the stored total into a per-portion count, e.g. a total of 6 with
        // dishCount 3 gives 2, the number the badge shows.
        return countArray.get(dishSkus.get(position).getSkuId()) / dishCount;
    }

    /**
     * 增加数量
     * 
     * @return 数量增加是否完成
     */
    private boolean increaseCount(int position) {
        int dishId = dishSkus.get(position).getSkuId();
        // Each tap adds a full dishCount, e.g. with 2 main portions one tap moves a SKU from 0 to
        // 2, showing 1 per portion.
        countArray.put(dishId, countArray.get(dishId) + dishCount);

        // Only redraws, which reruns the badge decoration; no item is rebound here.
        recyclerView.invalidate();
        // The listener receives the same array instance that is being changed; the trace log is
        // written only when a listener is set.
        if (countChangeListener != null) {
            countChangeListener.onCountChanged(countArray);
            Logger2.trace(TAG, LogMessages.formatCartV("加料-增加："
                    + dishSkus.get(position).getName() + "("
                    + dishSkus.get(position).getSpecs()
                    + ")，返回数量："
                    + countArray.get(dishId)));
        }

        // Tracking fires only for business type 1 with cashier state 2 or 3; any other combination
        // records nothing.
        if (CartStateManager.getBusinessType() == 1
                && CartStateManager.getCashierState() == 2) {
            EventTracker.track("DishSideView", "SNACK_SIDE_PLUS_CLICK", "click");
        } else if (CartStateManager.getBusinessType() == 1
                && CartStateManager.getCashierState() == 3) {
            EventTracker.track("DishSideView", "CHECKOUT_SIDE_PLUS_CLICK", "click");
        }

        // Always true, so in onClick an add is gated only by isSelling.
        return true;
    }

    /**
     * 减少数量
     * 
     * @return 是否减少成功
     */
    private boolean decreaseCount(int position) {
        int count = getSkuCount(position);

        // Nothing to remove: returning false makes onClick skip refreshState.
        if (count == 0) {
            return false;
        }

        int dishId = dishSkus.get(position).getSkuId();
        // The entry is written back even when it reaches 0, so the key stays in the array with
        // value 0 rather than being removed.
        countArray.put(dishId, countArray.get(dishId) - dishCount);

        recyclerView.invalidate();
        if (countChangeListener != null) {
            countChangeListener.onCountChanged(countArray);
            Logger2.trace(TAG, LogMessages.formatCartV("加料-减少："
                    + dishSkus.get(position).getName() + "("
                    + dishSkus.get(position).getSpecs()
                    + ")，返回数量："
                    + countArray.get(dishId)));
        }

        if (CartStateManager.getBusinessType() == 1
                && CartStateManager.getCashierState() == 2) {
            EventTracker.track("DishSideView", "SNACK_SIDE_MINUS_CLICK", "click");
        } else if (CartStateManager.getBusinessType() == 1
                && CartStateManager.getCashierState() == 3) {
            EventTracker.track("DishSideView", "CHECKOUT_SIDE_MINUS_CLICK", "click");
        }
        return true;
    }

    public DishSideViewHolder newViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the item view itself.
        return new DishSideViewHolder(inflater.inflate(R.layout.v2_dish_side_view_adapter_item, parent, false));
    }

    public void bindItem(DishSideViewHolder holder, int position) {
        holder.bind(dishSkus.get(position), position);
    }

    @Override
    public int getItemCount() {
        // Null-safe, so the list shows nothing before setData.
        return dishSkus == null ? 0 : dishSkus.size();
    }

    /**
     * Each holder handles its own clicks for the whole item and the plus and minus buttons, using
     * the dish and position captured at the last bind.
     */
    class DishSideViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameView;
        TextView priceView;
        TextView soldOutView;
        TextView fullNameView;
        ImageView minusButton;
        ImageView plusButton;
        RelativeLayout itemLayout;
        LinearLayout operateLayout;

        Drawable normalBg;
        Drawable rightImgBg1;
        Drawable rightImgBg2;
        Drawable placeholderBg;

        /**
         * Set at bind time and passed straight to increaseCount and decreaseCount on click.
         */
        private int position;
        private DishSku dish;

        DishSideViewHolder(final View view) {
            super(view);

            nameView = view.findViewById(R.id.v2_dish_side_view_adapter_item_name);
            priceView = view.findViewById(R.id.v2_dish_side_view_adapter_item_price);
            soldOutView = view.findViewById(R.id.v2_dish_side_view_adapter_item_sell_off);
            fullNameView = view.findViewById(R.id.v2_dish_side_view_adapter_item_name_all);
            minusButton = view.findViewById(R.id.v2_dish_side_view_adapter_item_minus);
            minusButton.setOnClickListener(this);
            plusButton = view.findViewById(R.id.v2_dish_side_view_adapter_item_plus);
            plusButton.setOnClickListener(this);
            itemLayout = view.findViewById(R.id.v2_dish_side_view_adapter_item_layout);
            itemLayout.setOnClickListener(this);
            operateLayout = view.findViewById(R.id.v2_dish_side_view_adapter_item_operate_layout);

            normalBg = view.getResources().getDrawable(R.drawable.v2_dish_side_view_adapter_item_bg_1);
            rightImgBg1 = view.getResources().getDrawable(R.drawable.v2_dish_side_view_adapter_item_right_img_bg_1);
            rightImgBg2 = view.getResources().getDrawable(R.drawable.v2_dish_side_view_adapter_item_right_img_bg_2);
        }

        public void bind(DishSku dish, int position) {
            this.dish = dish;
            this.position = position;

            String text = dish.getName();
            // The five-plus character check uses the formatted name, but truncation uses the raw
            // name, e.g. a six-character name shows its first four characters while fullNameView
            // keeps all six.
            String formattedName = MessageFormat.format("{0}", dish.getName());
            nameView.setText(formattedName.length() > 4 ? (text.length() > 4 ? text.substring(0, 4) : text) : formattedName);

            String price = "¥";
            // The price goes through MoneyUtils.formatFenAsYuan and gets a ¥ prefix.
            priceView.setText(MessageFormat.format("{0}{1}", price, MoneyUtils.formatFenAsYuan(dish.getPrice())));
            fullNameView.setText(formattedName);


            //手动设置item的大小与边距
            Resources res = recyclerView.getResources();
            // Size and margins are set on every bind; positions 0 and 1 get the larger y17 top
            // margin, all others y7.
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                    res.getDimensionPixelSize(R.dimen.x128),
                    res.getDimensionPixelSize(R.dimen.y116)
                    );
            linearLayoutParams.leftMargin = res.getDimensionPixelSize(R.dimen.x7);
            linearLayoutParams.rightMargin = res.getDimensionPixelSize(R.dimen.x7);
            linearLayoutParams.topMargin = res.getDimensionPixelSize((this.position == 0 || this.position == 1)
                    ? R.dimen.y17 : R.dimen.y7);
            linearLayoutParams.bottomMargin = res.getDimensionPixelSize(R.dimen.y7);
            itemLayout.setLayoutParams(linearLayoutParams);

            refreshState();
        }

        /**
         * Both steps depend on isSelling; sold-out state is applied before the operate controls
         * are shown or hidden.
         */
        private void refreshState() {
            updateSoldOutState();
            updateOperateVisibility();
        }

        private void updateSoldOutState() {
            if (!isSelling()) {
                soldOutView.setVisibility(View.VISIBLE);
                soldOutView.setText(R.string.v2_sale_stop);

                itemView.setEnabled(false);
                nameView.setEnabled(false);
                priceView.setVisibility(View.GONE);
                fullNameView.setEnabled(false);
            } else {
                soldOutView.setVisibility(View.GONE);

                itemView.setEnabled(true);
                nameView.setEnabled(true);
                priceView.setVisibility(View.VISIBLE);
                fullNameView.setEnabled(true);
            }
        }

        private void updateOperateVisibility() {
            // Controls appear only when this SKU's stored count is above 0 and the dish is
            // selling.
            operateLayout.setVisibility(countArray.get(dish.getSkuId()) > 0 && isSelling() ? View.VISIBLE : View.GONE);
            // The full name shows exactly when the operate layout is hidden, so the two swap
            // places.
            fullNameView.setVisibility(operateLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }

        private boolean isSelling() {
            // Sale status comes from the SKU's DishSpu, so getDishSpu must not return null for any
            // bound SKU.
            return dish.getDishSpu().getStatus() == DishSaleStatusEnum.SELLING;
        }

        @Override
        public void onClick(View v) {
            // Tapping the item body and the plus button both add one step; an add is ignored when
            // the dish is not selling.
            if (v.getId() == R.id.v2_dish_side_view_adapter_item_layout
                    || v.getId() == R.id.v2_dish_side_view_adapter_item_plus) {
                if (isSelling() && increaseCount(position)) {
                    // Refreshes only this holder's views; the badge updates through the invalidate
                    // in increaseCount.
                    refreshState();
                }
            } else if (v.getId() == R.id.v2_dish_side_view_adapter_item_minus) {
                // Unlike the add path, removal does not check isSelling.
                if (decreaseCount(position)) {
                    refreshState();
                }
            }
        }
    }

    /**
     * Gets the whole count map, the same instance the adapter keeps changing, after every add or
     * remove.
     */
    public interface OnCountChangeListener {
        // 加料-返回计数
        void onCountChanged(SparseIntArray entry);
    }
}
