/*
 * Declares the HTTP endpoints of the scan-code pay backend, each returning a Call wrapping an
 * ApiResponse. A trade number is fetched first and then used as the path key to poll or cancel a
 * payment. Discount and coupon refunds send their identifiers as query parameters, and the
 * member-card refund takes no arguments.
 */
package com.sankuai.paycenter.scancode.intf;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.DELETE;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.PUT;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.paycenter.scancode.param.CouponRefundResultBean;
import com.sankuai.paycenter.scancode.param.DiscountRefundResultBean;
import com.sankuai.paycenter.scancode.param.PayBody;
import com.sankuai.paycenter.scancode.param.PayQuickPayBody;
import com.sankuai.erp.domain.pay.PayStatus;

/**
 * The two PUT methods share one path and differ only in the Java type of their body; both body
 * classes declare the same fields and JSON keys.
 */
public interface PayService {
    /**
     * Header line attached to the JSON endpoints. The GET, DELETE and member-card refund calls do
     * not carry it.
     */
    String CONTENT_TYPE_JSON = "Content-Type: application/json";

    //获取交易号
    @GET("/api/v1/pay/tradeno")
    Call<ApiResponse<String>> getTradeNo();

    //支付
    @Headers(CONTENT_TYPE_JSON)
    @PUT("/api/v1/pay")
    Call<ApiResponse<PayStatus>> payOnline(@Body PayBody payBody);

    /**
     * Same path and header as payOnline, with a PayQuickPayBody sent instead of a PayBody.
     */
    @Headers(CONTENT_TYPE_JSON)
    @PUT("/api/v1/pay")
    Call<ApiResponse<PayStatus>> quickPayOnline(@Body PayQuickPayBody payQuickPayBody);

    // 轮询支付结果
    @GET("/api/v1/pay/result/tradeno/{tradeNo}")
    Call<ApiResponse<PayStatus>> getPayStatus(@Path("tradeNo") String tradeNo);

    // 取消支付
    @DELETE("/api/v1/pay/cancel/tradeno/{tradeNo}")
    Call<ApiResponse<Boolean>> cancelPay(@Path("tradeNo")String tradeNo);

    // 折扣核销退款
    @Headers(CONTENT_TYPE_JSON)
    @POST("api/v1/discount/maiton/refund")
    Call<ApiResponse<DiscountRefundResultBean>> discountRefund(@Query("dpOrderCode") String orderCode, @Query("tradeNo") String tradeNum);

    // 优惠券退款
    @Headers(CONTENT_TYPE_JSON)
    @POST("/api/v1/discount/coupon/revoke")
    Call<ApiResponse<CouponRefundResultBean>> couponRefund(@Query("couponCode") String couponCode, @Query("tradeNo") String tradeNum);

    // 会员卡退款
    @POST("/api/v1/crm/refund")
    Call<ApiResponse<CouponRefundResultBean>> vipRefund();
}
