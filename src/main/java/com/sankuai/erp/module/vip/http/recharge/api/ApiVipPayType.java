/*
 * Declares a Retrofit GET that lists the recharge payment methods for a store, each a
 * ResultPayType, wrapped in ApiResponse.
 */
package com.sankuai.erp.module.vip.http.recharge.api;

import com.sankuai.erp.module.vip.http.helper.ApiResponse;
import com.sankuai.erp.module.vip.http.recharge.bean.result.ResultPayType;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.ArrayList;

/**
 * 充值支付方式
 */
public interface ApiVipPayType {

    @GET("/api/v1/crm/pay/type")
    Call<ApiResponse<ArrayList<ResultPayType>>> call(@Query("poiId") String poiId);
}
