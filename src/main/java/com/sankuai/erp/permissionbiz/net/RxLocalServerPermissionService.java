/*
 * Retrofit-style API declaring the account login call, a POST to /account/login that returns an
 * Observable of ApiResponse<LoginResult>; PermissionApiHolder obtains instances through
 * HttpCore.getApi.
 */
package com.sankuai.erp.permissionbiz.net;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.permissionbiz.bean.LoginRequest;
import com.sankuai.erp.permissionbiz.bean.LoginResult;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.POST;

import io.reactivex.Observable;

public interface RxLocalServerPermissionService {
    public static final String contentTypeJson = "Content-Type: application/json";

    /**
     * Marks the LoginRequest body as JSON for this call.
     */
    @Headers(contentTypeJson)
    @POST("/account/login")
    Observable<ApiResponse<LoginResult>> login(@Body LoginRequest request);
}
