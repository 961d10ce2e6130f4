/*
 * Reads the linkage config from a bundled asset, shows blocking upgrade or reinstall dialogs on
 * the current activity, fetches a waiter QR code through the API service, and parses version
 * strings of the form code:name. getDegradeContent and parseVersionName build the text that
 * showDegradeDialog takes, and getUpgradeContent supplies the text for showUpgradeDialog. Both
 * dialogs share the static dialogShowing flag, so while either one is open the other is refused.
 * Every member is static, so callers need no instance.
 */
package com.sankuai.erp.cashier.component.net;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.sankuai.erp.cashier.CashierComponentHolder;
import com.sankuai.erp.cashier.MainActivity;
import com.sankuai.erp.cashier.PosApplication;
import com.sankuai.erp.cashier.R;
import com.sankuai.erp.cashier.component.net.rx.RxTransformers;
import com.sankuai.erp.setting.operatinginfo.WaiterQrcodeResponse;
import com.sankuai.erp.cashier.util.AssetUtils;
import com.sankuai.erp.domain.support.JsonUtils;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.component.upgrade.UpgradeHelper;
import com.sankuai.erp.sdk.logger.SdkLog;

import rx.Subscriber;

public class LinkageConfigUtil {

    private static final String TAG = "LinkageConfigUtil";
    /**
     * Set right after a dialog is shown and cleared only in that dialog's single button handler,
     * since neither dialog can be cancelled.
     */
    private static boolean dialogShowing = false;

    /**
     * 获取本地配置文件的配置
     */
    public static LinkedVersionConfig getLinkedVersionConfig() {
        // Reads and deserializes the asset again on each call; getLinkedVersion treats a null
        // result as version 0.
        String config = AssetUtils.readAssetFile(PosApplication.getInstance(), "linkageconfig.json");
        return JsonUtils.fromJson(config, LinkedVersionConfig.class);
    }

    /**
     * 返回本地联动服的配置的版本号，若为空，默认返回0
     */
    public static int getLinkedVersion() {
        // Calls getLinkedVersionConfig twice, so when a config exists the asset is read and parsed
        // twice.
        return getLinkedVersionConfig() != null ? getLinkedVersionConfig().getVersion() : 0;
    }

    /**
     * Dialog提示升级
     */
    public static void showUpgradeDialog(String upgradeUrl, String content) {
        final FragmentActivity activity = PosApplication.getCurrentFragmentActivity();
        // Refuses when there is no live FragmentActivity, a dialog from this class is already
        // open, or an upgrade is already running; each of these cases only logs.
        if (isActivityUnavailable(activity) || dialogShowing || UpgradeHelper.isUpgrading) {
            SdkLog.error(TAG, "当前Activity为NUll或者不是FragmentActivity，无法执行UpdateHelper.startUpdate，showUpgradeDialog()失败");
        } else if (!TextUtils.isEmpty(upgradeUrl)&& !TextUtils.isEmpty(content)) {
            // Reached only when both the URL and the message are non-empty.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("版本不兼容");
            builder.setMessage(content);
            builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                @SuppressLint("InflateParams")
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (null != dialog) {
                        dialogShowing = false;
                        dialog.dismiss();
                    }
                    // Runs even if dialog was null, using the activity captured when the dialog
                    // was built.
                    UpgradeHelper.startUpdate(activity,upgradeUrl);
                }
            });
            builder.setCancelable(false);
            builder.show();
            // Set after show() so a second call before the button is pressed returns early.
            dialogShowing = true;
        } else {
            Logger2.debug(TAG, "upgrade url or dialog content is null");
        }
    }

    /**
     * Dialog弹框提示降级并重新安装POS
     */
    public static void showDegradeDialog(String content) {
        final Activity activity = PosApplication.getCurrentActivity();
        // Shown only over MainActivity; any other current activity, or an already open dialog,
        // makes the call a silent no-op.
        if (isActivityUnavailable(activity) || !(activity instanceof MainActivity) || dialogShowing) {
            return;
        }
        if (!TextUtils.isEmpty(content)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("安装提示");
            builder.setMessage(content);
            builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                @SuppressLint("InflateParams")
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (null != dialog) {
                        dialogShowing = false;
                        // Finishes the current screen and then reruns the application bootstrap,
                        // but only when dialog is non-null.
                        activity.finish();
                        PosApplication.getInstance().onBootstrap();
                        dialog.dismiss();
                    }
                }
            });
            builder.setCancelable(false);
            builder.show();
            dialogShowing = true;
        } else {
            Logger2.debug(TAG, "degrade url or dialog content is null");
        }
    }

    /**
     * 判断当前activity是否可用
     */
    private static boolean isActivityUnavailable(Activity activity) {
        // A null, finishing or destroyed activity is treated as unable to host a dialog.
        return null == activity || activity.isFinishing() || activity.isDestroyed();
    }


    public static void fetchWaiterQrCode(int appID, ResponseCallback<WaiterQrcodeResponse> callback) {
        // Passes appID and a fixed 1 to the service, applies the shared schedulers transformer,
        // and forwards errors and non-null responses to callback, which must therefore be
        // non-null.
        CashierComponentHolder.getComponent().getApiService().getWaiterDownloadQrCodeUrl(appID, 1)
                .compose(RxTransformers.<WaiterQrcodeResponse>applySchedulers())
                .subscribe(new Subscriber<WaiterQrcodeResponse>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e);
                    }

                    @Override
                    public void onNext(WaiterQrcodeResponse response) {
                        handleResponse(response);
                    }

                    public void handleResponse(WaiterQrcodeResponse response) {
                        // A null response is dropped, so callback gets neither onSuccess nor
                        // onError for it.
                        if (null != response) {
                            callback.onSuccess(response);
                        }
                    }
                });
    }


    /**
     * @return 获取升级弹窗内容
     */
    public static String getUpgradeContent() {
        return PosApplication.getInstance().getResources().getString(R.string.linkage_upgrade_content);
    }

    /**
     * @return 获取安装提示弹窗的内容
     */
    public static String getDegradeContent(String degradeUrl) {
        // Stays empty for a null or empty URL, which makes showDegradeDialog only log.
        String degradeContent = "";
        if (!TextUtils.isEmpty(degradeUrl)) {
            String versionName = parseVersionName(degradeUrl);
            // Fills the string resource with the parsed name, e.g. "120:2.3.0" supplies "2.3.0".
            degradeContent = PosApplication.getInstance().getResources().getString(R.string.linkage_degrade_content, versionName);
        }
        return degradeContent;
    }

    /**
     * @param stringUrl 格式：version_code:version_name
     * @return 解析version_code版本号
     */
    public static int parseVersionCode(String stringUrl) {
        try {
            if (!TextUtils.isEmpty(stringUrl)) {
                String[] verCodeName = stringUrl.split(":");
                // Only a two-part split counts: "120:2.3.0" returns 120, "1:2:3" or "120" returns
                // 0, and "x:2.3.0" throws NumberFormatException, which is logged before 0 is
                // returned.
                if (verCodeName.length == 2) {
                    return Integer.parseInt(verCodeName[0]);
                }
            }
        } catch (NumberFormatException exception) {
            Logger2.error(TAG, exception);
        }
        return 0;
    }

    /**
     * 解析下载链接中的versionName
     *
     * @param stringUrl 格式：version_code:version_name
     * @return version_name
     */
    public static String parseVersionName(String stringUrl) {
        try {
            if (!TextUtils.isEmpty(stringUrl)) {
                String[] verCodeName = stringUrl.split(":");
                if (verCodeName.length == 2) {
                    return verCodeName[1];
                }
            }
        } catch (NumberFormatException exception) {
            Logger2.error(TAG, exception);
        }
        // Input that does not split into two parts comes back unchanged, e.g. "2.3.0" or "120:"
        // (split drops the trailing empty part), as do null and empty.
        return stringUrl;
    }
}
