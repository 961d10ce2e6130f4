/*
 * Declares the local-service order calls: place, hold, fetch, delete, revoke, print pre-bill,
 * change customers, update and check out. Each call's result is wrapped in ApiResponse. Most
 * writes send bus_uuid as a header. getDeccaPayOrderList, getOrderBase, deleteSnackOrder,
 * checkIsOrderChanged and getOrderInfo send no bus_uuid header. Several calls carry orderVersion
 * beside orderId, and checkIsOrderChanged compares that version with the stored order.
 * updateOrder, checkoutDinner and checkoutSnack all take the same OrderCheckoutTO, so one built
 * body can be synced and then checked out.
 */
package com.sankuai.erp.framework.service.http;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.framework.service.to.DeccaPayOrdersTO;
import com.sankuai.erp.framework.service.to.DinnerHoldOrderTO;
import com.sankuai.erp.framework.service.to.ModifyOrderTO;
import com.sankuai.erp.framework.service.to.OrderBaseTO;
import com.sankuai.erp.framework.service.to.OrderCheckoutTO;
import com.sankuai.erp.framework.service.to.OrderTO;
import com.sankuai.erp.framework.service.to.PlaceOrderTO;
import com.sankuai.erp.framework.service.to.PreBillTO;
import com.sankuai.erp.framework.service.to.sanck.SnackHoldOrderTO;
import com.sankuai.erp.framework.service.to.sanck.SnackHoldResultTO;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

/**
 * 订单API：下单、存单、取单、撤单、结账等
 */
public interface OrderBasicsApi {

    /**
     * 台卡支付匹配的订单
     */
    @GET("/api/v1/order/decca/orders")
    Call<ApiResponse<DeccaPayOrdersTO>> getDeccaPayOrderList(@Query("orderId") String orderId, @Query("orderVersion") int orderVersion,
                                                            @Query("tradeNo") String tradeNo);

    /**
     * Answers only OrderBaseTO, the base part of an order, where getOrderInfo answers the full
     * OrderTO. It sends no bus_uuid header.
     */
    @GET("/api/v1/order/base")
    Call<ApiResponse<OrderBaseTO>> getOrderBase(@Query("orderId") String orderId);

    /**
     * 正餐下单
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v1/order/dinner/place")
    Call<ApiResponse<OrderTO>> placeDinnerOrder(@Body PlaceOrderTO placeOrderTO, @Header("bus_uuid") String busUuid);

    /**
     * 快餐存单
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v1/order/snack/hold")
    Call<ApiResponse<SnackHoldResultTO>> holdSnackOrder(@Body SnackHoldOrderTO snackHoldOrderTO, @Header("bus_uuid") String busUuid);

    /**
     * 正餐暂存
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v1/order/dinner/hold")
    Call<ApiResponse<Boolean>> holdDinnerOrder(@Body DinnerHoldOrderTO dinnerHoldOrderTO, @Header("bus_uuid") String busUuid);

    /**
     * 快餐取单
     */
    @GET("/api/v1/order/snack/fetch")
    Call<ApiResponse<SnackHoldOrderTO>> fetchSnackOrder(@Query("orderId") String orderId, @Header("bus_uuid") String busUuid);

    /**
     * 快餐存单数量
     */
    @GET("/api/v1/order/snack/hold/count")
    Call<ApiResponse<Integer>> getSnackHoldCount(@Query("orderId") String orderId, @Header("bus_uuid") String busUuid);

    /**
     * Unlike the other writes in this interface, this sends no bus_uuid header and no body. The
     * snack order is named by thirdSerialNo in the query string rather than by orderId.
     */
    @POST("/api/v1/order/snack/delete")
    Call<ApiResponse<Boolean>> deleteSnackOrder(@Query("thirdSerialNo") String thirdSerialNo);

    /**
     * 撤单
     */
    @POST("/api/v1/order/revoke")
    Call<ApiResponse<Integer>> revokeOrder(@Query("orderId") String orderId, @Query("orderVersion") int orderVersion,
                                           @Query("reason") String reason, @Header("bus_uuid") String busUuid);

    /**
     * 修改就餐人数
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v1/order/customer/number")
    Call<ApiResponse<Boolean>> changeCustomerNumber(@Body ModifyOrderTO modifyOrderTO, @Header("bus_uuid") String busUuid);

    /**
     * 打印预结单
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v1/pos/order/printPreBill")
    Call<ApiResponse<Boolean>> printPreBill(@Body PreBillTO preBillTO, @Header("bus_uuid") String busUuid);

    /**
     * 订单是否已被修改（版本不一致）
     */
    @GET("/api/v1/order/changed")
    Call<ApiResponse<Boolean>> checkIsOrderChanged(@Query("orderId") String orderId, @Query("orderVersion") int orderVersion);

    /**
     * Answers the full OrderTO: base, table, member, debtor, dishes, campaigns and pays. Reads
     * need no bus_uuid header here.
     */
    @GET("/api/v1/order/info")
    Call<ApiResponse<OrderTO>> getOrderInfo(@Query("orderId") String orderId);

    /**
     * 更新订单（结账前同步）
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v1/order/update")
    Call<ApiResponse<Integer>> updateOrder(@Body OrderCheckoutTO orderCheckoutTO, @Header("bus_uuid") String busUuid);

    /**
     * Takes the same OrderCheckoutTO as updateOrder. It answers a Boolean where updateOrder
     * answers an Integer.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v1/order/dinner/checkout")
    Call<ApiResponse<Boolean>> checkoutDinner(@Body OrderCheckoutTO orderCheckoutTO, @Header("bus_uuid") String busUuid);

    /**
     * Identical in body, header and response to checkoutDinner; only the snack path differs.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v1/order/snack/checkout")
    Call<ApiResponse<Boolean>> checkoutSnack(@Body OrderCheckoutTO orderCheckoutTO, @Header("bus_uuid") String busUuid);
}
