/*
 * A confirm dialog with an optional title, message, cancel and confirm buttons, and a close view,
 * put together through Builder. build copies the builder's values straight into the dialog's bound
 * views and fields, so the views must already be bound when the constructor returns. onClick
 * routes each click to that button's listener, then to ConfirmCallback with the extra string, and
 * dismisses the dialog. The close view reaches only the callback.
 */
package com.sankuai.erp.module.vip2.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.R2;
import com.sankuai.erp.module.vip2.base.BaseVip2Dialog;

public class VipConfirmDialog extends BaseVip2Dialog implements View.OnClickListener {

    /**
     * Both buttons stay hidden unless they are shown explicitly or given text. Texts that are not
     * set keep whatever the layout declares.
     */
    public static class Builder {
        private String title;
        private String message;
        private boolean showCancel;
        private boolean showConfirm;
        private String cancelText;
        private String confirmText;

        private View.OnClickListener cancelListener;
        private View.OnClickListener confirmListener;

        private ConfirmCallback callback;

        /**
         * Passed back unchanged to every ConfirmCallback method, through getPageTitle.
         */
        private String extra;


        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }


        public Builder setShowCancel(boolean show) {
            this.showCancel = show;
            return this;
        }

        /**
         * Setting a text also shows the button, so order matters: setCancelText then
         * setShowCancel(false) leaves the button hidden, while the reverse order shows it.
         */
        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            this.showCancel = true;
            return this;
        }

        public Builder setShowConfirm(boolean show) {
            this.showConfirm = show;
            return this;
        }


        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            this.showConfirm = true;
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

        public Builder setCallback(ConfirmCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public VipConfirmDialog build(Context context) {
            VipConfirmDialog dialog = new VipConfirmDialog(context);
            // An empty title or message removes its view with GONE, so the layout closes the gap
            // instead of leaving blank space.
            if (TextUtils.isEmpty(title)) {
                dialog.mTitle.setVisibility(View.GONE);
            } else {
                dialog.mTitle.setVisibility(View.VISIBLE);
                dialog.mTitle.setText(title);
            }
            if (TextUtils.isEmpty(message)) {
                dialog.mMessage.setVisibility(View.GONE);
            } else {
                dialog.mMessage.setVisibility(View.VISIBLE);
                dialog.mMessage.setText(message);
            }
            if (!TextUtils.isEmpty(cancelText)) {
                dialog.mCancel.setText(cancelText);
            }
            if (!TextUtils.isEmpty(confirmText)) {
                dialog.mConfirm.setText(confirmText);
            }
            dialog.mCancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
            dialog.mConfirm.setVisibility(showConfirm ? View.VISIBLE : View.GONE);

            dialog.cancelListener = cancelListener;
            dialog.confirmListener = confirmListener;

            dialog.callback = callback;

            dialog.extra = extra;
            return dialog;

        }
    }


    /**
     * Each method receives the builder's extra string, which is null if none was set.
     */
    public interface ConfirmCallback {
        void onConfirm(String extra);

        void onCancel(String extra);

        void onClose(String extra);
    }

    @BindView(R2.id.title)
    TextView mTitle;
    @BindView(R2.id.message)
    TextView mMessage;
    @BindView(R2.id.cancel)
    TextView mCancel;
    @BindView(R2.id.sure)
    TextView mConfirm;
    @BindView(R2.id.close)
    View mClose;

    /**
     * Set only by Builder.build. When null, a click only reports to the callback and dismisses.
     */
    View.OnClickListener cancelListener;
    View.OnClickListener confirmListener;

    ConfirmCallback callback;

    String extra;

    public VipConfirmDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vip2_confirm_dialog;
    }

    @Override
    protected void initViews(View view) {
        mClose.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
    }

    /**
     * Returns the extra, so getPageTitle and the callbacks carry the same value.
     */
    @Override
    protected String getPageTitle() {
        return extra;
    }

    @Override
    public void onClick(View v) {
        // Close dismisses first and then notifies. Confirm and cancel run their listener, then the
        // callback, and dismiss last, so both run while the dialog is still showing.
        if (v.getId() == R.id.close) {
            dismiss();
            if (callback != null) {
                callback.onClose(getPageTitle());
            }
        } else if (v.getId() == R.id.sure) {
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


}
