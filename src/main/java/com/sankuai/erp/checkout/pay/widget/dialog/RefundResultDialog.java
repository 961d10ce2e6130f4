/*
 * Shows the outcome of a refund. It lists pay type and amount, then a status line that reads a
 * fixed success text in the success color, or otherwise the supplied description in the brand
 * color. The nested builder collects pay type, amount, an int status and the description. Its
 * build creates the dialog and passes itself to setBuilder, which copies these and reduces status
 * to a boolean. onCreate binds the views and onStart fills them, so setBuilder has to run before
 * showing.
 */
package com.sankuai.erp.checkout.pay.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.erp.checkout.R;
import com.sankuai.erp.checkout.R2;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.widget.dialog.DialogBuilder;
import com.sankuai.erp.widget.dialog.NormalDialog;

public class RefundResultDialog extends NormalDialog {

    /**
     * Tag for the trace lines logged in setBuilder and onStart.
     */
    private static final String TAG = "CheckoutPresenter_Refund";

    @BindView(R2.id.title_message)
    TextView mTitleMessage;

    @BindView(R2.id.onlinepay_type)
    TextView mOnlinePayType;

    @BindView(R2.id.onlinepay_amount)
    TextView mOnlinePayAmount;

    @BindView(R2.id.refund_status)
    TextView mRefundStatus;

    private String payType;

    private String payAmount;

    private boolean success; //退款是否成功

    /**
     * setBuilder replaces this default with the builder's value, which is null if setDescription
     * was never called.
     */
    private String description = "";//退款描述

    protected RefundResultDialog(Context context) {
        super(context);
    }

    public static RefundResultDialogBuilder newBuilder() {
        return new RefundResultDialogBuilder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Runs on every start, so the labels and status color are set again each time the dialog is
     * shown.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mOnlinePayType.setText(payType);
        mOnlinePayAmount.setText(payAmount);
        Logger2.trace(TAG, "展示退款弹窗isSuccess" + success);

        if (success) {
            mRefundStatus.setText(R.string.refund_success);
            mRefundStatus.setTextColor(getContext().getResources().getColor(R.color.widgetSuccessColor));
        } else {
            mRefundStatus.setText(description);
            mRefundStatus.setTextColor(getContext().getResources().getColor(R.color.widgetBrandColor));
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflater.inflate(R.layout.checkout_refund_result_dialog, parent, false);
    }


    @Override
    public void refreshStyle() {
        super.refreshStyle();
    }

    @Override
    public NormalDialog setBuilder(DialogBuilder builder) {
        super.setBuilder(builder);
        // The cast assumes a RefundResultDialogBuilder; any other DialogBuilder throws
        // ClassCastException.
        RefundResultDialogBuilder resultDialogBuilder = (RefundResultDialogBuilder) builder;
        payType = resultDialogBuilder.payType;
        payAmount = resultDialogBuilder.payAmount;
        Logger2.trace(TAG, "退款结果弹窗中状态" + resultDialogBuilder.status);
        // Only status 1, which equals RefundResultBean.SUCCESS, counts as success. The values 2, 3
        // and 4, and an unset 0, all show the description instead.
        success = resultDialogBuilder.status == 1;
        description = resultDialogBuilder.description;
        return this;
    }


    /**
     * Routes through setBuilder so this path reads the same fields as the builder's own build.
     */
    @Override
    public Object build(DialogBuilder builder) {
        return setBuilder(builder);
    }


    public static class RefundResultDialogBuilder extends DialogBuilder {
        private String payType;

        private String payAmount;

        /**
         * Defaults to 0 when setStatus is not called, which onStart treats as a failure.
         */
        private int status;

        private String description;

        @Override
        public Object create(Context context) {
            return build(context);
        }

        public RefundResultDialogBuilder setDescription(String description) {
            this.description = description;
            return this;
        }

        public RefundResultDialogBuilder setStatus(int status) {
            this.status = status;
            return this;
        }

        public RefundResultDialogBuilder setPayType(String payType) {
            this.payType = payType;
            return this;
        }

        public RefundResultDialogBuilder setPayAmount(String payAmount) {
            this.payAmount = payAmount;
            return this;
        }

        /**
         * Each call makes a fresh dialog that holds copies of this builder's current values.
         */
        public Dialog build(Context context) {
            Dialog dialog = new RefundResultDialog(context);
            ((RefundResultDialog) dialog).setBuilder(this);
            return dialog;
        }

    }
}
