/*
 * Declares a Retrofit GET that fetches a store's recharge rules, selected by poiId and wrapped in
 * ApiResponse.
 */
package com.sankuai.erp.module.vip.http.recharge.api;

import com.sankuai.erp.module.vip.http.helper.ApiResponse;
import com.sankuai.erp.component.vip.bean.result.VipRechargeRuleBean;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

/**
 * 充值规则
 */
public interface ApiVipRechargeRule {

    @GET("/api/v1/crm/rechargerule")
    Call<ApiResponse<VipRechargeRuleBean>> call(@Query("poiId") String poiId);
}
