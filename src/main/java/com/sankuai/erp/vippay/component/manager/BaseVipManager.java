/*
 * Base for managers, holding one lazily created loading dialog per manager instance. It also has a
 * network and permission check that reports problems by toast rather than through a callback, for
 * flows that have no callback to notify.
 */
package com.sankuai.erp.vippay.component.manager;

import android.content.Context;

import com.sankuai.erp.component.vippay.constant.ErrorCodeEnum;
import com.sankuai.erp.component.vippay.util.NetworkUtils;
import com.sankuai.erp.component.vippay.util.VipPayInitializer;
import com.sankuai.erp.component.vippay.util.VipPermissionHelper;
import com.sankuai.erp.vippay.common.LoadingDialog2;
import com.sankuai.erp.vippay.util.ToastUtil;

public class BaseVipManager {
    /**
     * Stays null until the first showLoading, then is reused for the rest of this manager's life.
     */
    protected LoadingDialog2 loadingDialog;


    /**
     * The first call binds the dialog to the context it receives. Later calls only replace the
     * message, even when a different context is passed.
     */
    protected void showLoading(Context context, String message) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(context, message);
        } else {
            loadingDialog.updateMessage(message);
        }
        loadingDialog.show();
    }

    /**
     * Does nothing if showLoading was never called.
     */
    protected void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 检查网络和权限, 正常情况返回true，网络异常和权限异常时返回false
     */
    protected static boolean checkNetAndPermission(Context context) {

        // Same network rule as VipPayCenter.checkNetworkAndPermission: either context reporting no
        // connection fails the check, and null contexts are skipped.
        boolean isNoNetwork = (context != null && !NetworkUtils.isNetworkConnected(context)) ||
                (VipPayInitializer.getAppContext() != null && !NetworkUtils.isNetworkConnected(VipPayInitializer.getAppContext()));
        if (isNoNetwork) {
            ToastUtil.showToast(ErrorCodeEnum.ERROR_POS_VIPPAYAY_NO_NET.desc());
            return false;
        }

        if (!VipPermissionHelper.getInstance().hasCashPermission()) {
            ToastUtil.showToast(ErrorCodeEnum.ERROR_POS_VIPPAY_NO_PERMISSION.desc());
            return false;
        }

        return true;
    }
}
