/*
 * Process-wide cache of the current user's permissions, backed by an asynchronous query.
 * hasPermission answers from the cached PermissionInfo and, at most once per minute, starts a
 * refresh whose reply replaces the cache later, so each check reflects an earlier refresh. The
 * check and the reply handler both lock the singleton instance.
 */
package com.sankuai.erp.component.bosshd.permission;

import com.sankuai.erp.component.bosshd.netclient.ApiClient;
import com.sankuai.erp.component.bosshd.netclient.BossApiResponse;
import com.sankuai.erp.component.bosshd.netclient.HeaderParamsHelper;
import com.sankuai.erp.sdk.logger.SdkLog;

import rx.Subscriber;

/**
 * 权限中心
 */
public class PermissionCenter {
    /**
     * Minimum gap of 60,000 ms between refreshes started by hasPermission.
     */
    private static final long CACHE_INTERVAL_MS = 60 * 1000;
    /**
     * Starts at 0, so the first hasPermission call always starts a refresh. Calling
     * refreshPermission directly does not update it.
     */
    private long lastRefreshTime = 0;
    private static class SingletonHolder {
        private static final PermissionCenter INSTANCE = new PermissionCenter();
    }

    public static PermissionCenter getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Stays null until a successful reply arrives, and while it is null every non-empty check
     * returns false.
     */
    private PermissionInfo permissionInfo;

    //调用接口，刷新权限信息
    public void refreshPermission() {
        ApiClient.INSTANCE.getBossApi()
                .queryPermission(HeaderParamsHelper.INSTANCE.getPoiId())
                .subscribeOn(rx.schedulers.Schedulers.io())//指定工作线程
                .subscribe(new Subscriber() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Errors are only logged, so the permissions already cached stay in
                        // effect.
                        SdkLog.info("PermissionCenter", "--" + throwable);

                    }

                    @Override
                    public void onNext(Object response) {
                        onPermissionResponse((BossApiResponse<PermissionInfo>) response);
                    }

                    /**
                     * 处理权限查询结果
                     * @param response 权限查询返回值
                     */
                    public void onPermissionResponse(BossApiResponse<PermissionInfo> response) {
                        SdkLog.info("PermissionCenter", "--" + response);
                        synchronized (PermissionCenter.this) {
                            // An unsuccessful reply, or one without data, clears the cache. That
                            // denies all non-empty checks until a later good reply.
                            if (null == response
                                    || !response.isSuccess()
                                    || null == response.getData()) {
                                permissionInfo = null;
                            }else{
                                permissionInfo = response.getData();
                            }
                        }

                    }
                });
    }
    //判空之后得到结果
    public synchronized boolean hasPermission(String[] permissionCodeArray) {
        boolean res = checkPermission(permissionCodeArray);
        long now = System.currentTimeMillis();
        // The result is taken before the refresh, so the first call after startup returns false
        // for any non-empty code list. For example, after a refresh at 10,000 ms, a call at 40,000
        // ms skips refreshing and a call at 70,000 ms starts another.
        if (now - lastRefreshTime >= CACHE_INTERVAL_MS) {
            lastRefreshTime = now;
            refreshPermission();
        }
        return res;
    }

    /**
     * Null or empty lists pass, and admin accounts pass everything. Otherwise one matching code is
     * enough: asking for {"2301","2303"} with cached codes ["2303"] returns true.
     */
    private boolean checkPermission(String[] permissionCodeArray) {
        if (null == permissionCodeArray) {
            return true;
        } else if (permissionCodeArray.length == 0) {
            return true;
        } else if (null == permissionInfo) {
            return false;
        } else if (permissionInfo.adminAccount) {
            return true;
        } else if (null == permissionInfo.permissionCodes) {
            return false;
        }
        for (String permissionCode : permissionCodeArray) {
            if (permissionInfo.permissionCodes.contains(permissionCode)) {
                return true;
            }
        }
        return false;
    }
}
