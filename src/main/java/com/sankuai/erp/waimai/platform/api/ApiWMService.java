package com.sankuai.erp.waimai.platform.api;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.waimai.platform.bean.ElePoiInfoTO;
import com.sankuai.erp.waimai.platform.bean.EleStatusTO;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.PUT;
import com.sankuai.meituan.retrofit2.http.Query;

public interface ApiWMService {

    /**
     * 状态，1：上线，2：下线
     */
    int STATUS_ON = 1;
    /**
     * Allowed values for the status query parameter of changeElePoiStatus. Only 1 (online) and 2
     * (offline) are defined here.
     */
    int STATUS_OFF = 2;

    /**
     * Implicitly public static final like the others. No method in this interface refers to it, so
     * its meaning rests with the code that reads it.
     */
    int BUSINESS_CODE_100 = 100;

    /**
     * 获取绑定信息
     *
     * @param poiId    门店poiId
     * @param platform 平台
     */
    @GET("api/v1/wm/eleme/bind-info")
    Call<ApiResponse<EleStatusTO>> getEleBindInfo(@Query("poiId") int poiId, @Query("platform") int platform);

    /**
     * 解绑
     *
     * @param poiId    门店poiId
     * @param platform 平台
     */
    @POST("api/v1/wm/eleme/unbind")
    Call<ApiResponse<Boolean>> unbinEle(@Query("poiId") int poiId, @Query("platform") int platform);

    /**
     * 饿了么零售 获取门店信息
     *
     * @param poiId 门店id
     */
    @GET("api/v1/wm/eleme/poiInfo")
    Call<ApiResponse<ElePoiInfoTO>> getElePoiInfo(@Query("poiId") int poiId);


    /**
     * 设置饿了么零售门店上下线状态
     *
     * @param poiId  美团门店poiId
     * @param status 状态
     */
    @PUT("api/v1/wm/eleme/poi/status")
    Call<ApiResponse<Boolean>> changeElePoiStatus(@Query("poiId") int poiId, @Query("status") int status);

    /**
     * 设置饿了么零售接单方式
     *
     * @param poiId  美团门店poiId
     * @param status 接单方式
     */
    @PUT("api/v1/wm/eleme/erp/business")
    Call<ApiResponse<Boolean>> changeElePosAcceptStatus(@Query("poiId") int poiId, @Query("status") int status);


}
