/*
 * Declares the local server's order endpoints as a Retrofit-style interface whose calls each
 * return an RxJava Observable of an ApiResponse. The charge-back, anti-checkout, online-refund and
 * invoice calls send a JSON body with a JSON Content-Type and pass a caller-supplied value in the
 * bus_uuid header. The order base, VIP info and VIP trade number lookups are plain GETs keyed by a
 * local order id.
 */
package com.sankuai.erp.component.order.api;

import android.support.annotation.NonNull;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.order.entity.to.AntiCheckoutResult;
import com.sankuai.erp.component.order.entity.to.InvoiceTO;
import com.sankuai.erp.component.order.entity.to.OrderBaseTO;
import com.sankuai.erp.component.order.entity.to.OrderReasonTO;
import com.sankuai.erp.framework.service.to.PayUpdateRequestTO;
import com.sankuai.erp.framework.service.to.VipTO;
import com.sankuai.erp.component.order.entity.to.VipTradeNoTO;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.PUT;
import com.sankuai.meituan.retrofit2.http.Query;

import io.reactivex.Observable;

public interface RxLocalServerOrderService {

    String CONTENT_TYPE_JSON = "Content-Type: application/json";

    /**
     * Header name under which each body-carrying call sends its caller's id string.
     */
    String BUS_UUID_HEADER = "bus_uuid";

    /**
     * Posts the reason object to charge back an order; the response carries an integer result.
     */
    @Headers(RxLocalServerOrderService.CONTENT_TYPE_JSON)
    @POST("/api/v2/pos/order/back")
    Observable<ApiResponse<Integer>> chargeBackOrder(@Body @NonNull OrderReasonTO orderReasonTO,
                                            @Header(RxLocalServerOrderService.BUS_UUID_HEADER)
                                                    String bus_uuid);
    /**
     * The value passed as dataVersion is sent in the same bus_uuid header as the other calls.
     */
    @Headers(RxLocalServerOrderService.CONTENT_TYPE_JSON)
    @POST("/api/v2/pos/order/antiCheckout")
    Observable<ApiResponse<AntiCheckoutResult>> antiCheckout(@Body @NonNull OrderReasonTO orderReasonTO,
                                                    @Header(RxLocalServerOrderService.BUS_UUID_HEADER)
                                                            String dataVersion);

    /**
     * Sends a pay update to the preCancel path with PUT; it shares its body type with
     * updateRefundOnlinePay, which targets the cancel path.
     */
    @Headers(RxLocalServerOrderService.CONTENT_TYPE_JSON)
    @PUT("/api/v1/pos/pay/preCancel")
    Observable<ApiResponse<Integer>> startRefundOnlinePay(@Body @NonNull PayUpdateRequestTO payUpdateRequestTO,
                                                 @Header(RxLocalServerOrderService.BUS_UUID_HEADER)
                                                         String bus_uuid);

    /**
     * Sends the same kind of pay update body to the cancel path.
     */
    @Headers(RxLocalServerOrderService.CONTENT_TYPE_JSON)
    @PUT("/api/v1/pos/pay/cancel")
    Observable<ApiResponse<Integer>> updateRefundOnlinePay(@Body @NonNull PayUpdateRequestTO payUpdateRequestTO,
                                                  @Header(RxLocalServerOrderService.BUS_UUID_HEADER)
                                                          String bus_uuid);

    /**
     * Updates invoice data for an order and returns whether the server accepted it.
     */
    @Headers(RxLocalServerOrderService.CONTENT_TYPE_JSON)
    @PUT("/api/v1/pos/order/invoice")
    Observable<ApiResponse<Boolean>> invoice(@Body @NonNull InvoiceTO invoiceTo,
                                    @Header(RxLocalServerOrderService.BUS_UUID_HEADER)
                                            String bus_uuid);

    /**
     * Fetches base order data by local id with a query parameter and no body or bus_uuid header.
     */
    @GET("/api/v1/pos/order/orderBase")
    Observable<ApiResponse<OrderBaseTO>> getOrderBase(
            @Query("localId") String localId);

    /**
     * POS 离线订单跳转打印 API
     *
     * @param orderLocalId 打印的订单本地id
     * @return 打印结果
     */
    @Headers(RxLocalServerOrderService.CONTENT_TYPE_JSON)
    @POST("/api/v1/pos/order/print")
    Observable<ApiResponse<Boolean>> printPosPay(
            @Query("cashier") int cashier,
            @Query("orderId") String orderLocalId);

    /**
     * POS端离线代金券核销回退信息获取
     *
     * @param localId 订单ID
     * @return 代金券核销/线上退款所需要的信息
     */
    @GET("/api/v1/pos/order/vipInfo")
    Observable<ApiResponse<VipTO>> getOrderVipInfo(@Query("localId") String localId);

    /**
     * 通过orderId从后端获取代金券核销交易单号
     *
     * @param localId 第三方orderId
     * @return 代金券核销线上交易单号 {@link VipTradeNoTO}
     */
    @GET("/api/v1/pos/order/vipTradeNo")
    Observable<ApiResponse<VipTradeNoTO>> getVipTradeNo(@Query("localId") String localId);

}
