package com.sankuai.erp.waimai.platform.api;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.waimai.platform.bean.ActivateResultTO;
import com.sankuai.erp.waimai.platform.bean.ActivateTO;
import com.sankuai.erp.waimai.platform.bean.CheckIsActivateResultTO;
import com.sankuai.erp.waimai.platform.bean.CheckIsActivateTO;
import com.sankuai.erp.waimai.platform.bean.NoMoreRemindersReqBean;
import com.sankuai.erp.waimai.platform.bean.QueryNeedPopWindowReqBean;
import com.sankuai.erp.waimai.platform.bean.QueryNeedPopWindowResultTO;
import com.sankuai.erp.waimai.platform.bean.WMServiceReqTO;
import com.sankuai.erp.waimai.platform.bean.WaimaiBindResultTO;
import com.sankuai.erp.waimai.platform.bean.WaimaiBusinessStatusTO;
import com.sankuai.erp.waimai.platform.bean.WaimaiLeftSectionTO;
import com.sankuai.erp.waimai.platform.bean.WaimaiServiceInfoTO;
import com.sankuai.erp.waimai.platform.bean.WaimaiShopBeanV2;
import com.sankuai.erp.waimai.platform.bean.WaimaiShopTO;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.PUT;
import com.sankuai.meituan.retrofit2.http.Query;

/**
 * Boss系统接口调用服务
 */
public interface ApiBossService {

    /**
     * 绑定外卖店铺
     *
     * @param shopTO 绑定外卖实体
     * @return 返回绑定结果实体
     */
    @POST("api/waimai/v1/bindWM")
    Call<ApiResponse<WaimaiBindResultTO>> bindWaimaiShop(@Body WaimaiShopTO shopTO);


    /**
     * 解绑外卖店铺
     *
     * @param wLoginToken 解绑外卖的token
     * @return 返回解绑结果实体
     */
    @POST("api/waimai/v1/unbindWM")
    Call<ApiResponse<String>> unBindWaimaiShop(@Query("wLoginToken") String wLoginToken);

    /**
     * 查询外卖店铺绑定结果
     *
     * @return 绑定成功(返回true) 绑定失败(返回false)
     */
    @GET("api/waimai/v2/bizacct")
    Call<ApiResponse<Boolean>> queryWaimaiShopStatus();

    /**
     * 查询外卖服务信息
     *
     * @param reqTO 请求实体
     * @return 外卖服务信息
     */
    @POST("api/waimai/v1/serviceInfo")
    Call<ApiResponse<WaimaiServiceInfoTO>> getWaimaiServiceInfo(@Body WMServiceReqTO reqTO);

    /**
     * 激活饿了么零售
     *
     * @param activateTO 激活饿了么实体
     * @return 返回激活结果
     */
    @POST("api/v1/activateCode/activate")
    Call<ApiResponse<ActivateResultTO>> activateEleWaimai(@Body ActivateTO activateTO);

    /**
     * 检查是否激活饿了么零售
     *
     * @param checkTO 检查是否激活饿了么实体
     * @return 返回检查是否激活饿了么结果
     */
    @POST("api/v1/activateCode/isActivated")
    Call<ApiResponse<CheckIsActivateResultTO>> checkIsActivateEleWaimai(@Query("poiId") int poiId, @Body CheckIsActivateTO checkTO);

    /**
     * 根据poiId获取门店信息
     *
     * @param poiId 美团门店的poi-id
     * @return 门店信息
     */
    @GET("api/v1/waimai/poiInfo")
    Call<ApiResponse<WaimaiShopBeanV2>> getPoiInfo(@Query("poiId") int poiId);

    /**
     * 获取外卖登录页信息
     *
     * @param poiId 门店Id
     */
    @POST("api/v1/icon/internetrestaurant/details")
    Call<ApiResponse<WaimaiLeftSectionTO>> fetchWaimaiLoginPageInfo(@Query("poiId") int poiId, @Body WaimaiBusinessStatusTO waimaiBusinessStatusTO);

    /**
     * 外卖管理页面切换现金订单的状态
     */
    @PUT("api/v1/waimai/business")
    @FormUrlEncoded
    Call<ApiResponse<Boolean>> putCashOrderSwitch(@Field("business") int business, @Field("status") int status);

    /**
     * 外卖管理页面切换营业状态
     */
    @PUT("api/v1/waimai/poiStatus")
    @FormUrlEncoded
    Call<ApiResponse<Boolean>> putBusinessStatusSwitch(@Field("status") int status);

    /**
     * 首页检查是否需要弹框
     */
    @POST("api/v1/activateCode/mtwm/query-pop-window")
    Call<ApiResponse<QueryNeedPopWindowResultTO>> queryNeedPopWindow(@Body QueryNeedPopWindowReqBean queryNeedPopWindowReqBean);

    /**
     * 首页 弹框不再提示
     *
     * @param bean 请求实体
     */
    @POST("api/v1/activateCode/mtwm/pop-window-no-more-reminders")
    Call<ApiResponse<Boolean>> noMoreReminders(@Body NoMoreRemindersReqBean bean);

}
