/*
 * Declares the buffet cloud endpoints as interface methods that return Rx Observables. They cover
 * paging the message list filtered by status, pulling messages newer than a time value, loading
 * one message's detail by id, and confirming a message with a PUT whose values all travel as query
 * parameters. Every method declares the same JSON content-type header. The list call wraps its
 * result in BuffetMsgListApiResponse, and the other calls use ApiResponse.
 */
package com.sankuai.erp.module.buffet.net;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.module.buffet.bean.BuffetMessageConfirmResp;
import com.sankuai.erp.module.buffet.bean.BuffetMessageTO;
import com.sankuai.erp.module.buffet.bean.BuffetMsgListApiResponse;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.PUT;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.List;

import rx.Observable;

/**
 * 简单场景云端服务接口
 *
 */
public interface RxBuffetCloudService {
    /**
     * Reused by every endpoint's Headers annotation, which is allowed only because this is a
     * compile-time constant.
     */
    public final static String CONTENT_TYPE_JSON = "Content-Type: application/json";

    /**
     * 简餐消息列表
     */
    @Headers(CONTENT_TYPE_JSON)
    @GET("/api/v1/wct/messages")
    Observable<BuffetMsgListApiResponse<List<BuffetMessageTO>>> getBuffetMessageLst(
            @Query("poiId") String poiId,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Query(value = "status") int status);

    /**
     * 简餐拉取新的消息记录
     */
    @Headers(CONTENT_TYPE_JSON)
    @GET("/api/v2/wct/messages/new")
    Observable<ApiResponse<List<BuffetMessageTO>>> getBuffetNewMSG(
            @Query("poiId") String poiId,
            @Query("time") long time);

    /**
     * 简餐消息详情
     */
    @Headers(CONTENT_TYPE_JSON)
    @GET("/api/v1/wct/messages/detail")
    Observable<ApiResponse<BuffetMessageTO>> getWctDetail(
            @Query("messageId") long messageId);

    /**
     * Confirms a message using only query parameters. confirmInfo travels URL-encoded in the query
     * string, not as a body.
     */
    @Headers(CONTENT_TYPE_JSON)
    @PUT("/api/v1/wct/messages/confirm")
    Observable<ApiResponse<BuffetMessageConfirmResp>> messageConfirmObserve(@Query("poiId") String poiId,
                                                                   @Query("messageId") long messageId,
                                                                   @Query("messageStatus") int messageStatus,
                                                                   @Query("confirmInfo") String confirmInfo);
}
