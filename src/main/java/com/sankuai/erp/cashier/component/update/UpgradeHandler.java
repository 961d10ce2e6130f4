/*
 * Reacts to update manager callbacks for the POS app. It shows the download progress dialog, feeds
 * it progress, and on finish or re-check asks the user through alert dialogs on the current
 * FragmentActivity. The dialog and the activity it was built for are kept in two fields, so a new
 * dialog is made when the foreground activity changes. When forceupdate is 0, a cancel button is
 * added to the prompts; otherwise only the confirm button appears, and no prompt is cancelable.
 * Each callback returns early when there is no current FragmentActivity.
 */
package com.sankuai.erp.cashier.component.update;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.meituan.android.uptodate.UpdateManager;
import com.meituan.android.uptodate.model.VersionInfo;
import com.meituan.android.uptodate.util.UpdateFileUtils;
import com.sankuai.erp.bind.login.LoginHelper;
import com.sankuai.erp.cashier.MainActivity;
import com.sankuai.erp.cashier.PosApplication;
import com.sankuai.erp.cashier.R;
import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.platform.BaseConfig;
import com.sankuai.erp.platform.component.upgrade.sdk.UpdateStateListener;

import java.io.File;

/**
 * 仅用于POS升级的更新状态监听器
 *
 */

public class UpgradeHandler extends UpdateStateListener {
    public static final String LOCAL_SERVER_NAME = "erp_pos_localserver";

    /**
     * Reused across callbacks and replaced when the foreground activity differs from
     * downloadDialogActivity.
     */
    private DownloadProgressDialog downloadDialog;

    /**
     * The activity that {@link #downloadDialog} was created for in {@link #onDownloadStarted}.
     */
    private FragmentActivity downloadDialogActivity;

    /**
     * 再次检查对应信息
     *
     * @param versionInfo
     */
    @Override
    public void onCheckAgain(final VersionInfo versionInfo) {
        // Any running update is cancelled and its state cleared before deciding whether to prompt,
        // so the early returns below leave no update in progress.
        UpdateManager.getInstance(BaseApplication.getInstance()).cancelUpdate();
        UpdateManager.getInstance(BaseApplication.getInstance()).clearUpdateState();

        final FragmentActivity activity = PosApplication.getCurrentFragmentActivity();

        // The progress dialog is dismissed even when no activity is available.
        if (downloadDialog != null) {
            downloadDialog.dismiss();
        }

        if (activity == null) {
            return;
        }
        // Prompting needs an APK already downloaded to disk; if its path is empty or the file is
        // missing, nothing more happens.
        String apkPath = UpdateFileUtils.getApkFilePath(BaseApplication.getInstance());
        if (TextUtils.isEmpty(apkPath)) {
            return;
        }
        File apk = null;
        if (!TextUtils.isEmpty(apkPath)) {
            apk = new File(apkPath);
        }

        if (apk == null || !apk.exists()) {
            return;
        }

        // Only MainActivity gets the install prompt; any other current activity goes straight to
        // checkForUpdate at the end.
        if (activity instanceof MainActivity) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.ls_upgrade_install_title);
            builder.setMessage(R.string.ls_upgrade_install_message);

            builder.setPositiveButton(R.string.ls_upgrade_ensure, new DialogInterface.OnClickListener() {
                @Override
                @SuppressLint("InflateParams")
                public void onClick(DialogInterface dialog, int which) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // Finishes whichever FragmentActivity is current when the button is pressed,
                    // which may differ from the one that showed the dialog. It then logs out and
                    // releases the application before checking again.
                    FragmentActivity topActivity = PosApplication.getCurrentFragmentActivity();
                    if (topActivity != null) {
                        topActivity.finish();
                    }

                    LoginHelper.logout();
                    PosApplication.getInstance().release();
                    UpdateManager.getInstance(BaseApplication.getInstance()).checkForUpdate(BaseApplication.getInstance());
                }
            });
            builder.setCancelable(false);
            // The cancel button does nothing beyond the default dismissal, so the state cleared
            // above stays cleared.
            if (versionInfo.forceupdate == 0) {
                builder.setNegativeButton(R.string.ls_upgrade_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
            }

            builder.show();
            return;
        }
        UpdateManager.getInstance(BaseApplication.getInstance()).checkForUpdate(BaseApplication.getInstance());
    }

    /**
     * 下载开始的回调事件
     *
     * @param versionInfo 更新信息
     */
    @Override
    public void onDownloadStarted(VersionInfo versionInfo) {
        FragmentActivity activity = PosApplication.getCurrentFragmentActivity();

        if (activity == null) {
            return;
        }
        // A new dialog is built when none exists or the current activity has changed, since a
        // dialog is tied to the context it was created with.
        if (downloadDialog == null || downloadDialogActivity != activity) {
            downloadDialog = new DownloadProgressDialog(activity);
            downloadDialog.setCancelable(false);
            downloadDialogActivity = activity;
        }
        // Set before show so that bindViews in onCreate sees it; forceupdate 1 hides the buttons.
        downloadDialog.setHideActions(versionInfo.forceupdate == 1);
        downloadDialog.show();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }


    /**
     * 更新进度的回调事件
     *
     * @param cur 已下载大小
     * @param total
     */
    @Override
    public void onDownloadProgress(long cur, long total) {
        FragmentActivity activity = PosApplication.getCurrentFragmentActivity();

        if (activity == null) {
            return;
        }

        if (downloadDialog == null) {
            downloadDialog = new DownloadProgressDialog(activity);
        }

        // The long sizes are narrowed to int before the percentage is computed.
        downloadDialog.updateProgress((int) cur, (int) total);
    }

    /**
     * 下载完成的回调事件
     *
     * @param versionInfo 更新信息
     */
    @Override
    public void onDownloadFinished(final VersionInfo versionInfo) {
        FragmentActivity activity = PosApplication.getCurrentFragmentActivity();

        if (activity == null) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The title joins the version name with fixed text, and the changelog from VersionInfo
        // becomes the message.
        builder.setTitle("收银助手V" + versionInfo.versionname + "更新");
        builder.setMessage(versionInfo.changeLog);
        builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
            @Override
            @SuppressLint("InflateParams")
            public void onClick(DialogInterface dialog, int which) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Starts the download with the union id held in BaseConfig.uuid, which
                // UnionIdHelper resolves.
                UpdateManager.getInstance(BaseApplication.getInstance()).startDownload(false, BaseConfig.uuid, true);

            }
        });
        builder.setCancelable(false);
        if (versionInfo.forceupdate == 0) {
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancelling both stops the update and clears its state, so the manager starts
                    // fresh on the next check.
                    UpdateManager.getInstance(BaseApplication.getInstance()).cancelUpdate();
                    UpdateManager.getInstance(BaseApplication.getInstance()).clearUpdateState();
                }
            });
        }

        builder.show();
    }

    @Override
    protected void onUpdateDialogShown(VersionInfo versionInfo) {
        // Each time the update dialog is shown, another checkForUpdate runs with the application
        // context.
        UpdateManager.getInstance(BaseApplication.getInstance()).checkForUpdate(BaseApplication.getInstance());
    }
}
