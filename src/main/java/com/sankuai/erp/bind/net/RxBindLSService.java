/*
 * Retrofit-style service for the local server's account login, user info update, and POS info
 * calls.
 */
package com.sankuai.erp.bind.net;

import com.sankuai.erp.bind.bean.DeviceInfo;
import com.sankuai.erp.bind.bean.LoginTO;
import com.sankuai.erp.bind.bean.UserTO;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.posruntime.UserInfo;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.POST;

public interface RxBindLSService {
    String CONTENT_TYPE_HEADER = "Content-Type: application/json";

    @Headers(CONTENT_TYPE_HEADER)
    @POST("/account/login")
    rx.Observable<ApiResponse<UserTO>> login(@Body LoginTO loginInfo);

    @Headers(CONTENT_TYPE_HEADER)
    @POST("/account/updateInfo")
    rx.Observable<ApiResponse<Boolean>> updateInfo(@Body UserInfo userInfo);


    /**
     * Returns a DeviceInfo, the type AppConfigUtil.saveDeviceInfo takes to set the local URL,
     * shop, and tenant.
     */
    @GET("/pos/info")
    rx.Observable<ApiResponse<DeviceInfo>> getPosInfo();
}
