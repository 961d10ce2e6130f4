/*
 * Caches the permission codes fetched through VipInfoApiImpl and answers whether cash is allowed,
 * choosing the code by CRM version. The list and the last-request time are static and shared. A
 * fetch starts at most once per 3000 ms unless nothing is cached yet, and its success callback
 * replaces the list.
 */
package com.sankuai.erp.component.vippay.util;

import android.os.SystemClock;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.vippay.model.vipinfo.VipInfoApiImpl;
import com.sankuai.erp.sdk.config.UserInfoManager;
import com.sankuai.erp.sdk.http2.ApiCallback;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.util.List;

public class VipPermissionHelper {
    private static volatile VipPermissionHelper instance;
    private VipInfoApiImpl vipInfo = new VipInfoApiImpl();
    public static final String PERMISSION_CASH = "CASH";
    public static final String PERMISSION_CODE_1911 = "1911";
    private static List<String> permissions;
    public static final long REFRESH_INTERVAL_MS = 3000;
    private static long lastRefreshTime;

    private VipPermissionHelper() {

    }

    /**
     * Double-checked locking on the volatile field creates a single instance lazily.
     */
    public static VipPermissionHelper getInstance() {
        if (instance == null) {
            synchronized (VipPermissionHelper.class) {
                if (instance == null) {
                    instance = new VipPermissionHelper();
                }
            }
        }
        return instance;
    }

    public synchronized boolean hasCashPermission() {
        // The answer uses the list cached at this moment; a fetch started here only affects
        // answers after its callback has stored a response.
        refreshPermissions();

        if (permissions == null) {
            return false;
        }

        boolean hasPermission;

        boolean isVersionOne = UserInfoManager.getInstance().isCrmVersionOne();
        // Version-one accounts need code 1911; others need CASH.
        if (isVersionOne) {
            hasPermission = this.permissions.contains(PERMISSION_CODE_1911);
        } else {
            hasPermission = this.permissions.contains(PERMISSION_CASH);
        }
        return hasPermission;
    }

    public void refreshPermissions() {
        if (permissions == null
                || (SystemClock.elapsedRealtime() - lastRefreshTime) >= REFRESH_INTERVAL_MS) {
            // The time is stamped before the request, so even a failing fetch is retried at most
            // once per interval. For example, a call 1000 ms after a failure sends nothing.
            lastRefreshTime = SystemClock.elapsedRealtime();
            vipInfo.queryVipPermission(new ApiCallback<List<String>>() {
                @Override
                protected void onSuccess(List<String> response) {
                    permissions = response;
                }

                @Override
                protected void onError(ApiException e) {
                    // On error the previous list, or null, stays in place.
                    SdkLog.info("VipPermissionHelper", "refreshPermission fail " + e.getErrorMsg());
                }

            });
        }
    }

}
