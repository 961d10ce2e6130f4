/*
 * A dialog showing an entered amount with cancel and confirm buttons, built through Builder. build
 * writes the amount with a currency suffix into the bound text view and passes on the confirm
 * listener. In onClick, the matching listener runs, then MoneyInputCallback if set, and then the
 * dialog is dismissed.
 */
package com.sankuai.erp.module.vip2.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.R2;
import com.sankuai.erp.module.vip2.base.BaseVip2Dialog;

public class VipMoneyOverInputDialog extends BaseVip2Dialog implements View.OnClickListener {
    @BindView(R2.id.cancel)
    TextView mCancel;
    @BindView(R2.id.sure)
    TextView mConfirm;
    @BindView(R2.id.input_money)
    TextView mInputMoney;

    View.OnClickListener cancelListener;
    View.OnClickListener confirmListener;
    MoneyInputCallback callback;

    public VipMoneyOverInputDialog(@NonNull Context context) {
        super(context);
    }

    public static class Builder {

        /**
         * Defaults to 0, which is shown as 0.0 when setAmount is not called.
         */
        private double amount;

        private View.OnClickListener confirmListener;

        public Builder setConfirmListener(View.OnClickListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        public VipMoneyOverInputDialog build(Context context) {
            VipMoneyOverInputDialog dialog = new VipMoneyOverInputDialog(context);
            // The double is concatenated as is: 12.5 shows as 12.5 and 12 as 12.0, each followed
            // by the suffix, and values of ten million or more use exponent notation.
            dialog.mInputMoney.setText(amount + "元");
            dialog.confirmListener = confirmListener;
            return dialog;
        }

        public Builder setAmount(double amount) {
            this.amount = amount;
            return this;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vip2_over_input_dialog;
    }

    @Override
    protected void initViews(View view) {
        // Only these two buttons get this view as their click handler.
        mCancel.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close) {
            dismiss();
            if (callback != null) {
                callback.onClose(getPageTitle());
            }
        } else if (v.getId() == R.id.sure) {
            // Confirm and cancel run their listener and callback before dismissing, so both act
            // while the dialog is still showing.
            if (confirmListener != null) {
                confirmListener.onClick(v);
            }

            if (callback != null) {
                callback.onConfirm(getPageTitle());
            }
            dismiss();
        } else if (v.getId() == R.id.cancel) {
            if (cancelListener != null) {
                cancelListener.onClick(v);
            }
            if (callback != null) {
                callback.onCancel(getPageTitle());
            }
            dismiss();
        }
    }

    public interface MoneyInputCallback {
        void onConfirm(String extra);

        void onCancel(String extra);

        void onClose(String extra);
    }
}
