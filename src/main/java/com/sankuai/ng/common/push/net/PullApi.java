package com.sankuai.ng.common.push.net;

import com.sankuai.ng.common.network.ApiResponse2;
import com.sankuai.ng.common.network.ServiceName;
import com.sankuai.ng.common.push.bean.PullResult2;
import com.sankuai.ng.retrofit2.Call;
import com.sankuai.ng.retrofit2.http.Body;
import com.sankuai.ng.retrofit2.http.GET;
import com.sankuai.ng.retrofit2.http.HTTP;
import com.sankuai.ng.retrofit2.http.Header;
import com.sankuai.ng.retrofit2.http.Query;

import io.reactivex.Observable;

/**
 * Description: 信息推送api
 *
 */
@ServiceName("rmsAPI")
public interface PullApi {
    /**
     * 拉取消息接口
     *
     * @param lastTime        上一次的执行拉取时间戳
     * @param applicationName 服务端应用名
     * @return 消息列表
     */
    @GET("/api/v1/pushes/pull")
    Call<ApiResponse2<PullResult2>> pullByLastTime(@Query(value = "lastTime") Long lastTime,
                                                   @Query(value = "applicationName") int applicationName);

    /**
     * 按业务类型拉取消息接口
     *
     * @param applicationName 服务端应用名
     * @param businessType    业务类型
     * @return 消息列表
     */
    @GET("/api/v1/pushes/pull")
    Call<ApiResponse2<PullResult2>> pullByBusinessType(@Query(value = "applicationName") int applicationName, @Query(value = "businessType") int businessType);


    /**
     * 拉取消息接口
     *
     * @param applicationName 服务端应用名
     * @param unionId         尝试拉取的unionId
     * @return 消息列表
     */
    @GET("/api/v1/pushes/pull")
    Observable<ApiResponse2<PullResult2>> pullByUnionId(@Query(value = "applicationName") int applicationName,
                                                        @Header(value = "unionId") String unionId);

    /**
     * 消息Ack接口
     *
     * @param ackRequest 确认请求参数
     * @return 确认结果
     */
    @HTTP(value = "DELETE", path = "/api/v1/pushes/ack", hasBody = true)
    Observable<ApiResponse2<Object>> ackMessages(@Body AckRequest ackRequest);
}
