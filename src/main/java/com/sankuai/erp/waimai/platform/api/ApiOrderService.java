package com.sankuai.erp.waimai.platform.api;

import rx.Observable;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.waimai.platform.bean.AcceptOrderTO;
import com.sankuai.erp.waimai.platform.bean.DeliverInfoTO;
import com.sankuai.erp.waimai.platform.bean.DeliveryInfoTO;
import com.sankuai.erp.waimai.platform.bean.HandleOrderResultTO;
import com.sankuai.erp.waimai.platform.bean.NewOrdersTO;
import com.sankuai.erp.waimai.platform.bean.OrderDetailTO;
import com.sankuai.erp.waimai.platform.bean.OrderIdTO;
import com.sankuai.erp.waimai.platform.bean.OrderStatusTO;
import com.sankuai.erp.waimai.platform.bean.ReasonTO;
import com.sankuai.erp.waimai.platform.bean.RefundOrderCountTO;
import com.sankuai.erp.waimai.platform.bean.RejectReasonTO;
import com.sankuai.erp.waimai.platform.bean.ShippingInfoTO;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.PUT;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.List;
import java.util.Map;

/**
 * 美团外卖订单的相关接口
 */
public interface ApiOrderService {

    /**
     * 获取新订单
     */
    @GET("api/v2/wm/orders/new")
    Observable<ApiResponse<NewOrdersTO>> pullNewOrders(@Query("poiId") int poiId, @Query("time") long time);

    /**
     * 拉取订单列表
     *
     * @param params 查询参数
     */
    @GET("/api/v3/wm/orders")
    Observable<ApiResponse<List<OrderDetailTO>>> getOrderList(@QueryMap Map<String, String> params);


    /**
     * 拉取退单列表
     *
     * @param params 查询参数
     */
    @GET("/api/v2/wm/orders/refundandcancel")
    Observable<ApiResponse<List<OrderDetailTO>>> getRefundOrderList(@QueryMap Map<String, String> params);

    /**
     * 获取退单和取消订单的数量
     *
     * @param params 查询参数
     */
    @GET("/api/v2/wm/orders/refundandcancel/count")
    Observable<ApiResponse<RefundOrderCountTO>> getRefundOrderCount(@QueryMap Map<String, String> params);

    /**
     * 根据订单ID获取订单详情
     *
     * @param orderId 订单ID
     */
    @GET("/api/v1/wm/orders/id/{id}")
    Observable<ApiResponse<OrderDetailTO>> getDetailById(@Path("id") String orderId);

    /**
     * 根据订单ID获取订单详情-同步调用
     *
     * @param orderId 订单ID
     */
    @GET("/api/v1/wm/orders/id/{id}")
    Call<ApiResponse<OrderDetailTO>> getDetailByIdSync(@Path("id") String orderId);

    /**
     * 接单
     *
     * @param acceptOrderTO 接单的TO
     * @return 返回接单结果
     */
    @POST("/api/v2/wm/orders/confirmation")
    Observable<ApiResponse<List<HandleOrderResultTO>>> acceptOrders(@Body AcceptOrderTO acceptOrderTO);

    /**
     * 商家配送
     *
     * @param businessType   订单类型
     * @param deliveryInfoTO 配送信息
     * @return 返回配送请求结果
     */
    @PUT("/api/v2/wm/orders/delivery")
    Observable<ApiResponse<Boolean>> delivery(@Query("businessType") int businessType, @Body DeliveryInfoTO deliveryInfoTO);


    /**
     * 确认配送完成
     *
     * @param businessType 订单类型
     * @param orderId      订单ID
     * @return 返回确认配送状态
     */
    @PUT("/api/v2/wm/orders/delivery/ok")
    Observable<ApiResponse<Boolean>> confirmDeliveryBySelf(@Query("businessType") int businessType, @Body OrderIdTO orderId);


    /**
     * 配送相关 查询配送费用
     */
    @GET("/api/v2/wm/zb/orders/fees")
    Observable<ApiResponse<List<ShippingInfoTO>>> getDeliveryFees(@Query("businessType") int businessType, @QueryMap Map<String, String> params);

    /**
     * 配送相关 确认配送
     *
     * @param businessType            订单类型
     * @param confirmedSelfDeliveryTO 确认配送信息
     * @return 返回确认配送状态
     */
    @PUT("/api/v2/wm/zb/orders")
    Observable<ApiResponse<Boolean>> confirmOrderDeliveryByCrowd(@Query("businessType") int businessType, @Body DeliverInfoTO confirmedSelfDeliveryTO);

    /**
     * 取消饿了么零售订单的配送
     *
     * @param businessType   订单类型
     * @param deliveryInfoTO 配送信息
     * @return 返回取消配送结果（true or false）
     */
    @PUT("/api/v1/wm/cancel/delivery")
    Observable<ApiResponse<Boolean>> cancelDeliveryEle(@Query("businessType") int businessType, @Body DeliveryInfoTO deliveryInfoTO);

    /**
     * 自配送
     */
    @PUT("/api/v1/eleme/zs/delivery")
    Observable<ApiResponse<Boolean>> deliveryBySelfEle(@Query("businessType") int businessType, @Body DeliveryInfoTO deliveryInfoTO);

    /**
     * 拒绝用户取消订单
     */
    @PUT("/api/v1/wm/orders/cancel/rejection")
    Observable<ApiResponse<Boolean>> rejectCancel(@Query("businessType") int businessType, @Body RejectReasonTO rejectReasonTO);

    /**
     * 同意取消操作
     */
    @PUT("/api/v1/wm/orders/cancel/confirmation")
    Observable<ApiResponse<Boolean>> agreeCancel(@Query("businessType") int businessType, @Body OrderIdTO orderIdTO);

    /**
     * 同意退单
     */
    @PUT("/api/v2/wm/orders/refund/confirmation")
    Observable<ApiResponse<Boolean>> agreeRefund(@Query("businessType") int businessType, @Body OrderIdTO orderIdTO);

    /**
     * 拒绝退单
     */
    @PUT("/api/v2/wm/orders/refund/rejection")
    Observable<ApiResponse<Boolean>> rejectRefund(@Query("businessType") int businessType, @Body RejectReasonTO rejectReasonTO);

    /**
     * 拒绝用户创建订单
     */
    @PUT("/api/v3/wm/orders/rejection")
    Observable<ApiResponse<HandleOrderResultTO>> rejectOrder(@Query("businessType") int businessType, @Body RejectReasonTO rejectReasonTO);

    /**
     * 获取订单状态和各个状态下订单的数量
     */
    @GET("/api/v2/wm/orders/aggregate")
    Observable<ApiResponse<List<OrderStatusTO>>> getOrderListStatus();

    /**
     * 获取拒绝或者同意的原因列表
     */
    @GET("/api/v2/wm/reasons")
    Observable<ApiResponse<List<ReasonTO>>> getReasonList(@Query("businessType") int businessType, @Query("reasonType") String reasonType);
}
