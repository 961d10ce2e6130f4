/*
 * Retrofit-style service that fetches a device id and posts serial number info for the multi-brand
 * merchant endpoint.
 */
package com.sankuai.erp.bind.net;

import com.sankuai.erp.bind.brand.SnInfo;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;

public interface RxBindPlatformService {

    @GET("/api/v1/devices/id")
    rx.Observable<ApiResponse<Integer>> getDeviceId();


    @POST("/api/v2/multibrand/merchant/sn")
    rx.Observable<ApiResponse<String>> multibrandSN(@Body SnInfo snInfo);

}
