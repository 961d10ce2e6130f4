/*
 * Process-wide singleton that configures the shared HttpCore client and hands out the permission
 * API proxy. init is meant to run before getService, which creates the proxy from HttpCore on its
 * first call and then keeps returning that cached instance.
 */
package com.sankuai.erp.permissionbiz.net;

import com.sankuai.erp.sdk.lshttp.HttpCore;
import com.sankuai.erp.sdk.lshttp.interceptor.CommonHeader;
import com.sankuai.erp.sdk.lshttp.interceptor.CommonParams;

public class PermissionApiHolder {
    private static PermissionApiHolder instance = new PermissionApiHolder();

    private RxLocalServerPermissionService service;

    private PermissionApiHolder() {

    }

    public static PermissionApiHolder getInstance() {
        return instance;
    }

    /**
     * Chains params and headers onto HttpCore before calling its init; calling it again
     * reconfigures HttpCore but does not rebuild a service that is already cached.
     */
    public void init(CommonHeader commonHeader, CommonParams commonParams) {
        HttpCore.ins().setHttpParams(commonParams).setHttpHeader(commonHeader).init();
    }


    public RxLocalServerPermissionService getService() {
        if (service == null) {
            synchronized (PermissionApiHolder.class) {
                if (service == null) {
                    service = HttpCore.ins().getApi(RxLocalServerPermissionService.class);
                }
            }
        }
        return service;
    }
}
