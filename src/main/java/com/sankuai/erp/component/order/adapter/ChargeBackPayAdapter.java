/*
 * Shows a charge-back order's payment lines in a RecyclerView, one row per pay item, with its
 * name, amount and an optional status label. The list is held by reference and can be swapped with
 * setPayItems, which redraws every row.
 */
package com.sankuai.erp.component.order.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.erp.component.order.R;
import com.sankuai.erp.component.order.entity.vo.ChargeBackVO;
import com.sankuai.erp.component.order.enums.PayStatus;
import com.sankuai.erp.platform.ui.recyclerview.RecyclerViewHolder;
import com.sankuai.erp.platform.util.CollectionUtils;

import java.util.List;

public class ChargeBackPayAdapter extends RecyclerView.Adapter {

    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    private List<ChargeBackVO.PayItem> payItems;

    public ChargeBackPayAdapter(List<ChargeBackVO.PayItem> payItems) {
        this.payItems = payItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder here comes from createItemHolder, which always
        // builds a RecyclerViewHolder.
        bindViewHolder((RecyclerViewHolder) holder, position);
    }

    public RecyclerViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.order_charge_back_dialog_pay_list_item, parent, false));
    }

    public void bindViewHolder(RecyclerViewHolder holder, int position) {
        ChargeBackVO.PayItem payItem = payItems.get(position);
        // A null entry is skipped, so the holder's views keep whatever they showed before.
        if (payItem == null) {
            return;
        }

        holder.setText(R.id.tv_pay_type_name, payItem.getName());
        holder.setText(R.id.tv_pay_sum, payItem.getSumStr());
        String statusDesc = payItem.getStatusDesc();
        // The status label is hidden (GONE) when the description is null or empty, and shown
        // otherwise.
        boolean tipVisibility = TextUtils.isEmpty(statusDesc);
        holder.itemView.findViewById(R.id.tv_refund_status).setVisibility(tipVisibility ? View.GONE : View.VISIBLE);
        holder.setText(R.id.tv_refund_status, statusDesc);
        // A pay item whose status equals PayStatus.CANCELED gets the common text color; any other
        // status gets the ex text color.
        int res =
                payItem.getStatus() == PayStatus.CANCELED.status() ? R.color.order_common_text_color : R.color.order_common_ex_text_color;
        holder.setTextColor(R.id.tv_refund_status, holder.itemView.getResources().getColor(res));
    }

    @Override
    public int getItemCount() {
        if (CollectionUtils.isEmpty(payItems)) {
            return 0;
        }
        return payItems.size();
    }

    /**
     * Stores the given list as is, with no copy, and redraws all rows; a null list shows nothing.
     */
    public void setPayItems(List<ChargeBackVO.PayItem> payItems) {
        this.payItems = payItems;
        notifyDataSetChanged();
    }
}
