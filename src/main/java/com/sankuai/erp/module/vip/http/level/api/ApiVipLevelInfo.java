/*
 * Declares a Retrofit GET for member levels: each map entry becomes a query parameter, and the
 * body wraps an ArrayList of VipLevelBean rather than a List.
 */
package com.sankuai.erp.module.vip.http.level.api;

import com.sankuai.erp.module.vip.http.helper.ApiResponse;
import com.sankuai.erp.module.vip.http.level.bean.result.VipLevelBean;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.ArrayList;
import java.util.Map;

/**
 * Description 会员等级信息接口
 */
public interface ApiVipLevelInfo {
    @GET("/api/v1/crm/memberlevels")
    Call<ApiResponse<ArrayList<VipLevelBean>>> call(@QueryMap Map<String, String> map);

}
