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

    @Headers("Content-Type: application/json")
    @POST("/api/v1/pos/order/saveOnlinePay")
    Call<ApiResponse<LsPayResultTO.Saved>> saveOnlinePay(@Body OnlinePayRecordTO onlinePayRecordTO, @Header("bus_uuid") String busUuid);

    /**
     * 更新线下支付记录
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v1/pay/offline/update")
    Call<ApiResponse<Integer>> updateOfflinePayLs(@Body OnlinePayRecordTO onlinePayRecordTO, @Header("bus_uuid") String busUuid);

    @Headers("Content-Type: application/json")
    @POST("/api/v1/pay/delete")
    Call<ApiResponse<Integer>> deletePay(@Body PayDeleteTO payDeleteTO, @Header("bus_uuid") String busUuid);

    /**
     * 发起线上退款
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v1/pay/online/refund/start")
    Call<ApiResponse<Integer>> startRefundOnlinePay(@Body PayUpdateRequestTO payUpdateRequestTO, @Header("bus_uuid") String busUuid);

    /**
     * 更新线上退款结果
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v1/pay/online/refund/update")
    Call<ApiResponse<Integer>> updateRefundOnlinePay(@Body PayUpdateRequestTO payUpdateRequestTO, @Header("bus_uuid") String busUuid);
}
