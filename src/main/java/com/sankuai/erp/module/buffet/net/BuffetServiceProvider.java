/*
 * Hands out the two buffet service interfaces from the shared ApiManager, the cloud one through
 * its cloud ERP API and the local one through getApi2, asking the manager again on each call.
 */
package com.sankuai.erp.module.buffet.net;

import com.sankuai.erp.sdk.netframework.ApiManager;

/**
 * 本地服务提供，用于获取简单场景服务
 */
public class BuffetServiceProvider {

    /**
     * 获取云端服务，仅用于简单场景使用
     */
    public static RxBuffetCloudService getCloudService() {
        return ApiManager.getInstance().getCloudErpApi(RxBuffetCloudService.class);
    }

    /**
     * 获取本地服务，仅用于简单场景使用
     */
    public static RxBuffetLocalService getLocalService() {
        return ApiManager.getInstance().getApi2(RxBuffetLocalService.class);
    }
}
