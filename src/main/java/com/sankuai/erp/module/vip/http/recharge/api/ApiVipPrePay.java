/*
 * Declares a Retrofit GET that pre-places a recharge order, sending every entry of the given map
 * as a query parameter.
 */
package com.sankuai.erp.module.vip.http.recharge.api;

import com.sankuai.erp.module.vip.http.helper.ApiResponse;
import com.sankuai.erp.component.vip.bean.result.VipPrePayBean;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.Map;

/**
 * 充值预下单
 */
public interface ApiVipPrePay {

    @GET("/api/v1/crm/recharge/prepay")
    Call<ApiResponse<VipPrePayBean>> call(@QueryMap Map<String, String> parameter);
}
