/*
 * Turns an order's dish list into RecyclerView rows: each position gets its own row layout, and
 * every bind rebuilds that row's content with one dish item view. The order is kept in a field and
 * swapped through setOrderDetail, which refreshes the whole list. The context is taken from the
 * parent each time a holder is created and is then used when binding rows.
 */
package com.sankuai.erp.module.waimai.detail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sankuai.erp.component.bean.waimai.WmDishes;
import com.sankuai.erp.module.waimai.R;
import com.sankuai.erp.module.waimai.detail.widget.OrderDetailDishRowItem;
import com.sankuai.erp.platform.ui.recyclerview.RecyclerViewHolder;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.waimai.platform.bean.OrderDetailTO;

class DishTableAdapter extends RecyclerView.Adapter{

    private OrderDetailTO orderDetail;
    private LinearLayout currentRow;
    private Context context;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindRowHolder((RecyclerViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateRowHolder(parent, viewType);
    }

    DishTableAdapter(OrderDetailTO orderDetail) {
        this.orderDetail = orderDetail;
    }

    void setOrderDetail(OrderDetailTO detail) {
        this.orderDetail = detail;
        notifyDataSetChanged();
    }

    @NonNull
    public RecyclerViewHolder onCreateRowHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        RecyclerViewHolder holder = new RecyclerViewHolder(LayoutInflater.from(context).inflate(R.layout.waimai_order_detail_dish_table_row, parent, false));
        // Holders are marked non-recyclable, so a row view is dropped after it leaves the screen
        // and is not reused for another dish.
        holder.setIsRecyclable(false);
        return holder;
    }

    public void onBindRowHolder(@NonNull RecyclerViewHolder viewHolder, int position) {
        currentRow = (LinearLayout)viewHolder.itemView;
        // Clears any item view left by an earlier bind, so a row never shows two dishes.
        currentRow.removeAllViews();
        addDishRow(orderDetail.getDishes().get(position), orderDetail.isMeituan());
    }

    private void addDishRow(WmDishes dish, boolean display) {
        OrderDetailDishRowItem rowItem = new OrderDetailDishRowItem(context);
        rowItem.bind(dish, display);
        currentRow.addView(rowItem);
    }

    @Override
    public int getItemCount() {
        // Returns zero when there is no order or its dish list is empty, so binding never indexes
        // into a missing list.
        return orderDetail == null || CollectionUtils.isEmpty(orderDetail.getDishes()) ? 0 : orderDetail.getDishes().size();
    }

}
