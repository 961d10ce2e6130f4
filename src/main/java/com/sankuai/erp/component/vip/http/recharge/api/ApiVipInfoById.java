/*
 * Looks up one member by a String id in the path plus a numeric customerId, returning a
 * MemberDataBean.
 */
package com.sankuai.erp.component.vip.http.recharge.api;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vip.bean.result.MemberDataBean;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;

/**
 * 按会员id查询会员
 */
public interface ApiVipInfoById {

    /**
     * The first argument fills {vipBusineeId}, and customerId is appended as the customerId query
     * parameter.
     */
    @GET("/api/v1/crm/members/{vipBusineeId}/info")
    Call<ApiResponse<MemberDataBean>> call(@Path("vipBusineeId") String vipBusineeId, @Query("customerId") long customerId);
}
