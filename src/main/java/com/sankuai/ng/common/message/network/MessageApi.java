/*
 * Declares the Retrofit endpoints for paged message lists, message detail, deleted-message lookup
 * and message counts, all bound through @ServiceName to the factory registered under
 * ServiceNames.RMS_API. Each method returns an unexecuted Call wrapping ApiResponse2, so callers
 * choose synchronous or asynchronous execution and check isSuccess themselves.
 */
package com.sankuai.ng.common.message.network;

import com.sankuai.ng.common.message.bean.MessageDetail;
import com.sankuai.ng.common.message.bean.MessageList2;
import com.sankuai.ng.common.network.ApiResponse2;
import com.sankuai.ng.common.network.ServiceName;
import com.sankuai.ng.common.network.ServiceNames;
import com.sankuai.ng.retrofit2.Call;
import com.sankuai.ng.retrofit2.http.QueryMap;
import com.sankuai.ng.retrofit2.http.Body;
import com.sankuai.ng.retrofit2.http.GET;
import com.sankuai.ng.retrofit2.http.POST;
import com.sankuai.ng.retrofit2.http.Query;

import java.util.Map;

@ServiceName(value = ServiceNames.RMS_API)
public interface MessageApi {

    /**
     * The fixed status, pageNo and pageSize queries are sent together with every entry of map as
     * extra query parameters.
     */
    @GET("/api/v2/messages/get-list")
    Call<ApiResponse2<MessageList2>> getMessageList(@Query("status") int status, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @QueryMap Map<String, Object> map);

    @GET("/api/v2/messages/get-detail")
    Call<ApiResponse2<MessageDetail>> getMessageDetail(@Query("messageId") long messageId, @Query("appCode") int appCode);

    @POST("/api/v2/messages/deleted")
    Call<ApiResponse2<ReadStatusResponse>> getDeletedMessages(@Body ReadStatusRequest requestBody);

    @POST("/api/v2/messages/get-num")
    Call<ApiResponse2<MessageResponse>> getMessageNum(@Body MessageRequest requestBody);
}
