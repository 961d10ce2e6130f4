/*
 * Confirmation dialog set up through its Builder: create builds the dialog, which inflates and
 * binds its layout, then applyBuilder copies the builder's texts, flag and listeners onto the
 * views. Any of the title, message, cancel and confirm texts left empty or null hides its view,
 * and the close icon shows only when closable is true. A click must pass ClickThrottle, then the
 * cancel or confirm listener runs, and the dialog dismisses itself in every case. show and dismiss
 * log exceptions from the platform calls and swallow them.
 */
package com.sankuai.erp.vippay.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.erp.component.vippay.util.ClickThrottle;
import com.sankuai.erp.module.vippay.R;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.widget.util.DialogUtils;

public class VipConfirmDialog extends Dialog implements View.OnClickListener {
    /**
     * Fields start null or false, so a builder with nothing set gives a dialog with every optional
     * view hidden and no close icon.
     */
    public static class Builder {
        private String title;
        private String message;
        private boolean closable;
        private String cancelText;
        private String confirmText;
        private View.OnClickListener cancelListener;
        private View.OnClickListener confirmListener;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setClosable(boolean closable) {
            this.closable = closable;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setCancelListener(View.OnClickListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder setConfirmListener(View.OnClickListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        /**
         * The dialog's views exist once its constructor returns, which lets applyBuilder fill them
         * right away.
         */
        public VipConfirmDialog create(Context context) {
            VipConfirmDialog dialog = new VipConfirmDialog(context);
            dialog.applyBuilder(this);
            return dialog;
        }
    }

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.message)
    TextView mMessage;
    @BindView(R.id.cancel)
    TextView mCancel;
    @BindView(R.id.sure)
    TextView mConfirm;
    @BindView(R.id.close)
    View mClose;

    /**
     * Last builder applied; its fields are read only inside applyBuilder, so changing the builder
     * later has no effect until it is applied again.
     */
    private Builder builder;
    View.OnClickListener cancelListener;
    View.OnClickListener confirmListener;

    public VipConfirmDialog(Context context) {
        super(context, R.style.VipPayBaseDialog);
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gravity is set here because onCreate runs on the first show, after the window exists;
        // the content itself is set up earlier, in the constructor.
        DialogUtils.setDialogGravity(this, Gravity.CENTER);
    }

    protected void initView() {
        setContentView(R.layout.vippay_confirm_dialog);
        // Views must be inflated before binding, since they are searched for in the decor view.
        ButterKnife.bind(this);

        mClose.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
    }

    public void applyBuilder(final Builder builder) {
        this.builder = builder;
        if (TextUtils.isEmpty(this.builder.title)) {
            mTitle.setVisibility(View.GONE);
        } else {
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setText(this.builder.title);
        }

        if (TextUtils.isEmpty(this.builder.message)) {
            mMessage.setVisibility(View.GONE);
        } else {
            mMessage.setVisibility(View.VISIBLE);
            mMessage.setText(this.builder.message);
        }

        // Example: setConfirmText("OK") with no cancel text shows only the confirm button.
        if (TextUtils.isEmpty(this.builder.cancelText)) {
            mCancel.setVisibility(View.GONE);
        } else {
            mCancel.setText(this.builder.cancelText);
            mCancel.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(this.builder.confirmText)) {
            mConfirm.setVisibility(View.GONE);
        } else {
            mConfirm.setText(this.builder.confirmText);
            mConfirm.setVisibility(View.VISIBLE);
        }

        mClose.setVisibility(this.builder.closable ? View.VISIBLE : View.GONE);

        cancelListener = this.builder.cancelListener;
        confirmListener = this.builder.confirmListener;
    }

    @Override
    public void onClick(View v) {
        if (!ClickThrottle.allowClick()) {
            return;
        }
        // The close icon dismisses without calling either listener.
        if (v.getId() == R.id.close) {
            dismiss();
        } else if (v.getId() == R.id.sure) {
            // The listener runs before dismiss, so it still sees the dialog showing; with no
            // listener the click only closes the dialog.
            if (confirmListener != null) {
                confirmListener.onClick(v);
            }
            dismiss();
        } else if (v.getId() == R.id.cancel) {
            if (cancelListener != null) {
                cancelListener.onClick(v);
            }
            dismiss();
        }
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            SdkLog.error("VipConfirmDialog", "show Exception " + e.getMessage());
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            SdkLog.error("VipConfirmDialog", "dismiss Exception " + e.getMessage());
        }
    }
}
