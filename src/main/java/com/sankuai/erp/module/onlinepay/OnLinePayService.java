/*
 * Declares the HTTP endpoints for online payment: submit a payment, query its status, cancel it
 * and request a trade number, each returning its result wrapped in ApiResponse.
 */
package com.sankuai.erp.module.onlinepay;

import com.sankuai.erp.module.vip.http.helper.ApiResponse;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.DELETE;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.PUT;
import com.sankuai.meituan.retrofit2.http.Path;

public interface OnLinePayService {

    /**
     * Sends the whole PayBody as JSON, using the keys set by its SerializedName annotations.
     */
    @PUT("/api/v1/pay")
    @Headers({"Content-Type: application/json"})
    Call<ApiResponse<PayStatus>> payOnline(@Body PayBody orderId);

    /**
     * tradeNo is placed into the URL path, so the status and cancel calls each address a single
     * trade.
     */
    @GET("/api/v1/pay/result/tradeno/{tradeNo}")
    Call<ApiResponse<PayStatus>> getPayStatus(@Path("tradeNo") String tradeNo);

    @DELETE("/api/v1/pay/cancel/tradeno/{tradeNo}")
    Call<ApiResponse<Boolean>> cancelPay(@Path("tradeNo") String tradeNo);

    @GET("/api/v1/pay/tradeno")
    Call<ApiResponse<String>> getTradeNo();
}
