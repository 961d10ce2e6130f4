package com.sankuai.erp.component.configdownload.net;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.configcenter.to.EnvDataTO;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.Map;

/**
 * LS json配置接口
 */
public interface LsConfigApi {

    /**
     * 获取json配置, module为null表示获取全部
     */
    @GET("/api/v1/pos/config/json")
    Call<ApiResponse<EnvDataTO>> getJsonConfigData(@Query("module") String module);

    /**
     * 按本地各模块版本号同步变更过的json配置
     */
    @POST("/api/v1/pos/config/json/sync")
    Call<ApiResponse<EnvDataTO>> syncUpdateJsonConfigData(@Body Map versionMap);

    /**
     * 推送消息通知LS更新配置
     */
    @POST("/api/v1/pos/config/notice/push")
    Call<ApiResponse<Boolean>> noticeByPushUpdateConfig(@Body String queryJson);

    /**
     * 管家HD通知LS更新配置
     */
    @FormUrlEncoded
    @POST("/api/v1/pos/config/notice/hd")
    Call<ApiResponse<Boolean>> noticeByHDUpdateConfig(@Field("action") String action, @Field("module") String module,
                                                      @Field("version") long version, @Field("entity") String entity,
                                                      @Field("extra") String extra);

    /**
     * 通知LS从云端拉取配置
     */
    @FormUrlEncoded
    @POST("/api/v1/pos/config/notice/pull")
    Call<ApiResponse<Boolean>> noticeLsPullConfig(@Field("module") String module, @Field("firstTime") boolean firstTime);
}
