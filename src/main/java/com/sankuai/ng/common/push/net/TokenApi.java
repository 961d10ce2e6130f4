package com.sankuai.ng.common.push.net;

import com.google.gson.JsonObject;
import com.sankuai.ng.common.network.ApiResponse2;
import com.sankuai.ng.common.network.ServiceName;
import com.sankuai.ng.retrofit2.http.Body;
import com.sankuai.ng.retrofit2.http.HTTP;
import com.sankuai.ng.retrofit2.http.POST;

import io.reactivex.Observable;

/**
 * Description: token 设备绑定api
 *
 */
@ServiceName("rmsAPI")
public interface TokenApi {
    /**
     * 推送token绑定
     *
     * @param tokenBindRequest 请求参数
     * @return 设备绑定结果
     */
    @POST("/api/v1/pushes/bind-token")
    Observable<ApiResponse2<JsonObject>> bindToken(@Body TokenBindRequest tokenBindRequest);

    /**
     * 解绑推送token接口
     *
     * @param tokenBindRequest 设备信息
     * @return 解绑结果
     */
    @HTTP(value = "DELETE", path = "/api/v1/pushes/unbind-token", hasBody = true)
    Observable<ApiResponse2<JsonObject>> unbindToken(@Body TokenBindRequest tokenBindRequest);
}
