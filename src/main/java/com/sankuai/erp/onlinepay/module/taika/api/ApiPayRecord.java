package com.sankuai.erp.onlinepay.module.taika.api;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.onlinepay.module.taika.bean.result.ResultPayRecord;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.List;
import java.util.Map;

/**
 * Pay模块相关接口
 */

public interface ApiPayRecord {

  /**
   * 查询支付记录
   */
  @GET("/api/v1/pay/orders/status/{status}") Call<ApiResponse<List<ResultPayRecord>>> call(
      @Path("status") int status, @QueryMap Map<String, String> parameter);
}
