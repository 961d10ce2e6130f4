/*
 * Runs a configuration download while a progress dialog is shown over the current Activity. A
 * one-element array holds the dialog, so the dismiss listener and the load callback share it.
 * Dismissing clears the slot, and refreshProgress and finishEnvInfo then log instead of touching
 * the dialog. On success the env config is applied, a master-config change goes to all channels,
 * the dialog is finished, and the takeout flag is saved to the user habit table. On error the
 * dialog is finished with the throwable.
 */
package com.sankuai.erp.cashier.submenu;

import android.content.DialogInterface;

import com.sankuai.erp.cashier.PosApplication;
import com.sankuai.erp.cashier.component.weidget.EnvSyncDialog;
import com.sankuai.erp.cashier.configupdate.ConfigUpdateHelper;
import com.sankuai.erp.cashier.data.ConfigChangeSender;
import com.sankuai.erp.cashier.solaire.SolaireInfo;
import com.sankuai.erp.cashier.solaire.SolaireHelper;
import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.configcenter.to.EnvDataTO;
import com.sankuai.erp.component.configdownload.ConfigDownloadManager;
import com.sankuai.erp.kit.socketio.ChannelEnum;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.text.MessageFormat;

/**
 * SubMenuHelper：子菜单的配置更新，带进度弹窗
 */
public class SubMenuConfigUpdater {
    private static final String TAG = "SubMenuHelper";

    public static void updateConfig() {
        // Without a current Activity there is nothing to attach the dialog to, so it logs and
        // returns before any dialog or download.
        if (PosApplication.getCurrentActivity() == null) {
            SdkLog.error(TAG, "无法取到当前Activity，SubMenuHelper#update()无法继续");
            return;
        }

        // 弹窗关闭后置空，回调中据此判断是否还能更新弹窗
        EnvSyncDialog[] dialogRef = {new EnvSyncDialog(PosApplication.getCurrentActivity())};
        // The dialog is shown before the load starts, so the earliest progress callbacks find a
        // live dialog.
        dialogRef[0].show();
        dialogRef[0].addOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // An array slot is used because anonymous classes may capture only effectively
                // final locals; the array reference stays final while its element can be cleared.
                dialogRef[0] = null;
            }
        });
        ConfigDownloadManager.LoadCallback<EnvDataTO> loadCallback = new ConfigDownloadManager.LoadCallback<EnvDataTO>() {
            @Override
            public void onSuccess2(EnvDataTO envDataTO) {
                //配置更新成功
                Logger2.trace(TAG, "- 配置更新成功 onSuccess");
                // Order here: apply the config, broadcast the change on ChannelEnum.ALL, then
                // finish the dialog as successful. The habit-table save runs after the dialog is
                // already finished.
                ConfigUpdateHelper.applyEnvConfig(envDataTO);
                ConfigChangeSender.sendMasterConfigChange(ChannelEnum.ALL);
                finishEnvInfo(dialogRef[0], true, null);

                // The takeout flag is read from ConfigCenter after applyEnvConfig has run, set on
                // the SolaireInfo singleton, and persisted.
                SolaireInfo solaireInfo = SolaireInfo.getInstance().setErpOpenWaimai(
                        ConfigCenter.getBusinessConfigService().isSupportMTTakeout());
                SolaireHelper.saveUserHabitTable(solaireInfo);
            }

            @Override
            public void onProgress(String section, int progress) {
                Logger2.trace(TAG, "- 配置更新进度 onProgress " + progress);
                // The progress value is forwarded unchanged; once the dialog has been dismissed it
                // is only logged.
                refreshProgress(dialogRef[0], progress);
            }

            @Override
            public void onError3(Throwable e) {
                // If the throwable has no message, string concatenation logs the text "null".
                Logger2.trace(TAG, "- 配置更新异常, " + e.getMessage());
                finishEnvInfo(dialogRef[0], false, e);
            }
        };

        // updateConfig returns after starting the load; results reach the dialog only through
        // loadCallback.
        ConfigDownloadManager
                .getInstance(PosApplication.getInstance())
                .loadConfigAsync(loadCallback);
    }


    /**
     * Null-guarded because the dismiss listener may already have cleared the dialog slot.
     */
    private static void refreshProgress(EnvSyncDialog syncDialog, int progress) {
        if (syncDialog != null) {
            syncDialog.sendProgress(progress);
        } else {
            SdkLog.error(TAG, MessageFormat.format("refreshProgress syncDataFragmentDialog 为空 : {0}", progress));
        }
    }

    /**
     * Same null guard as refreshProgress; after dismissal the outcome is only logged.
     */
    private static void finishEnvInfo(EnvSyncDialog syncDialog, boolean isSuccess, Throwable throwable) {
        if (syncDialog != null) {
            syncDialog.onEnvFinished(isSuccess, throwable);
        } else {
            SdkLog.error(TAG, MessageFormat.format("finishEnvInfo syncDataFragmentDialog 为空 : {0}", isSuccess));
        }
    }

}
