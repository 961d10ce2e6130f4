/*
 * Shows two app-wide dialogs on the fragment activity that the application reports as current: a
 * kick-off notice whose only button is rebind, and a network error notice. The kick-off path logs
 * and returns early on a null message, on a missing or destroyed activity, or when either of two
 * fragment tags is reported visible. Its button clears the master-slave binding, logs the user
 * out, re-runs application bootstrap and restarts the app. The network notice goes through a
 * helper that adds a fragment under a fixed tag and accepts any DinnerCommonDialog already there
 * as reusable.
 */
package com.sankuai.erp.cashier.dialog;

import android.app.Dialog;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.sankuai.erp.bind.MasterSlaveHelper;
import com.sankuai.erp.cashier.PosApplication;
import com.sankuai.erp.cashier.R;
import com.sankuai.erp.cashier.WelComeActivity;
import com.sankuai.erp.cashier.util.FragmentUtils;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.widget.dialog.MessageDialog;
import com.sankuai.erp.widget.dialog.RightClickListener;

import java.text.MessageFormat;

public class PosDialogManager {

    /**
     * Fragment tags: the first two are checked before the kick-off dialog is shown, and the third
     * names the network error dialog.
     */
    public static final String TAG_KICK_OFF = "KICK_OFF";

    public static final String TAG_HAS_MASTER_POS = "HasMasterPos";

    public static final String TAG_NETWORK_ERROR = "NETWORK_ERROR";

    private static final String TAG = "ShowDialog";

    /**
     * Created eagerly when the class loads; the private constructor keeps this the only instance.
     */
    private static PosDialogManager instance = new PosDialogManager();

    private PosDialogManager() {
    }

    public static PosDialogManager getInstance() {
        return instance;
    }

    /**
     * msg is only checked for null; its contents are never read.
     */
    public void showKickOffDialog(Message msg) {
        SdkLog.info(TAG, "显示KickOffDialog");
        if (msg == null) {
            SdkLog.error(TAG, "msg == null，显示KickOffDialog失败");
            return;
        }
        FragmentActivity activity = PosApplication.getCurrentFragmentActivity();
        if (activity == null || activity.isDestroyed()) {
            SdkLog.error(TAG, "activity == null，显示KickOffDialog失败");
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // Returns when the helper reports a fragment under either tag as not invisible, so a
        // visible one of those blocks another prompt.
        if (!com.sankuai.erp.platform.util.FragmentUtils.isFragmentInvisible(fragmentManager, TAG_KICK_OFF)
                || !com.sankuai.erp.platform.util.FragmentUtils.isFragmentInvisible(fragmentManager, TAG_HAS_MASTER_POS)) {
            SdkLog.error(TAG, "检测发现不需要显示，显示KickOffDialog失败");
            return;
        }
        // The dialog cannot be cancelled, and its close and left buttons are hidden, so the right
        // button is the only way to leave it.
        MessageDialog.syncMaskHeight()
                .setMessage(BaseApplication.getInstance().getString(R.string.platform_poi_bind_warning))
                .setCancelable(false)
                .setSingleButton(true)
                .setCloseButtonVisible(false)
                .setLeftButtonVisible(false)
                .setRightButtonText(BaseApplication.getInstance().getString(R.string.platform_poi_bind_rebind))
                .setRightClickListener(new RightClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        // The restart is started before dismiss, and both run on the same click.
                        logoutAndRestart();
                        dialog.dismiss();
                    }
                }).create(activity).show();
        SdkLog.debug(TAG, "显示KickOffDialog成功");
    }

    /**
     * Runs in order: clear the bind, tell the user center about the logout, re-run application
     * bootstrap, then restart from the welcome activity.
     */
    private void logoutAndRestart() {
        MasterSlaveHelper.clearBind();
        UserCenter.INSTANCE.onLogout();
        PosApplication.getInstance().onBootstrap();
        WelComeActivity.restartApp();
    }

    public void showNetworkErrorDialog(int days) {
        FragmentActivity activity = PosApplication.getCurrentFragmentActivity();
        // Unlike the kick-off path, this path does not check whether the activity is destroyed.
        if (activity == null) {
            SdkLog.error(TAG, "activity == null，显示NetworkErrorDialog失败");
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // Any value below two, including zero or a negative number, picks the plain hint.
        // Otherwise the count fills the days hint; for example, days = 5 passes the string "5".
        // Passing a string instead of the int keeps MessageFormat from applying number formatting,
        // which would turn 1000 into "1,000".
        final String hint = days < 2 ? BaseApplication.getInstance().getString(R.string.network_disconnect_dialog_hint)
                : MessageFormat.format(BaseApplication.getInstance().getString(R.string.network_disconnect_dialog_days_hint), "" + days);
        // The hint is computed up front as a final local so the provider can capture it.
        // isReusable accepts any DinnerCommonDialog found under TAG_NETWORK_ERROR.
        FragmentUtils.addFragmentIfAbsent(fragmentManager, activity, new FragmentUtils.FragmentProvider() {
            @Override
            public Fragment createFragment() {
                return DinnerCommonDialog.builder()
                        .setTitle("温馨提示")
                        .setContent(hint)
                        .setShowCloseIcon(View.GONE)
                        .setShowConfirm(View.GONE)
                        .setShowCancel(View.VISIBLE)
                        .setCancelText("我知道了")
                        .setCancelListener(new DinnerCommonDialog.CancelListener() {
                            @Override
                            public void onCancel(Dialog dialog, int which) {
                                dialog.dismiss();
                            }
                        }).build();
            }

            @Override
            public boolean isReusable(Fragment fragment) {
                return fragment instanceof DinnerCommonDialog;
            }
        }, TAG_NETWORK_ERROR);
        SdkLog.debug(TAG, "显示NetworkErrorDialog成功");
    }

}
