/*
 * Fills one payment row from a PaymentDetailBean: the pay type label, the amount formatted by
 * MoneyUtils.formatFenAsYuan, and an online label that appears only for online pay types and
 * forwards taps to the caller's listener. A null bean hides the whole row instead.
 */
package com.sankuai.erp.component.bosshd.statement.gather;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.statement.gather.bean.PaymentDetailBean;
import com.sankuai.erp.framework.util.MoneyUtils;

public class PaymentDetailBinder {

    /**
     * The container must hold the payment, amount and online_label views; the listener may be
     * null, and then taps on the online label do nothing.
     */
    public static void bind(PaymentDetailBean bean, ViewGroup container, final SubItemViewHolder.OnOnlinePayClickListener listener) {
        TextView paymentView = container.findViewById(R.id.payment);
        TextView amountView = container.findViewById(R.id.amount);
        TextView onlinePayView = container.findViewById(R.id.online_label);

        if (bean != null) {
            container.setVisibility(View.VISIBLE);

            // One pay type name is swapped for a longer display text; every other name, including
            // an empty one, is shown unchanged.
            if ("会员储值卡".equals(bean.payTypeName)) {
                paymentView.setText("会员储值卡消费");
            } else {
                paymentView.setText(bean.payTypeName);
            }
            amountView.setText(MoneyUtils.formatFenAsYuan(bean.amount));
            onlinePayView.setVisibility(bean.isOnline() ? View.VISIBLE : View.GONE);
            // The click handler is attached only while the label is visible.
            if (bean.isOnline()) {
                onlinePayView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onOnlinePay();
                        }
                    }
                });
            }
        } else {
            container.setVisibility(View.GONE);
        }
    }
}
