/*
 * Declares a Retrofit GET call for the CRM permissions endpoint, whose response body wraps a list
 * of strings.
 */
package com.sankuai.erp.module.vip.http.home.api;

import com.sankuai.erp.module.vip.http.helper.ApiResponse;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;

import java.util.List;

/**
 * Description 权限接口
 */
public interface ApiPermissionConfig {
    @GET("/api/v1/crm/permissions")
    Call<ApiResponse<List<String>>> call();
}
