/*
 * Declares the merchant account endpoints as annotated Retrofit-style methods: renewal and
 * annual-fee dialog data, checking and signing supplementary protocols, the online business token,
 * and novice-guide steps. Most return RxJava 1 Observables wrapping ApiResponse, so a request is
 * sent only once subscribed. The token method instead returns a Call that the caller executes or
 * enqueues.
 */
package com.sankuai.erp.cashier.component.net;

import com.sankuai.erp.business.envdata.setting.OnlineBusinessTokenTO;
import com.sankuai.erp.cashier.component.check.SupplementaryAgreement.ProtocolCheckInfo;
import com.sankuai.erp.cashier.component.check.bean.UserGuideStep;
import com.sankuai.erp.domain.bean.to.AnnualFeeTO;
import com.sankuai.erp.domain.bean.to.RenewAlertTO;
import com.sankuai.erp.platform.component.net.base.ApiResponse;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.List;

/**
 * 类描述：商家账号体系相关接口
 */
public interface POSService {

    /**
     * Interface fields are implicitly public static final, so these key strings are compile-time
     * constants that any class can read through POSService.
     */
    String tableConfigKey = "tableConfig";

    String menuConfigV2Key = "menuConfigV2";

    String poiBusinessConfigKey = "poiBusinessConfig";

    /**
     * 获取续费提醒弹框
     *
     * @param viewFlag int日志标志位，弹框UI标志位
     */
    @GET("api/v1/business/activate-info")
    rx.Observable<ApiResponse<RenewAlertTO>> getRenewRemindDialog(@Query("poiId") int businessId,
                                                         @Query("type") int viewFlag);

    /**
     * 获取年费弹框数据
     */
    @GET("api/remain/v1")
    rx.Observable<ApiResponse<AnnualFeeTO>> getLoginDialog();

    /**
     * 查询商家是否签署补充协议
     */
    @GET("/api/v1/protocol/needSign")
    rx.Observable<ApiResponse<List<ProtocolCheckInfo>>> getSupplementaryCheckInfo(@Query("poiId") int poiId,
                                                                         @Query("protocolTypes") String types);

    /**
     * 上传补充协议信息到服务端
     */
    @POST("/api/v1/protocol/sign")
    rx.Observable<ApiResponse<Boolean>> postSupplementaryInfoToServer(@Query("poiId") int poiId,
                                                             @Query("protocolNos") String protocolNos);

    /**
     * The business argument fills the {business} path segment, so 123 gives
     * /api/v1/thirdparty/token/business/123. Being a Call, it can be run synchronously with
     * execute or asynchronously with enqueue.
     */
    @GET("/api/v1/thirdparty/token/business/{business}")
    Call<ApiResponse<OnlineBusinessTokenTO>> getOnlineBusinessToken(@Path("business") int business);

    /**
     * 老板通获取新手引导步骤
     */
    @GET("api/v1/noviceGuide")
    rx.Observable<ApiResponse<UserGuideStep>> getUserGuideStep();

}
