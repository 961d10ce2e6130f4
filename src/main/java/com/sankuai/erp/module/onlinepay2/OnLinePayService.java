/*
 * Declares the pay endpoints as Retrofit-style calls, each returning an ApiResponse envelope. They
 * fetch a trade number, submit a payment body as JSON via PUT, cancel by trade number via DELETE,
 * and read a payment's status by trade number.
 */
package com.sankuai.erp.module.onlinepay2;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.domain.pay.PayStatus;
import com.sankuai.erp.module.onlinepay.PayBody;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.DELETE;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.PUT;
import com.sankuai.meituan.retrofit2.http.Path;

/**
 * The trade number returned by getTradeNo is the path key for cancelPay and getPayStatus.
 */
public interface OnLinePayService {

  /**
   * 获取交易流水号
   */
  @GET("/api/v1/pay/tradeno")
  Call<ApiResponse<String>> getTradeNo();

  /**
   * 支付
   */
  @Headers("Content-Type: application/json")
  @PUT("/api/v1/pay")
  Call<ApiResponse<PayStatus>> payOnline(@Body PayBody payBody);

  /**
   * 取消支付
   */
  @DELETE("/api/v1/pay/cancel/tradeno/{tradeNo}")
  Call<ApiResponse<Boolean>> cancelPay(
      @Path("tradeNo") String tradeNo);

  /**
   * 获取支付结果
   */
  @GET("/api/v1/pay/result/tradeno/{tradeNo}")
  Call<ApiResponse<PayStatus>> getPayStatus(
      @Path("tradeNo") String tradeNo);
}
