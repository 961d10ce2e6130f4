/*
 * Declares a Retrofit GET call to the follow-customers display endpoint, answered with a wrapped
 * Boolean.
 */
package com.sankuai.erp.module.vip.http.home.api;

import com.sankuai.erp.module.vip.http.helper.ApiResponse;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;

public interface ApiPreConfig {

    @GET("/api/v1/crm/followcustomers/display")
    Call<ApiResponse<Boolean>> call();
}
