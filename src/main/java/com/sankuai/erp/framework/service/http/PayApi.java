/*
 * Declares the local-service pay calls for online pays, offline pays, deleting pays and online
 * refunds. Every call sends a JSON body and a bus_uuid header. The three online-pay calls take
 * OnlinePayRecordTO and answer LsPayResultTO or its Saved subtype, whose getters reshape the
 * single pay returned. The offline, delete and refund calls answer an Integer. The refund pair
 * uses PUT, startRefundOnlinePay before updateRefundOnlinePay; all other calls use POST.
 */
package com.sankuai.erp.framework.service.http;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.framework.service.to.LsPayResultTO;
import com.sankuai.erp.framework.service.to.OnlinePayRecordTO;
import com.sankuai.erp.framework.service.to.PayDeleteTO;
import com.sankuai.erp.framework.service.to.PayUpdateRequestTO;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.PUT;

/**
 * 支付API：线上支付记录、删除支付、线上退款
 */
public interface PayApi {

    /**
     * 线上支付前保存支付记录（支付中）；本地服务读 orderPays 的第一笔，答这笔支付（LsPayResultTO）
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v1/pos/order/preOnlinePay")
    Call<ApiResponse<LsPayResultTO>> preOnlinePay(@Body OnlinePayRecordTO onlinePayRecordTO, @Header("bus_uuid") String busUuid);

    /**
     * 保存线上支付结果：已支付的置为已支付，未支付的取消
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v1/pos/order/onlinePay")
    Call<ApiResponse<LsPayResultTO>> saveOnlinePayResult(@Body OnlinePayRecordTO onlinePayRecordTO, @Header("bus_uuid") String busUuid);

    /**
     * Takes the same body as saveOnlinePayResult but answers LsPayResultTO.Saved. Saved exposes
     * the saved pay as one OnlinePayResultItemTO through getOnlinePayItems rather than as
     * orderPays.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v1/pos/order/saveOnlinePay")
    Call<ApiResponse<LsPayResultTO.Saved>> saveOnlinePay(@Body OnlinePayRecordTO onlinePayRecordTO, @Header("bus_uuid") String busUuid);

    /**
     * 更新线下支付记录：本地服务以送来的线下支付替换订单已存的，答新的订单版本
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v1/pos/pay")
    Call<ApiResponse<Integer>> updateOfflinePayLs(@Body OnlinePayRecordTO onlinePayRecordTO, @Header("bus_uuid") String busUuid);

    /**
     * 删除支付：线下支付的 tradeNo 为其 id，答新的订单版本
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v1/pos/pay/delete")
    Call<ApiResponse<Integer>> deletePay(@Body PayDeleteTO payDeleteTO, @Header("bus_uuid") String busUuid);

    /**
     * 发起线上退款：本地服务记下各笔支付的状态，答新的订单版本
     */
    @Headers("Content-Type: application/json")
    @PUT("/api/v1/pos/pay/preCancel")
    Call<ApiResponse<Integer>> startRefundOnlinePay(@Body PayUpdateRequestTO payUpdateRequestTO, @Header("bus_uuid") String busUuid);

    /**
     * 更新线上退款结果（已退款、退款中或仍为已支付），答新的订单版本
     */
    @Headers("Content-Type: application/json")
    @PUT("/api/v1/pos/pay/cancel")
    Call<ApiResponse<Integer>> updateRefundOnlinePay(@Body PayUpdateRequestTO payUpdateRequestTO, @Header("bus_uuid") String busUuid);
}
