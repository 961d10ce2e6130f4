package com.sankuai.erp.framework.service.http;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.framework.service.to.OnlinePayRecordTO;
import com.sankuai.erp.framework.service.to.OnlinePayResponseTO;
import com.sankuai.erp.framework.service.to.PayDeleteTO;
import com.sankuai.erp.framework.service.to.PayUpdateRequestTO;
import com.sankuai.erp.framework.service.to.SaveOnlinePayResultTO;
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
     * 线上支付前保存支付记录（支付中）
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v1/pay/online/pre")
    Call<ApiResponse<OnlinePayResponseTO>> preOnlinePay(@Body OnlinePayRecordTO onlinePayRecordTO, @Header("bus_uuid") String busUuid);

    /**
     * 保存线上支付结果
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v1/pay/online/result")
    Call<ApiResponse<OnlinePayResponseTO>> saveOnlinePayResult(@Body OnlinePayRecordTO onlinePayRecordTO, @Header("bus_uuid") String busUuid);

    @Headers("Content-Type: application/json")
    @POST("/api/v1/pay/online/save")
    Call<ApiResponse<SaveOnlinePayResultTO>> saveOnlinePay(@Body OnlinePayRecordTO onlinePayRecordTO, @Header("bus_uuid") String busUuid);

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
