/*
 * Retrofit declaration for a GET of the pay configuration, sending each map entry as a query
 * parameter and decoding the body as an ApiResponse wrapping ResultPayConfig.
 */
package com.sankuai.erp.onlinepay.module.taika.api;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.onlinepay.module.taika.bean.result.ResultPayConfig;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.Map;

public interface ApiPayConfig {

  @GET("/api/v1/pay/payConfig")
  Call<ApiResponse<ResultPayConfig>> call(@QueryMap Map<String, String> parameter);
}
