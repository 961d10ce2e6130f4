/*
 * Shows upgrade download progress in a dialog with status, percentage and size text, plus optional
 * background and cancel buttons. The buttons are configured once in onCreate through bindViews, so
 * setHideActions must be called before the dialog is first shown. updateProgress writes to views
 * bound in onCreate, so it needs the dialog created first. The positive button cancels the update
 * and dismisses. The negative one dismisses, cancels, checks again for updates and clears the
 * update state.
 */
package com.sankuai.erp.cashier.component.update;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.format.Formatter;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meituan.android.uptodate.UpdateManager;
import com.sankuai.erp.cashier.R;
import com.sankuai.erp.platform.BaseApplication;

import java.text.MessageFormat;

public class DownloadProgressDialog extends Dialog {

    private TextView statusText;
    private ProgressBar progressBar;
    private TextView percentText;
    private TextView sizeText;
    private Button positiveButton;
    private Button negativeButton;
    /**
     * When true, the action buttons and divider are hidden; read in bindViews and updateProgress.
     */
    private boolean hideActions;
    private View divider;

    public DownloadProgressDialog(@NonNull Context context) {
        super(context, R.style.MTDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        // Views are bound only when a window exists; otherwise the view fields stay null.
        if (window != null) {
            window.setContentView(R.layout.ls_upgrade_dialog);
            bindViews(window);
        }
    }

    private void bindViews(Window window) {
        Context context = BaseApplication.getInstance();
        statusText = window.findViewById(R.id.download_status);
        progressBar = window.findViewById(R.id.download_progress);
        percentText = window.findViewById(R.id.download_percent);
        sizeText = window.findViewById(R.id.download_size);
        positiveButton = window.findViewById(R.id.button_positive);
        divider = window.findViewById(R.id.divider);
        negativeButton = window.findViewById(R.id.button_negative);

        if (!hideActions) {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setText(context.getString(R.string.ls_download_background));
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The download-in-background button calls cancelUpdate and closes the dialog.
                    // Unlike the cancel button, it does not clear the update state or start a new
                    // check.
                    UpdateManager.getInstance(BaseApplication.getInstance()).cancelUpdate();
                    dismiss();
                }
            });

            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setText(context.getString(R.string.ls_download_cancel));
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismisses first, then cancels the running update, starts a new check and
                    // clears the stored update state, in that order.
                    dismiss();
                    UpdateManager.getInstance(BaseApplication.getInstance()).cancelUpdate();
                    UpdateManager.getInstance(BaseApplication.getInstance()).checkForUpdate();
                    UpdateManager.getInstance(BaseApplication.getInstance()).clearUpdateState();
                }
            });
        } else {
            negativeButton.setVisibility(View.GONE);
            positiveButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
    }

    public void updateProgress(int current, int total) {
        BaseApplication app = BaseApplication.getInstance();
        // Any current below total is shown as in progress; current equal to or above total is
        // shown as finished.
        if (current < total) {
            statusText.setText(R.string.ls_is_downloading);
            // Multiplies in long before dividing, so current * 100 cannot overflow int. For
            // example, 512 of 2048 bytes gives 51200 / 2048 = 25. A total of zero or less shows
            // 0%.
            long percent = total > 0 ? (long) current * 100 / total : 0;
            progressBar.setProgress((int) percent);
            percentText.setText(MessageFormat.format("{0}%", percent));
            sizeText.setText(String.format("%s/%s", Formatter.formatFileSize(app, current),
                Formatter.formatFileSize(app, total)));

            // Unless actions are hidden, the positive button and divider are shown again on each
            // progress update; the negative button is not touched here.
            if (!hideActions) {
                positiveButton.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
            }
        } else {
            progressBar.setProgress(100);
            statusText.setText(R.string.ls_download_done);
            percentText.setText(R.string.ls_download_finish);
            // On completion, both sides of the size text show the total, even if current went past
            // it.
            sizeText.setText(String.format("%s/%s", Formatter.formatFileSize(app, total),
                Formatter.formatFileSize(app, total)));
        }
    }

    public void setHideActions(boolean hideActions) {
        this.hideActions = hideActions;
    }
}
