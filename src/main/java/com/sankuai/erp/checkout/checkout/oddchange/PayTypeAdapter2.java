/*
 * Backs the pay-type grid with a single-selection RecyclerView adapter over a PayConfig list that
 * it holds by reference. selectedPosition is its only state. The constructor seeds it from a pay
 * type id, each row's bind draws the check icon and background from it, and a click moves it and
 * rebinds the old and new rows. getSelectedPayTypeId turns the position back into a pay type id
 * and falls back to OTHER when no valid row is selected.
 */
package com.sankuai.erp.checkout.checkout.oddchange;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.erp.checkout.R;
import com.sankuai.erp.checkout.pay.helper.PayIconHelper;
import com.sankuai.erp.component.configcenter.pay.PayConfig;
import com.sankuai.erp.framework.enums.PayTypeEnum;
import com.sankuai.erp.platform.util.CollectionUtils;

import java.util.List;

class PayTypeAdapter2 extends RecyclerView.Adapter {

    /**
     * Marks that no row is selected; row indexes start at 0, so -1 can never match a row.
     */
    private static final int NO_SELECTION = -1;

    private int selectedPosition = NO_SELECTION;

    private List<PayConfig> payConfigs;

    PayTypeAdapter2(List<PayConfig> payConfigs, int selectedPayTypeId) {
        this.payConfigs = payConfigs;
        selectPositionByPayType(selectedPayTypeId);
    }

    private void selectPositionByPayType(int selectedPayTypeId) {
        if (CollectionUtils.isEmpty(payConfigs)) {
            return;
        }
        // The first config with the id wins. With no match, the selection stays NO_SELECTION.
        for (int i = 0; i < payConfigs.size(); i++) {
            if (payConfigs.get(i).getPayTypeId() == selectedPayTypeId) {
                selectedPosition = i;
                break;
            }
        }
    }

    public int getSelectedPayTypeId() {
        if (CollectionUtils.isEmpty(payConfigs) || selectedPosition == NO_SELECTION) {
            // 未选择，返回其它支付
            return PayTypeEnum.OTHER.getTypeId();
        } else if (selectedPosition >= 0 && payConfigs.size() > selectedPosition) {
            return payConfigs.get(selectedPosition).getPayTypeId();
        } else {
            return PayTypeEnum.OTHER.getTypeId();
        }
    }

    @NonNull
    public PayTypeViewHolder createPayTypeViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.checkout_odd_change_pay_list_item, parent, false);
        return new PayTypeViewHolder(itemView);
    }

    public void bindItem(@NonNull PayTypeViewHolder viewHolder, int position) {
        viewHolder.bind();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((PayTypeViewHolder) viewHolder, position);
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return payConfigs == null ? 0 : payConfigs.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPayTypeViewHolder(parent, viewType);
    }

    class PayTypeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView selectIcon;
        private ImageView payTypeIcon;
        private TextView payTypeName;

        PayTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(@NonNull View itemView) {
            selectIcon = itemView.findViewById(R.id.icon_select);
            payTypeIcon = itemView.findViewById(R.id.pay_type_icon);
            payTypeName = itemView.findViewById(R.id.pay_type_name);
        }

        public void bind() {
            // The row reads its position from getAdapterPosition, not from the position passed to
            // bindItem, which ignores that argument.
            int position = getAdapterPosition();
            itemView.setId(position);
            itemView.setOnClickListener(this);
            PayConfig payConfig = payConfigs.get(position);
            int iconRes = PayIconHelper.getInstance().getIconRes(payConfig.getPayTypeId());
            payTypeIcon.setImageResource(iconRes);
            payTypeName.setText(payConfig.getShowName());
            // Only the selected row shows the check icon and background. Other rows are reset
            // explicitly because recycled views keep the look of the row they last showed.
            if (selectedPosition == position) {
                selectIcon.setVisibility(View.VISIBLE);
                itemView.setBackgroundResource(R.drawable.snack_pay_type_bg);
            } else {
                selectIcon.setVisibility(View.GONE);
                itemView.setBackground(null);
            }
        }

        @Override
        public void onClick(View v) {
            int newPosition = getAdapterPosition();
            // Clicking the selected row again is ignored, so clicks can move a selection but never
            // clear it.
            if (selectedPosition == newPosition) {
                return;
            }
            // 记录之前的选择
            int oldPosition = selectedPosition;
            // 保存新的选择
            selectedPosition = newPosition;
            // Only the old and new rows rebind: one loses the highlight and the other gains it.
            notifyItemChanged(oldPosition);
            // 显示当前新的选择
            notifyItemChanged(selectedPosition);
        }
    }
}
