/*
 * Declares one Retrofit-style GET call to the local service's system endpoint, returned as an
 * RxJava 2 Flowable emitting an ApiResponse that wraps SystemInfoTO.
 */
package com.sankuai.erp.setting.personalcenter;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.meituan.retrofit2.http.GET;

import io.reactivex.Flowable;

public interface LocalServerVersionApi {
    /**
     * 获取本地服务的系统信息
     *
     * @return {@link com.sankuai.erp.common.http.ApiResponse<com.sankuai.erp.setting.personalcenter.SystemInfoTO>}
     */
    @GET("/api/v1/pos/system")
    Flowable<ApiResponse<SystemInfoTO>> getLocalServerInfo();
}
