/*
 * Declares the GET for the member permissions granted, returned as a list of strings.
 */
package com.sankuai.erp.component.vip.http.home.api;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;

import java.util.List;

/**
 * 会员权限
 */
public interface ApiPermissionConfig {

    @GET("/api/v1/crm/permissions")
    Call<ApiResponse<List<String>>> call();
}
