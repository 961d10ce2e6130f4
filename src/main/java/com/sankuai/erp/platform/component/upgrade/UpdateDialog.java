/*
 * DialogFragment that shows a message with OK and Cancel buttons and passes the user's choice to a
 * Listener. The message travels in the fragment arguments, while the listener sits in an instance
 * field that only newInstance sets, so callbacks fire only for dialogs built through that factory.
 * OK always reports onConfirm(false). The Cancel button and a cancel without a button both report
 * onCancel, and each dismissal then reports onDismiss.
 */
package com.sankuai.erp.platform.component.upgrade;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

/**
 * 新版本提示：确认后开始升级，取消则继续使用当前版本
 */
public class UpdateDialog extends DialogFragment {

    public interface Listener {
        void onCancel();

        /**
         * @param needJumpAppStore 是否需要跳转应用市场升级
         */
        void onConfirm(boolean needJumpAppStore);

        void onDismiss();
    }

    private static final String ARG_MESSAGE = "message";

    /**
     * Held only in this field, not in the arguments Bundle; each use below checks it for null, so
     * with no listener the buttons just close the dialog.
     */
    private Listener listener;

    public static UpdateDialog newInstance(String message, Listener listener) {
        UpdateDialog dialog = new UpdateDialog();
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        dialog.setArguments(args);
        dialog.listener = listener;
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Missing arguments give a null message instead of an exception.
        String message = getArguments() == null ? null : getArguments().getString(ARG_MESSAGE);
        return new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            // This dialog never asks for the app store, so onConfirm always
                            // receives false.
                            listener.onConfirm(false);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                })
                .create();
    }

    /**
     * Called when the dialog is cancelled without a button, such as by the back key, so together
     * with the Cancel button handler each way of declining reports onCancel once.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * Runs after either button or after a cancel, so listeners see onDismiss after onConfirm or
     * onCancel.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
