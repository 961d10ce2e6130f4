package com.sankuai.ng.common.push.net;

import com.sankuai.ng.common.network.ApiResponse2;
import com.sankuai.ng.common.network.ServiceName;
import com.sankuai.ng.common.push.setting.bean.PushSettingTo;
import com.sankuai.ng.retrofit2.Call;
import com.sankuai.ng.retrofit2.http.GET;
import com.sankuai.ng.retrofit2.http.POST;
import com.sankuai.ng.retrofit2.http.Query;

/**
 * Description: 推送开关api
 */
@ServiceName("rmsAPI")
public interface PushSwitchApi {

    /**
     * 变更推送开关接口
     *
     * @param businessType    推送开关业务分类
     * @param status          开关参数
     */
    @POST("/api/v2/messages/pushswitches/changestatus")
    Call<ApiResponse2<Object>> changePushStatus(@Query(value = "businessType") Integer businessType,
                                                @Query(value = "status") Integer status);

    /**
     * 获取推送开关接口
     */
    @GET("/api/v2/messages/pushswitches/get")
    Call<ApiResponse2<PushSettingTo>> getPushSwitches();

}
