/*
 * Static helpers that build and show the hint dialogs of the bind login screen. When confirmed,
 * the master-to-slave prompt opens CheckMasterPosActivity and then finishes the calling activity.
 * Tapping the hint of the register-seller dialog leads to the store-detail dialog. The
 * find-password helper shows a FindPasswordDialog. No state is kept between calls.
 */
package com.sankuai.erp.bind.bindflow.controller;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.sankuai.erp.bind.CheckMasterPosActivity;
import com.sankuai.erp.bind.R;
import com.sankuai.erp.bind.MasterSlaveHelper;
import com.sankuai.erp.widget.dialog.LeftClickListener;
import com.sankuai.erp.widget.dialog.MessageDialog;
import com.sankuai.erp.widget.dialog.RightClickListener;

public class BindHintDialogs {

    /**
     * 主转从提示框
     */
    public static void showSetMasterToSlaveDialog(final FragmentActivity activity) {
        // The dialog is built as non-cancelable, so the user decides through its two buttons.
        MessageDialog.builder().setTitle(activity.getString(R.string.bind_default_tips))
                .setMessage(activity.getString(R.string.bind_login_set_master_to_slave_confirm_text))
                .setCancelable(false).setShowLeftButton(true).setShowRightButton(true)
                .setRightButtonText(activity.getString(R.string.bind_go_to_connect))
                .setLeftButtonText(activity.getString(R.string.bind_cancel_connect))
                .setRightClickListener(new RightClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();

                        // The check activity is started before the current one finishes, while the
                        // activity is still usable. startCheckMasterPos skips the launch if the
                        // activity is already finishing.
                        startCheckMasterPos(activity);

                        if (activity != null && !activity.isFinishing()) {
                            activity.finish();
                        }
                    }
                }).setLeftClickListener(new LeftClickListener() {
            @Override
            public void onClick(Dialog dialog) {
                dialog.dismiss();
            }
        }).create(activity).show();
    }

    private static void startCheckMasterPos(FragmentActivity activity) {
        if (activity != null && !activity.isFinishing()) {
            Intent intent = new Intent(activity, CheckMasterPosActivity.class);
            // The "source" extra carries whether this device is currently the master POS, as
            // reported by MasterSlaveHelper.
            intent.putExtra("source", MasterSlaveHelper.isMasterPos());
            activity.startActivity(intent);
        }
    }

    public static void showRegisterSellerHint(final Context context) {
        // A null context shows nothing. The same guard appears in the other context-based helpers.
        if (context == null) {
            return;
        }
        new RelevantLoginDialog.Builder()
                .setTitle(context.getResources().getString(R.string.bind_register_seller_for_three))
                .setButtonText(context.getResources().getString(R.string.bind_ready_to_login))
                .setShowDialogHint(true)
                .setShowConfirmButton(true)
                .setLayoutRes(R.layout.bind_hint_dialog_register_image)
                .setListener(new RelevantLoginDialog.ClickListener() {
                    @Override
                    public void onHintClick(View view) {
                        // The store-detail dialog is posted 20 ms later on a Handler tied to the
                        // clicking thread's looper. The register dialog stays open on a hint
                        // click, so the detail dialog appears over it.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showSellerStoreDetailHint(context);
                            }
                        }, 20);
                    }

                    // Nothing extra is needed here, because RelevantLoginDialog closes itself
                    // after calling this.
                    @Override
                    public void onConfirmClick(View view) {
                    }
                })
                .create(context)
                .showDialog();
    }

    public static void showFindPasswordDialog(final Context context) {
        if (context == null) {
            return;
        }
        // Each call creates a new dialog, which centers itself when shown and closes after either
        // option is tapped.
        FindPasswordDialog findPasswordDialog = new FindPasswordDialog(context);
        findPasswordDialog.show();

    }

    public static void showSellerStoreDetailHint(final Context context) {
        if (context == null) {
            return;
        }
        // No listener is set, so the confirm button only closes the dialog. The tap area is
        // hidden, so the button is the on-screen way out.
        new RelevantLoginDialog.Builder()
                .setTitle(context.getResources().getString(R.string.bind_open_seller_store_detail))
                .setButtonText(context.getResources().getString(R.string.bind_i_know))
                .setShowDialogHint(false)
                .setShowConfirmButton(true)
                .setShowClickView(false)
                .setLayoutRes(R.layout.bind_hint_dialog_register_detail_image)
                .create(context)
                .showDialog();
    }
}
