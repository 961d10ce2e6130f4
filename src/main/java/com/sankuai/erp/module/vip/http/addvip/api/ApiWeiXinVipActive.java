/*
 * Retrofit interface with two calls on the same activation path, told apart only by HTTP method.
 * The GET takes a shop and customer number and returns a VipPrePayBean. The POST sends a
 * ParameterVipActive body and returns a VIPBillBean.
 */
package com.sankuai.erp.module.vip.http.addvip.api;

import com.sankuai.erp.module.vip.http.addvip.bean.parameter.ParameterVipActive;
import com.sankuai.erp.module.vip.http.consume.bean.result.VIPBillBean;
import com.sankuai.erp.module.vip.http.helper.ApiResponse;
import com.sankuai.erp.component.vip.bean.result.VipPrePayBean;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

/**
 * 会员激活及微信公众号支付下单接口
 */
public interface ApiWeiXinVipActive {

    /**
     * The shop and customer number both travel as query parameters, named poiId and customerNO.
     */
    @GET("/api/v1/crm/members/activation")
    Call<ApiResponse<VipPrePayBean>>  callGetToken(@Query("poiId") String poiId,
                                                                                @Query("customerNO") String customerNO);
    /**
     * This shares its path with callGetToken, but as a POST with a JSON body, so the server tells
     * the two apart by method alone.
     */
    @POST("/api/v1/crm/members/activation")
    Call<ApiResponse<VIPBillBean>> callActive(@Query("poiId") String poiId,
                                              @Body ParameterVipActive parameterVipActive);

}
