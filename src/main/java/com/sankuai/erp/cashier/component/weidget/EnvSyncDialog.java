/*
 * Shows a modal progress dialog for an environment sync and reports the outcome. Progress and
 * completion arrive through a Handler that holds only a weak reference to the dialog, and every
 * update is applied after a fixed delay. sendProgress posts increments that advanceProgress adds
 * to the bar. onEnvFinished stores the result and posts a finish message; showResult then closes
 * the dialog and shows either a confirmation dialog or a toast naming the cause.
 */
package com.sankuai.erp.cashier.component.weidget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sankuai.erp.cashier.PosApplication;
import com.sankuai.erp.cashier.R;
import com.sankuai.erp.domain.component.net.errorhanding.ExceptionCenter2;
import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.platform.util.NetworkUtils;
import com.sankuai.erp.platform.util.PriceFormatUtil;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.widget.dialog.BaseDialog2;
import com.sankuai.erp.widget.dialog.MessageDialog;
import com.sankuai.erp.widget.dialog.RightClickListener;
import com.sankuai.erp.widget.util.DialogUtils;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;

public class EnvSyncDialog extends BaseDialog2 implements View.OnClickListener {
    private static final String DIALOG_TAG = "SYNC_DIALOG";
    private static final String LOG_TAG = "SyncDataFragmentDialog";

    private static final int DELAY_FINISH_MS = 1500;
    private static final int DELAY_PROGRESS_MS = 1000;
    private static final int MSG_FINISH = 1;
    private static final int MSG_PROGRESS = 2;

    private ProgressBar progressBar;
    private TextView progressText;
    /**
     * The weak reference lets a collected dialog drop pending delayed messages instead of being
     * kept alive by them. The Handler binds to the Looper of the thread that constructs the
     * dialog, and its messages are handled there.
     */
    private SyncHandler handler2 = new SyncHandler(new WeakReference<>(this));
    private boolean finished;
    private boolean success;
    private Throwable error;

    public EnvSyncDialog(Context context) {
        super(context);
        setContentView(R.layout.platform_dialog_sync_env);
        initViews();
    }

    protected void initViews() {
        progressText = findViewById(R.id.sync_tv_progress);
        progressBar = findViewById(R.id.sync_pb_progress);
        ImageView closeView = findViewById(R.id.sync_iv_close);
        closeView.setOnClickListener(this);
        // Starts the label at 0% with the percentage highlighted in the brand colour.
        progressText.setText(
                PriceFormatUtil.highlight(MessageFormat.format(BaseApplication.getInstance().getResources().getString(R.string.platform_dialog_begin_update) + "{0}%", 0), "0%", R.color.widgetBrandColor));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogUtils.centerDialog(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sync_iv_close) {
            dismiss();
        }
    }

    /**
     * The value is added to the current progress rather than set, so calls with 30 and then 20
     * leave the bar at 50. Each call takes effect one second after it is sent.
     */
    public void sendProgress(int percentage) {
        Message msg = new Message();
        msg.what = MSG_PROGRESS;
        msg.arg1 = percentage;
        handler2.sendMessageDelayed(msg, DELAY_PROGRESS_MS);
    }

    private void advanceProgress(int delta) {
        // ProgressBar clamps the value to its range, and the label reads the clamped progress
        // back, so text and bar agree.
        progressBar.setProgress(progressBar.getProgress() + delta);
        progressText.setText(PriceFormatUtil.highlight(MessageFormat.format(BaseApplication.getInstance().getResources().getString(R.string.platform_dialog_begin_update) + "{0}%", progressBar.getProgress()),
                progressBar.getProgress() + "%", R.color.widgetBrandColor));
    }

    /**
     * The result fields are written before the finish message is posted, so showResult sees them
     * when it runs 1.5 s later.
     */
    public void onEnvFinished(boolean success, Throwable throwable) {
        SdkLog.debug(LOG_TAG, MessageFormat.format("finishEnv result : {0}", success));
        finished = true;
        this.success = success;
        this.error = throwable;
        handler2.sendEmptyMessageDelayed(MSG_FINISH, DELAY_FINISH_MS);
    }

    @UiThread
    private void showResult() {
        if (!finished) {
            SdkLog.error(LOG_TAG, "dialog mFinishEnv false");
            return;
        }
        // If the user already closed the dialog with the close icon, neither the finish dialog nor
        // the toast appears.
        if (!isShowing()) {
            SdkLog.error(LOG_TAG, "dialog isShowing false");
            return;
        }
                dismiss();
                if (success) {
                    showSyncFinishDialog();
                } else {
                    String message;
                    // Checks run in order: no app network first, then an error classed as a
                    // network error, and otherwise a generic internal-error message.
                    if (!NetworkUtils.isConnectedToAppNetwork()) {
                        message = PosApplication.getInstance().getString(R.string.diagnostic_loading_error);
                    } else if (ExceptionCenter2.isNetworkError(error)) {
                        message = "配置更新失败, 请检查网络";
                    } else {
                        message = "配置更新失败，内部错误";
                    }

                    ToastUtils.show(message);
                }
            }

    /**
     * A non-cancelable single-button dialog built from this dialog's context; its button only
     * dismisses itself.
     */
    private void showSyncFinishDialog() {
        MessageDialog.builder()
                .message(BaseApplication.getInstance().getResources().getString(R.string.platform_sync_finish))
                .singleButton(true)
                .cancelable(false)
                .rightText(BaseApplication.getInstance().getResources().getString(R.string.text_i_know))
                .rightClickListener(new RightClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).build(getContext()).show();
    }

    private static class SyncHandler extends Handler {
        private WeakReference<EnvSyncDialog> dialogRef;

        private SyncHandler(WeakReference<EnvSyncDialog> dialog) {
            this.dialogRef = dialog;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A message is dropped if the dialog has been garbage-collected.
            if ((dialogRef == null) || (dialogRef.get() == null)) {
                return;
            }
            EnvSyncDialog dialog = dialogRef.get();
            if (msg.what == MSG_FINISH) {
                dialog.showResult();
            } else if (msg.what == MSG_PROGRESS) {
                dialog.advanceProgress(msg.arg1);
            }
        }
    }
}
