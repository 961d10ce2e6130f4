package com.sankuai.erp.component.rota.model;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.rota.bean.RotaCrmInfo;
import com.sankuai.erp.component.rota.bean.RotaGroupPurchaseInfo;
import com.sankuai.erp.component.rota.bean.RotaPreferentialPayInfo;
import com.sankuai.erp.component.rota.bean.RotaWaiMaiInfo;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

import com.sankuai.meituan.retrofit2.Call;

/**
 * 从云端获取交班数据接口
 */

public interface RotaCloudApi {

    /**
     * 获取团购核销中的数据
     */
    @GET("/api/v1/discount/coupon/settle")
    rx.Observable<ApiResponse<RotaGroupPurchaseInfo>>
        getGroupPurchaseInfo(@Query("beginTime") long startTime, @Query("endTime") long endTime);

    /**
     * 获取团购核销中的数据
     */
    @GET("/api/v1/discount/coupon/settle")
    Call<ApiResponse<RotaGroupPurchaseInfo>>
        getGroupPurchaseInfoSync(@Query("beginTime") long startTime, @Query("endTime") long endTime);

    /**
     * 获取买单优惠中的数据
     */
    @GET("/api/v1/discount/maiton/settle")
    rx.Observable<ApiResponse<RotaPreferentialPayInfo>>
        getPreferentialPayInfo(@Query("beginTime") long startTime, @Query("endTime") long endTime);

    /**
     * 获取买单优惠中的数据
     */
    @GET("/api/v1/discount/maiton/settle")
    Call<ApiResponse<RotaPreferentialPayInfo>>
        getPreferentialPayInfoSync(@Query("beginTime") long startTime, @Query("endTime") long endTime);

    /**
     * 获取外卖数据
     */
    @GET("/api/v1/wm/orders/statistics")
    rx.Observable<ApiResponse<RotaWaiMaiInfo>> getTakeoutInfo(@Query("beginTime") long startTime, @Query("endTime") long endTime);

    /**
     * 获取外卖数据
     */
    @GET("/api/v1/wm/orders/statistics")
    Call<ApiResponse<RotaWaiMaiInfo>> getTakeoutInfoSync(@Query("beginTime") long startTime, @Query("endTime") long endTime);

    /**
     * 获取充值卡中的数据
     */
    @GET("/api/v1/crm/bills/assets/dailyaccount")
    rx.Observable<ApiResponse<RotaCrmInfo>> getRotaCrmInfo(@Query("startTime") long startTime, @Query("endTime") long endTime);

    /**
     * 获取充值卡中的数据
     */
    @GET("/api/v1/crm/bills/assets/dailyaccount")
    Call<ApiResponse<RotaCrmInfo>> getRotaCrmInfoSync(@Query("startTime") long startTime, @Query("endTime") long endTime);

}
