/*
 * Gets a service interface's implementation from the shared ApiManager instance.
 */
package com.sankuai.erp.component.stock.http;

import com.sankuai.erp.sdk.netframework.ApiManager;

/**
 * 获取接口实现类
 */
public class ApiServiceFactory {

    public static <T> T create(Class<T> service) {
        return ApiManager.getInstance().getApi2(service);
    }
}
