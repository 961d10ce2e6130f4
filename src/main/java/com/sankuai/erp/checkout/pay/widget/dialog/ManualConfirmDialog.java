/*
 * Shows a dialog whose only actions are two views in its own layout: a tap on tv_repay goes to
 * ConfirmListener.onRepay and a tap on tv_wait goes to onWait, each receiving the dialog itself.
 * ManualConfirmBuilder hides the base close button, image and both buttons and makes the dialog
 * non-cancelable. It then hands itself to setBuilder, which copies its listener into the dialog.
 * Because setBuilder casts to ManualConfirmBuilder, only that builder type can configure this
 * dialog.
 */
package com.sankuai.erp.checkout.pay.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.erp.checkout.R;
import com.sankuai.erp.widget.dialog.DialogBuilder;
import com.sankuai.erp.widget.dialog.NormalDialog;

public class ManualConfirmDialog extends NormalDialog {

    private ConfirmListener listener;

    protected ManualConfirmDialog(Context context) {
        super(context);
    }

    public static ManualConfirmBuilder builder() {
        return new ManualConfirmBuilder();
    }

    @Override
    public Object build(DialogBuilder builder) {
        return setBuilder(builder);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taps call the listener copied in setBuilder, so setListener must be called on the
        // builder before the dialog is used.
        findViewById(R.id.tv_repay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is passed so the listener decides whether to dismiss it; these
                // handlers do not dismiss it themselves.
                listener.onRepay(ManualConfirmDialog.this);
            }
        });
        findViewById(R.id.tv_wait).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onWait(ManualConfirmDialog.this);
            }
        });
    }

    @Override
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.checkout_online_pay_confirm_manual_v2, container, false);
    }

    @Override
    public NormalDialog setBuilder(DialogBuilder builder) {
        super.setBuilder(builder);
        // The cast means any other DialogBuilder passed here throws ClassCastException.
        listener = ((ManualConfirmBuilder) builder).listener;
        return this;
    }

    public interface ConfirmListener {
        void onWait(ManualConfirmDialog dialog);

        void onRepay(ManualConfirmDialog dialog);
    }

    public static class ManualConfirmBuilder extends DialogBuilder {

        private ConfirmListener listener;

        @Override
        public Object create(Context context) {
            return build(context);
        }

        public Dialog build(Context context) {
            // Every standard control is turned off, so the layout's two views are the only way to
            // leave the dialog.
            setShowCloseButton(false);
            setShowImage(false);
            setShowLeftButton(false);
            setShowRightButton(false);
            setCancelable(false);
            ManualConfirmDialog dialog = new ManualConfirmDialog(context);
            dialog.setBuilder(this);
            return dialog;
        }

        public ManualConfirmBuilder setListener(ConfirmListener listener) {
            this.listener = listener;
            return this;
        }

    }
}
