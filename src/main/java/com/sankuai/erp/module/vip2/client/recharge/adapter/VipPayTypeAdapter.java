/*
 * RecyclerView adapter that shows the available payment types as a single-choice list. The caller
 * supplies the list through setPayTypes, which also moves the selection back to the first entry.
 * bindItem takes each row's name and icon from PayTypeEnum when the id is known, and otherwise
 * falls back to the bean's own name and a default icon. It then highlights the row at the
 * inherited selectedPosition, and getSelectedPayType reads that choice back.
 */
package com.sankuai.erp.module.vip2.client.recharge.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sankuai.erp.component.vip.bean.result.PayTypeBean;
import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.R2;
import com.sankuai.erp.module.vip2.client.ItemViewHolder;
import com.sankuai.erp.module.vip2.client.SelectableAdapter;
import com.sankuai.erp.module.vip2.constant.PayTypeEnum;

import java.util.ArrayList;

public class VipPayTypeAdapter extends SelectableAdapter {
    /**
     * Null until setPayTypes is called; getItemCount reports 0 rows in that state.
     */
    private ArrayList<PayTypeBean> payTypes;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always builds this adapter's ViewHolder.
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vip2_item_paytype, parent, false);
        return new ViewHolder(view);
    }

    public void bindItem(ViewHolder holder, int position) {
        // Lets SelectableAdapter do its own per-row work before this row's content is set.
        super.onBindViewHolder(holder, position);

        PayTypeBean data = payTypes.get(position);
        PayTypeEnum typeEnum = PayTypeEnum.getPayTypeById(data.payTypeId);
        // An id with no matching PayTypeEnum constant is still shown, using the bean's own name
        // and a default icon.
        if (typeEnum == null) {
            holder.mPaytypeText.setText(data.payTypeName);
            holder.mPaytypeIcon.setImageResource(R.drawable.vip2_icon_pay_default);
        } else {
            // The two scanner types share one label instead of their enum names, but each keeps
            // its own icon.
            if ((typeEnum.getId() == PayTypeEnum.CASH_BACK_SCANNER.getId()) ||
                    (typeEnum.getId() == PayTypeEnum.CREDIT_BACK_SCANNER.getId())) {
                holder.mPaytypeText.setText(R.string.vip2_bank_scanner);
            } else {
                holder.mPaytypeText.setText(typeEnum.getTypename());
            }
            holder.mPaytypeIcon.setImageResource(typeEnum.getIcon());
        }

        // Both branches set the check mark and the background, so a recycled holder never keeps
        // the highlight of its previous row.
        if (selectedPosition == position) {
            holder.mPaytypeChecked.setVisibility(View.VISIBLE);
            holder.mPaytypeLayout.setBackgroundResource(R.drawable.vip2_orangeff_check_border);
        } else {
            holder.mPaytypeChecked.setVisibility(View.GONE);
            holder.mPaytypeLayout.setBackgroundColor(holder.mPaytypeLayout.getContext().getResources().getColor(R.color.vip2_00000000));
        }
    }

    @Override
    public int getItemCount() {
        return (payTypes == null) ? 0 : payTypes.size();
    }

    static class ViewHolder extends ItemViewHolder {

        @BindView(R2.id.paytype_icon)
        ImageView mPaytypeIcon;
        @BindView(R2.id.paytype_text)
        TextView mPaytypeText;
        @BindView(R2.id.paytype_checked)
        ImageView mPaytypeChecked;
        @BindView(R2.id.paytype_layout)
        RelativeLayout mPaytypeLayout;

        ViewHolder(View view) {
            super(view);
        }
    }

    public ArrayList<PayTypeBean> getPayTypes() {
        return payTypes;
    }

    public PayTypeBean getSelectedPayType() {
        // Returns null when no list is set or the selection is past its end; for example, an empty
        // list with selectedPosition 0 gives null.
        if ((payTypes == null) || (selectedPosition >= payTypes.size())) {
            return null;
        }

        return payTypes.get(selectedPosition);
    }

    /**
     * Does not call notifyDataSetChanged, so rows already on screen keep their old binding until
     * the adapter is refreshed.
     */
    public void setPayTypes(ArrayList<PayTypeBean> payTypes) {
        // The selection resets to the first entry for every new list, even an empty one.
        selectedPosition = 0;
        this.payTypes = payTypes;
    }
}
