/*
 * Declares a Retrofit GET that loads one member's data by the value in the URL path, scoped to a
 * store by poiId and wrapped in ApiResponse.
 */
package com.sankuai.erp.module.vip.http.recharge.api;

import com.sankuai.erp.module.vip.http.helper.ApiResponse;
import com.sankuai.erp.component.vip.bean.result.MemberDataBean;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;

/**
 * 按卡号或手机号查询会员
 */
public interface ApiVipInfoById {

    @GET("/api/v1/crm/members/{memberNo}/info")
    Call<ApiResponse<MemberDataBean>> call(@Path("memberNo") String memberNo, @Query("poiId") String poiId);
}
