/*
 * Declares the local-service calls to read an order, place a dinner order and check out.
 * getOrderInfo and placeDinnerOrder answer a bare OrderInfoRespThrift, while both checkout calls
 * answer an ApiResponse wrapping OrderResultTO, so callers unwrap the two groups differently.
 * Every write sends bus_uuid as a header, but getOrderInfo takes only the order id. isFastHold
 * travels as a query parameter, not inside the Thrift body.
 */
package com.sankuai.erp.framework.service.http;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.sjst.ls.to.checkout.CheckoutTOThrift;
import com.sankuai.sjst.ls.to.checkout.OrderResultTO;
import com.sankuai.sjst.ls.to.order.DinnerPlaceOrderTOThrift;
import com.sankuai.sjst.ls.to.order.OrderInfoRespThrift;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

/**
 * 订单、结账 Thrift API
 */
public interface CheckoutThriftApi {

    /**
     * 订单信息：本地服务以 compact 协议返回订单、已下单的菜品与支付
     */
    @GET("/api/v2/pos/order/infoThrift")
    Call<OrderInfoRespThrift> getOrderInfo(@Query("orderId") String orderId);

    /**
     * 正餐下单；isFastHold 为下单并结账（收银端用返回的订单信息去结账）。本地服务把暂存的菜品与优惠加入订单，isFastHold 时返回订单信息
     */
    @POST("/api/v2/dinner/dish/orderingThrift")
    Call<OrderInfoRespThrift> placeDinnerOrder(@Body DinnerPlaceOrderTOThrift placeOrder, @Query("isFastHold") boolean isFastHold,
                                               @Header("bus_uuid") String busUuid);

    /**
     * 正餐、快餐结账（ApiFactory.getCheckoutApi，JSON）：本地服务读 JSON 的结账单，以 RestResponse 返回结账后的订单
     * （正餐 v4 的错误以 Thrift 返回，故用 v2）
     */
    @POST("/api/v2/pos/order/dinnerCheckout")
    Call<ApiResponse<OrderResultTO>> checkoutDinner(@Body CheckoutTOThrift checkout, @Header("bus_uuid") String busUuid);

    /**
     * Same body, header and response type as checkoutDinner, but posted to the v4 snack path
     * rather than a v2 path.
     */
    @POST("/api/v4/pos/order/snackCheckout")
    Call<ApiResponse<OrderResultTO>> checkoutSnack(@Body CheckoutTOThrift checkout, @Header("bus_uuid") String busUuid);
}
