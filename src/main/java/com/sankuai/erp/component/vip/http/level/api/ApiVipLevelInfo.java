/*
 * Declares the GET for member levels filtered by levelType, returned as an ArrayList of
 * VipLevelBean.
 */
package com.sankuai.erp.component.vip.http.level.api;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vip.bean.result.VipLevelBean;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.ArrayList;

/**
 * 会员等级
 */
public interface ApiVipLevelInfo {

    @GET("/api/v1/crm/memberlevels")
    Call<ApiResponse<ArrayList<VipLevelBean>>> call(@Query("levelType") int levelType);
}
