/*
 * Retrofit GET for a token wrapped in ApiResponse; no request is sent until the returned Call
 * runs.
 */
package com.sankuai.erp.module.vip.http.token;

import com.sankuai.erp.platform.component.net.base.ApiResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface TokenApi {
    /**
     * 获取token
     */
    @GET("/api/v1/signature/token")
    Call<ApiResponse<String>> fetchToken();
}
