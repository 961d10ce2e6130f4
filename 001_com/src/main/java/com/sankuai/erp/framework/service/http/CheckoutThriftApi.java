package com.sankuai.erp.framework.service.http;

import com.sankuai.sjst.ls.to.BooleanRespThrift;
import com.sankuai.sjst.ls.to.checkout.CheckoutTOThrift;
import com.sankuai.sjst.ls.to.order.DinnerPlaceOrderTOThrift;
import com.sankuai.sjst.ls.to.order.OrderInfoRespThrift;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

/**
 * 订单、结账 Thrift API
 */
public interface CheckoutThriftApi {

    @POST("/api/v1/order/info/v2")
    Call<OrderInfoRespThrift> getOrderInfo(@Query("orderId") String orderId);

    /**
     * 正餐下单；isFastHold 为快速暂存
     */
    @POST("/api/v1/order/dinner/place/v2")
    Call<OrderInfoRespThrift> placeDinnerOrder(@Body DinnerPlaceOrderTOThrift placeOrder, @Query("isFastHold") boolean isFastHold,
                                               @Header("bus_uuid") String busUuid);

    @POST("/api/v1/order/dinner/checkout/v2")
    Call<BooleanRespThrift> checkoutDinner(@Body CheckoutTOThrift checkout, @Header("bus_uuid") String busUuid);

    @POST("/api/v1/order/snack/checkout/v2")
    Call<BooleanRespThrift> checkoutSnack(@Body CheckoutTOThrift checkout, @Header("bus_uuid") String busUuid);
}
