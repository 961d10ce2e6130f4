/*
 * Shows a dialog where a refund reason is typed beside a pay type and an amount. It keeps the
 * inherited rightButton dimmed and unclickable while the trimmed reason is empty. The nested
 * builder holds the pay type and amount strings; its build creates the dialog and passes itself to
 * setBuilder, which copies both strings into fields. onCreate binds the views, runs the button
 * check once and attaches a watcher that reruns it after every edit. onStart then writes the
 * copied strings into their labels, so setBuilder has to run before the dialog is shown.
 */
package com.sankuai.erp.checkout.pay.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.erp.checkout.R;
import com.sankuai.erp.checkout.R2;
import com.sankuai.erp.widget.dialog.DialogBuilder;
import com.sankuai.erp.widget.dialog.NormalDialog;

/**
 * Function: 填写退款原因的弹框
 */
public class OnlineRefundDialog extends NormalDialog {

    @BindView(R2.id.title_message)
    TextView mTitleMessage;

    @BindView(R2.id.reason_for_refund)
    EditText mReasonForRefund;

    @BindView(R2.id.onlinepay_type)
    TextView mOnlinePayType;

    @BindView(R2.id.onlinepay_amount)
    TextView mOnlinePayAmount;

    /**
     * Copied from the builder in setBuilder and shown in onStart; it stays null if the builder's
     * setter was never called.
     */
    private String payType;

    private String payAmount;


    protected OnlineRefundDialog(Context context) {
        super(context);
    }

    public static OnlineRefundDialogBuilder newBuilder() {
        return new OnlineRefundDialogBuilder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding searches the window's decor view, so it follows super.onCreate;
        // updateConfirmButton and bindReasonWatcher both need mReasonForRefund bound first.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        updateConfirmButton();
        bindReasonWatcher();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mOnlinePayType.setText(payType);
        mOnlinePayAmount.setText(payAmount);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflater.inflate(R.layout.checkout_refund_dialog, parent, false);
    }


    /**
     * Returns the field text with surrounding whitespace trimmed, or an empty string when the view
     * is not bound. For example, "  late  " gives "late", while "   " gives "", which keeps the
     * confirm button disabled.
     */
    public String getRefundReason() {
        String strReason = "";
        if (mReasonForRefund != null) {
            strReason = mReasonForRefund.getText().toString();
            if (TextUtils.isEmpty(strReason)) {
                return strReason;
            }
            return strReason.trim();
        }
        return strReason;
    }

    @Override
    public void refreshStyle() {
        super.refreshStyle();
    }

    /**
     * The cast assumes an OnlineRefundDialogBuilder, so any other DialogBuilder throws
     * ClassCastException. It returns this so that build can hand the same dialog back.
     */
    @Override
    public NormalDialog setBuilder(DialogBuilder builder) {
        super.setBuilder(builder);
        OnlineRefundDialogBuilder onlineBuilder = (OnlineRefundDialogBuilder) builder;
        payType = onlineBuilder.payType;
        payAmount = onlineBuilder.payAmount;
        return this;
    }


    /**
     * Routes through setBuilder so this path copies the same pay type and amount as the builder's
     * own build.
     */
    @Override
    public Object build(DialogBuilder builder) {
        return setBuilder(builder);
    }

    /**
     * Only afterTextChanged does any work. It rechecks the button after every change, including
     * deletions that empty the field.
     */
    private void bindReasonWatcher() {
        mReasonForRefund.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateConfirmButton();
            }
        });
    }

    /**
     * A blank reason gives alpha 127, about half of the full 255. mutate() gives this button its
     * own drawable state, so the alpha change does not reach other views sharing the drawable.
     * Clickability is toggled even when there is no background.
     */
    private void updateConfirmButton() {
        if (TextUtils.isEmpty(getRefundReason())) {
            // change the background, alpha == 50% * 255
            if (rightButton.getBackground() != null) {
                rightButton.getBackground().mutate().setAlpha(127);
            }
            rightButton.setClickable(false);
        } else {
            if (rightButton.getBackground() != null) {
                rightButton.getBackground().mutate().setAlpha(255);
            }
            rightButton.setClickable(true);
        }
    }



    /**
     * The outer dialog reads these private fields directly in setBuilder, which Java allows for a
     * nested class.
     */
    public static class OnlineRefundDialogBuilder extends DialogBuilder {
        private String payType;

        private String payAmount;

        /**
         * Returns the same new dialog that build(context) makes.
         */
        @Override
        public Object create(Context context) {
            return build(context);
        }

        public OnlineRefundDialogBuilder setPayType(String payType) {
            this.payType = payType;
            return this;
        }

        /**
         * Each call makes a fresh dialog bound to this builder's current values.
         */
        public Dialog build(Context context) {
            Dialog dialog = new OnlineRefundDialog(context);
            ((OnlineRefundDialog) dialog).setBuilder(this);
            return dialog;
        }

        public OnlineRefundDialogBuilder setPayAmount(String payAmount) {
            this.payAmount = payAmount;
            return this;
        }
    }

}
