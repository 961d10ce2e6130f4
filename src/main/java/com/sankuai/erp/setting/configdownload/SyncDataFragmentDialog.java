/*
 * Shows configuration-sync progress and its outcome in a dialog. A caller opens it with
 * showDialog, reports progress increments through postProgress and the end through onSyncFinished;
 * both become messages on a Handler tied to the looper of the thread that created the dialog, so
 * views are touched on that thread. Progress messages apply one second after posting and the
 * finish message 1.5 seconds after, which closes the dialog and then either offers a restart or
 * toasts a failure reason.
 */
package com.sankuai.erp.setting.configdownload;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.UiThread;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sankuai.erp.common.http.ExceptionCenter;
import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.platform.ui.BaseFragmentDialog;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.platform.util.PriceFormatUtil;
import com.sankuai.erp.setting.R;
import com.sankuai.erp.setting.submenu.ActionCode;
import com.sankuai.erp.setting.submenu.SubMenuRouter;
import com.sankuai.erp.widget.dialog.MessageDialog;
import com.sankuai.erp.widget.dialog.RightClickListener;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;

/**
 * 描述: 配置同步的Dialog <br/>
 */

public class SyncDataFragmentDialog extends BaseFragmentDialog implements View.OnClickListener {
    private static final String TAG = "SYNC_DIALOG";
    private static final int DISMISS_DELAY_MS = 1500;
    private static final int PROGRESS_DELAY_MS = 1 * 1000;
    private static final int MSG_SYNC_FINISH = 1;
    private static final int MSG_PROGRESS = 2;

    private TextView progressText;
    private ProgressBar progressBar;
    //是否同步完成
    private boolean syncFinished;
    //是否同步成功
    private boolean syncSuccess;

    /**
     * Holds the dialog only weakly, so messages still queued after dismissal don't keep it
     * reachable, and a cleared reference makes them do nothing.
     */
    private SyncDataFragmentDialog.MessageHandler handler = new SyncDataFragmentDialog.MessageHandler(new WeakReference<>(this));

    /**
     * Read only when syncSuccess is false, to pick the failure toast.
     */
    private Throwable syncError;

    private static class MessageHandler extends Handler {
        private WeakReference<SyncDataFragmentDialog> dialogRef;

        private MessageHandler(WeakReference<SyncDataFragmentDialog> dialogRef) {
            this.dialogRef = dialogRef;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (dialogRef == null || dialogRef.get() == null) {
                return;
            }

            SyncDataFragmentDialog dialog = dialogRef.get();

            if (msg.what == MSG_SYNC_FINISH) {
                dialog.showResult();
            } else if (msg.what == MSG_PROGRESS) {
                dialog.applyProgress(msg.arg1);
            }
        }
    }


    public static SyncDataFragmentDialog showDialog(FragmentManager fm) {
        SyncDataFragmentDialog dialog = new SyncDataFragmentDialog();
        dialog.setArguments(new Bundle());
        dialog.show(fm, TAG);
        return dialog;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.platform_dialog_sync_env;
    }

    @Override
    protected void initView(View view) {
        progressText = view.findViewById(R.id.sync_tv_progress);
        progressBar = view.findViewById(R.id.sync_pb_progress);
        ImageView closeBtn = view.findViewById(R.id.sync_iv_close);
        closeBtn.setOnClickListener(this);

        // Starts the label at 0% with the percentage highlighted in the brand colour, the same
        // format applyProgress writes later.
        progressText.setText(PriceFormatUtil.highlight(MessageFormat.format(getString(R.string.platform_dialog_begin_update) + "{0}%", 0), "0%", R.color.widgetBrandColor));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.sync_iv_close) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * p is an increment, not a total: each message adds it to the bar. Messages posted with the
     * same delay are handled in posting order.
     */
    public void postProgress(int p) {
        Message msg = new Message();
        msg.what = MSG_PROGRESS;
        msg.arg1 = p;
        handler.sendMessageDelayed(msg, PROGRESS_DELAY_MS);
    }

    private void applyProgress(int p) {
        if (getActivity() == null || isDetached()) {
            return;
        }
        // Progress accumulates, e.g. a bar at 30 plus p = 20 shows 50; ProgressBar clamps the sum
        // to its 0..max range.
        progressBar.setProgress(progressBar.getProgress() + p);
        progressText.setText(PriceFormatUtil.highlight(MessageFormat.format(getString(R.string.platform_dialog_begin_update) + "{0}%", progressBar.getProgress()), progressBar.getProgress() + "%", R.color.widgetBrandColor));
    }

    /**
     * Flags are stored before the message is queued so showResult sees them; an increment posted
     * before this call, or up to half a second after, is still applied before the dialog closes.
     */
    public void onSyncFinished(boolean success, Throwable error) {
        syncFinished = true;
        this.syncSuccess = success;
        this.syncError = error;

        handler.sendEmptyMessageDelayed(MSG_SYNC_FINISH, DISMISS_DELAY_MS);
    }

    @UiThread
    private void showResult() {
        if (getActivity() == null || isDetached()) {
            return;
        }

        // Guards against a finish message being handled without onSyncFinished having run.
        if (!syncFinished) {
            return;
        }

        // When the dialog isn't visible nothing happens, and it stays open since no further finish
        // message is queued.
        if (!isVisible()) {
            return;
        }

        // Dismisses before reporting, so the result appears without the progress dialog behind it.
        dismissAllowingStateLoss();
        if (syncSuccess) {
            showRestartDialog();
        } else {
            // HTTP failures get a network hint; any other error gets the internal-error message.
            if (ExceptionCenter.isHttpError(syncError)) {
                ToastUtils.show("配置更新失败, 请检查网络");
            } else {
                ToastUtils.show("配置更新失败，内部错误");
            }
        }
    }

    private void showRestartDialog() {
        // Single-button and non-cancelable, so the user can leave only through the restart button;
        // both texts come from application resources.
        MessageDialog.builder().setMessage(BaseApplication.getInstance().getResources().getString(R.string.platform_sync_finish)).setSingleButton(true).setCancelable(false).setDismissOnClick(true).setRightButtonText(BaseApplication.getInstance().getResources().getString(R.string.platform_sync_click_restart)).setRightClickListener(new RightClickListener() {
            @Override
            public void onClick(Dialog dialog) {
                // Finishes the owner activity with a fade transition, then dispatches ActionCode
                // 19 through SubMenuRouter.
                dialog.getOwnerActivity().finish();
                dialog.getOwnerActivity().overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                SubMenuRouter.dispatch(new ActionCode(19));
            }
        }).build(getContext()).show();
    }

}
