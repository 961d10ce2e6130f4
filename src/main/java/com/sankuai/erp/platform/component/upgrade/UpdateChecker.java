/*
 * Decides whether to prompt for an upgrade by reading the UpgradeConfig.hasNewVersion flag, which
 * UpgradeManager.onCheckResult sets; it never contacts a server itself. The core check shows an
 * UpdateDialog when that flag is set and a FragmentManager is available, and reports the result
 * through a CheckCallback. Confirming the dialog starts AppUpdateManager. The other overloads
 * adapt this core path: one maps the results onto an UpdateListener, and one gets the
 * FragmentManager from an Activity and shows a toast on a forced check that finds nothing new.
 * Only the Activity overload reads force.
 */
package com.sankuai.erp.platform.component.upgrade;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.component.upgrade.sdk.AppUpdateManager;
import com.sankuai.erp.platform.util.ToastUtils;

/**
 * 应用升级检查：升级服务告知有新版本（UpgradeConfig.hasNewVersion）时提示升级并交给 AppUpdateManager 下载安装，
 * 否则回调没有新版本
 */
public class UpdateChecker {

    private static final String TAG = "UpdateChecker";

    private static final String DIALOG_TAG = "UpdateDialog";

    private static final String NO_UPDATE_MSG = "当前已是最新版本";

    /**
     * The three results of the core check are: no new version, dialog confirmed and update
     * started, or no FragmentManager to show the dialog on. A cancelled dialog reaches only the
     * UpdateDialog.Listener, not this callback.
     */
    public interface CheckCallback {
        void onNoUpdate();

        void onUpdateStarted();

        void onCheckFailed();
    }

    /**
     * Coarser set of results used by the listener overload. onUpdateDone fires only when there is
     * no new version, because a confirmed dialog maps to nothing here.
     */
    public interface UpdateListener {
        /**
         * 应用已是最新或已完成升级
         */
        void onUpdateDone();

        void onUpdateCancel();

        void onUpdateFail();
    }

    private UpdateChecker() {
    }

    /**
     * The order of checks matters. With no new version the callback gets onNoUpdate even when
     * fragmentManager is null; only after that is a null manager reported as onCheckFailed. Every
     * call to callback and to dialogListener is null-guarded, so either one may be null.
     */
    public static void check(boolean force, FragmentManager fragmentManager, final CheckCallback callback,
                             final UpdateDialog.Listener dialogListener) {
        if (!UpgradeConfig.hasNewVersion) {
            Logger2.info(TAG, "no new version, tenantId: " + UpgradeConfig.tenantId);
            if (callback != null) {
                callback.onNoUpdate();
            }
            return;
        }
        if (fragmentManager == null) {
            if (callback != null) {
                callback.onCheckFailed();
            }
            return;
        }
        // On confirm, the wrapper starts the update and reports onUpdateStarted before it forwards
        // the same event to dialogListener. onCancel and onDismiss are only forwarded.
        UpdateDialog.newInstance(versionMessage(), new UpdateDialog.Listener() {
            @Override
            public void onCancel() {
                if (dialogListener != null) {
                    dialogListener.onCancel();
                }
            }

            @Override
            public void onConfirm(boolean needJumpAppStore) {
                AppUpdateManager.checkForUpdateInContext();
                if (callback != null) {
                    callback.onUpdateStarted();
                }
                if (dialogListener != null) {
                    dialogListener.onConfirm(needJumpAppStore);
                }
            }

            @Override
            public void onDismiss() {
                if (dialogListener != null) {
                    dialogListener.onDismiss();
                }
            }
        }).show(fragmentManager, DIALOG_TAG);
    }

    /**
     * Adapter mapping: onNoUpdate becomes onUpdateDone, onCheckFailed becomes onUpdateFail, and a
     * dialog cancel becomes onUpdateCancel. A confirmed update and a dismiss report nothing to the
     * listener.
     */
    public static void check(boolean force, FragmentManager fragmentManager, final UpdateListener listener) {
        check(force, fragmentManager, new CheckCallback() {
            @Override
            public void onNoUpdate() {
                if (listener != null) {
                    listener.onUpdateDone();
                }
            }

            @Override
            public void onUpdateStarted() {
            }

            @Override
            public void onCheckFailed() {
                if (listener != null) {
                    listener.onUpdateFail();
                }
            }
        }, new UpdateDialog.Listener() {
            @Override
            public void onCancel() {
                if (listener != null) {
                    listener.onUpdateCancel();
                }
            }

            @Override
            public void onConfirm(boolean needJumpAppStore) {
            }

            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * 手动检查（设置页、个人中心）
     */
    public static void check(final boolean force, Activity activity) {
        // An Activity that is not a FragmentActivity yields a null manager. When a new version
        // exists, the core check then reports onCheckFailed, which this overload ignores, so no
        // dialog appears.
        FragmentManager fragmentManager = activity instanceof FragmentActivity
                ? ((FragmentActivity) activity).getSupportFragmentManager() : null;
        // Passing null for the dialog listener is allowed because the core check null-guards every
        // use of it.
        check(force, fragmentManager, new CheckCallback() {
            @Override
            public void onNoUpdate() {
                // 手动检查没有新版本时告知用户
                if (force) {
                    ToastUtils.show(NO_UPDATE_MSG);
                }
            }

            @Override
            public void onUpdateStarted() {
            }

            @Override
            public void onCheckFailed() {
            }
        }, null);
    }

    /**
     * Delegates directly to check(force, activity) and adds no logic of its own.
     */
    public static void checkUpdate(boolean force, Activity activity) {
        check(force, activity);
    }

    /**
     * A null versionPrefix is treated as empty, so the prompt starts with the space and the
     * question; otherwise the prefix comes first.
     */
    private static String versionMessage() {
        String prefix = UpgradeConfig.versionPrefix == null ? "" : UpgradeConfig.versionPrefix;
        return prefix + " 有新版本，是否升级？";
    }
}
