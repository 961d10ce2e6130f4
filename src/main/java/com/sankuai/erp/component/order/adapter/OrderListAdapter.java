/*
 * Binds order list items to table-style rows, each showing order number, table or pickup number,
 * order type, time, amounts, pay types, status and an operation label. Rows with a null item or a
 * null order base are blanked by clearRow. For other rows, each field is written first, and then
 * some amount and pay fields are overwritten with "-" according to the order status. Clicking a
 * row forwards the bound position and item to the listener set through setItemClickListener, if
 * one is set.
 */
package com.sankuai.erp.component.order.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.erp.component.order.R;
import com.sankuai.sjst.ls.to.OrderListItemTOThrift;
import com.sankuai.erp.component.order.enums.OrderConstants;
import com.sankuai.erp.platform.ui.recyclerview.RecyclerViewHolder;
import com.sankuai.erp.platform.ui.recyclerview.listener.OnItemEventListener;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.platform.util.DateUtil;
import com.sankuai.erp.platform.util.PriceFormatUtil;
import com.sankuai.sjst.ls.to.order.OrderBaseTOThrift;
import com.sankuai.sjst.ls.to.order.OrderPayTOThrift;

import java.util.Collections;
import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

    /**
     * Text shown for any missing or hidden value.
     */
    private static final String PLACEHOLDER = "-";

    private List<OrderListItemTOThrift> orders;

    /**
     * May be null, in which case clicks do nothing.
     */
    private OnItemEventListener<OrderListItemTOThrift> itemClickListener;

    public OrderListAdapter(List<OrderListItemTOThrift> orders) {
        this.orders = orders;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_list_item, parent, false);
        RecyclerViewHolder holder = new RecyclerViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        // A null item or null order base blanks the row and clears its click listener, then
        // returns.
        final OrderListItemTOThrift item = orders.get(position);
        if (item == null) {
            clearRow(holder);
            return;
        }
        OrderBaseTOThrift orderBase = item.getOrderBase();
        if (orderBase == null) {
            clearRow(holder);
            return;
        }
        List<OrderPayTOThrift> orderPayList = item.getOrderPayList();

        // Uses the order number, or "-" when it is null or empty.
        holder.setText(R.id.tv_order_no, TextUtils.isEmpty(orderBase.getOrderNo()) ? PLACEHOLDER : orderBase.getOrderNo());
        //tvTableNo 如果有餐桌名称就显示餐桌名称，取餐号没有为“-”,否则显示取餐号
        if (!TextUtils.isEmpty(item.getTableName())) {
            holder.setText(R.id.tv_table_no, item.getTableName());
        } else {
            holder.setText(R.id.tv_table_no, TextUtils.isEmpty(orderBase.getPickUpNo()) ? PLACEHOLDER : orderBase.getPickUpNo());
        }
        //tvOrderType
        holder.setText(R.id.tv_order_type, PriceFormatUtil.valueOrDefault(orderBase.getType(), 100) == 100 ? holder.itemView.getContext().getString(R.string.order_type_inside) : holder.itemView.getContext().getString(R.string.order_type_outside));
        //tvPlaceTime
        if (orderBase.getOrderTime() > 0) {
            holder.setText(R.id.tv_place_time, DateUtil.format(PriceFormatUtil.toDate(orderBase.getOrderTime(), DateUtil.getDefaultZone()), "yyyy-MM-dd HH:mm"));
        } else {
            holder.setText(R.id.tv_place_time, PLACEHOLDER);
        }
        //tvTotalSum
        holder.setText(R.id.tv_total_sum, PriceFormatUtil.format(orderBase.getAmount()));
        //tvReceivable
        holder.setText(R.id.tv_receivable, PriceFormatUtil.format(orderBase.getReceivable()));
        //tvIncome
        holder.setText(R.id.tv_income, PriceFormatUtil.format(orderBase.getPayed()));
        //tvPayType
        StringBuilder payTypeStr = new StringBuilder();
        if (orderPayList != null) {
            for (OrderPayTOThrift orderPay : orderPayList) {
                payTypeStr.append(orderPay.getPayTypeName()).append("、");
            }
        }
        holder.setText(R.id.tv_pay_type, CollectionUtils.isEmpty(orderPayList) ? PLACEHOLDER : payTypeStr.toString().substring(0, payTypeStr.length() - 1));
        //tvStatus
        OrderConstants.OrderItemType orderItemType = OrderConstants.OrderItemType.fromStatus(orderBase.getStatus());
        holder.setText(R.id.tv_status, orderItemType.getStatusMessage());
        holder.setTextColor(R.id.tv_status, holder.itemView.getResources().getColor(orderItemType.getResId()));
        // These overrides must follow the writes above. Statuses NO_PAID, 400 and CANCEL replace
        // receivable, income and pay type with "-". Status 500 replaces only income.
        if (orderItemType.getStatus() == OrderConstants.OrderItemType.NO_PAID.getStatus() || orderItemType.getStatus() == 400
                || orderItemType.getStatus() == OrderConstants.OrderItemType.CANCEL.getStatus()) {
            // 这几种状态下，应收、实收、支付方式显示为 “-”
            holder.setText(R.id.tv_receivable, PLACEHOLDER);
            holder.setText(R.id.tv_income, PLACEHOLDER);
            holder.setText(R.id.tv_pay_type, PLACEHOLDER);
        } else if (orderItemType.getStatus() == 500) {
            holder.setText(R.id.tv_income, PLACEHOLDER);
        }
        //tvOperation
        holder.setText(R.id.tv_operation, "查看");

        // Installs a new click listener on each bind, replacing any earlier one on the reused
        // view.
        bindClick(holder.itemView, item, position);

    }

    @Override
    public int getItemCount() {
        // A null or empty order list gives no rows.
        if (CollectionUtils.isEmpty(orders)) {
            return 0;
        }

        return orders.size();
    }


    /**
     * The position and order are captured when the row is bound, and the listener is checked for
     * null only when a click happens.
     */
    public void bindClick(View view, final OrderListItemTOThrift order, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position, order);
                }
            }
        });
    }

    public void setOrders(List<OrderListItemTOThrift> orders) {

        // A null argument is stored as an empty list. Either way, the whole list is redrawn.
        if (orders == null) {
            this.orders = Collections.emptyList();
        } else {
            this.orders = orders;
        }

        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemEventListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Writes "-" into every text field the row binds and removes the row's click listener, so a
     * reused view shows no stale data and does not respond to clicks.
     */
    private void clearRow(RecyclerViewHolder holder) {
        int[] ids = {R.id.tv_order_no, R.id.tv_table_no, R.id.tv_order_type, R.id.tv_place_time, R.id.tv_total_sum,
                R.id.tv_receivable, R.id.tv_income, R.id.tv_pay_type, R.id.tv_status, R.id.tv_operation};
        for (int id : ids) {
            holder.setText(id, PLACEHOLDER);
        }
        holder.itemView.setOnClickListener(null);
    }



}
