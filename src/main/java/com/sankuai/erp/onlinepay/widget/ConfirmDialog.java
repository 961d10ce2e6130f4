/*
 * Confirmation dialog with a title, a message, optional cancel and confirm buttons and a close
 * control. ConfirmDialogBuilder collects texts, visibility flags and listeners, and create()
 * copies them onto the bound views of a new dialog. Each of the three controls dismisses the
 * dialog; cancel and confirm first call their listener, if one was set.
 */
package com.sankuai.erp.onlinepay.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sankuai.erp.onlinepay.R;
import com.sankuai.erp.onlinepay.common.BaseDialog2;
import com.sankuai.erp.widget.util.DialogUtils;

public class ConfirmDialog extends BaseDialog2 implements View.OnClickListener {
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
     * Set only by the builder's create(); when null the button just dismisses.
     */
    View.OnClickListener confirmListener;
    View.OnClickListener cancelListener;

    public ConfirmDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResID() {
        DialogUtils.centerDialog(this);
        return R.layout.pay_record_confirm_dialog;
    }

    @Override
    protected void initView(View view) {
        // All three controls route to onClick, which tells them apart by view id.
        mClose.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Close never calls a listener; for cancel and confirm the listener runs before dismiss
        // and receives the clicked view.
        if (v.getId() == R.id.close) {
            dismiss();
        } else if (v.getId() == R.id.sure) {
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

    public static class ConfirmDialogBuilder {
        private String title;
        private String message;

        /**
         * Both flags default to false, so a dialog built without any button setter shows neither
         * button, only the close control.
         */
        private boolean cancelVisible;
        private String cancelText;
        private boolean confirmVisible;
        private String confirmText;

        private View.OnClickListener confirmListener;
        private View.OnClickListener cancelListener;


        public ConfirmDialogBuilder() {
        }

        public ConfirmDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ConfirmDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public ConfirmDialogBuilder setCancelVisible(boolean visible) {
            this.cancelVisible = visible;
            return this;
        }

        /**
         * Setting a text also makes the button visible, but the flag holds whichever setter ran
         * last, so a later setCancelVisible(false) still hides it.
         */
        public ConfirmDialogBuilder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            this.cancelVisible = true;
            return this;
        }

        public ConfirmDialogBuilder setConfirmVisible(boolean visible) {
            this.confirmVisible = visible;
            return this;
        }

        public ConfirmDialogBuilder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            this.confirmVisible = true;
            return this;
        }

        public ConfirmDialogBuilder setCancelListener(View.OnClickListener onClickListener) {
            this.cancelListener = onClickListener;
            return this;
        }

        public ConfirmDialogBuilder setConfirmListener(View.OnClickListener onClickListener) {
            this.confirmListener = onClickListener;
            return this;
        }

        /**
         * Builds a new dialog on each call, so one builder can produce several dialogs sharing the
         * same texts and listeners.
         */
        public ConfirmDialog create(Context context) {
            ConfirmDialog dialog = new ConfirmDialog(context);
            // An empty or null title or message hides its view rather than leaving blank space.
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
            // An empty text leaves the button with the text the layout gives it.
            if (!TextUtils.isEmpty(cancelText)) {
                dialog.mCancel.setText(cancelText);
            }
            if (!TextUtils.isEmpty(confirmText)) {
                dialog.mConfirm.setText(confirmText);
            }
            dialog.mCancel.setVisibility(cancelVisible ? View.VISIBLE : View.GONE);
            dialog.mConfirm.setVisibility(confirmVisible ? View.VISIBLE : View.GONE);
            dialog.cancelListener = cancelListener;
            dialog.confirmListener = confirmListener;
            return dialog;
        }

    }
}
