/*
 * Declares Retrofit-style HTTP endpoints for push messaging: binding a push token, fetching a
 * signature token, pulling pushed instructions after a time, acknowledging them, and listing typed
 * messages or marking them read. Each method returns an RxJava Observable of an ApiResponse
 * envelope built from its arguments.
 */
package com.sankuai.erp.cashier.component.net;

import com.google.gson.JsonElement;
import com.sankuai.erp.cashier.component.push.Message;
import com.sankuai.erp.cashier.component.push.PullResult;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.HTTP;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.PUT;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.List;

public interface MessageService {

    /**
     * The token is placed in the URL path, and the reply data is kept as untyped JSON.
     */
    @PUT("/api/v1/pushes/tokens/{token}")
    rx.Observable<ApiResponse<JsonElement>> bindToken(@Path("token") String token);

    @GET("/api/v1/signature/token")
    rx.Observable<ApiResponse<String>> getOperationToken();

    /**
     * Retrofit's plain DELETE annotation allows no body, so the generic HTTP annotation with
     * hasBody set sends the string list as the request body.
     */
    @HTTP(method = "DELETE", path = "/api/v3/pushes/instructions", hasBody = true)
    rx.Observable<ApiResponse<Boolean>> ackMessages(@Body List<String> body);

    /**
     * lastTime is a primitive long, so it is always present in the query.
     */
    @GET("/api/v3/pushes/instructions")
    rx.Observable<ApiResponse<PullResult>> getPushesMessages(@Query("lastTime") long lastTime);

    // 获取某个类型的消息
    @GET("/api/v1/messages")
    rx.Observable<ApiResponse<List<Message>>> getTargetTypeMessages(@Query("platform") int platform, @Query("limit") int limit, @Query("type") int type, @Query("status") int status, @Query("lastId") long lastId, @Query("poiId") String poiId);

    /**
     * Returns a raw ApiResponse, so callers get only the envelope and no typed data.
     */
    @POST("/api/v1/messages/ack")
    rx.Observable<ApiResponse<Void>> readMessage(@Query("messageId") long messageId, @Query("poiId") String poiId);

}
