/*
 * Retrofit interface that reads CRM configuration, described as checking member status for
 * activation. All query values come from a string map, and the reply is an AssetRuleResult.
 */
package com.sankuai.erp.module.vip.http.detail.api;

import com.sankuai.erp.module.vip.http.detail.bean.result.AssetRuleResult;
import com.sankuai.erp.module.vip.http.helper.ApiResponse;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.Map;

/**
 * desc   : 非常驻会员激活（校验会员状态）接口
 */
public interface ApiVipStoreActivateConfig {
    /**
     * No path or fixed parameters narrow the request, so the caller's map alone selects which
     * config is returned.
     */
    @GET("/api/v1/crm/config")
    Call<ApiResponse<AssetRuleResult>> call(@QueryMap Map<String, String> parameter);
}
