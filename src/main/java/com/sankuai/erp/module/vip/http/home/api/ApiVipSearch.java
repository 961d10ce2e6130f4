/*
 * Declares a Retrofit member search: the string passed as vipName fills the {memberNo} path
 * segment, each map entry becomes a query parameter, and the response wraps a list of
 * VipMemberSearchResult.
 */
package com.sankuai.erp.module.vip.http.home.api;

import com.sankuai.erp.module.vip.http.helper.ApiResponse;
import com.sankuai.erp.module.vip.http.home.bean.result.VipMemberSearchResult;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.List;
import java.util.Map;

/**
 * Description 会员搜索接口
 */
public interface ApiVipSearch {

    @GET("/api/v1/crm/members/{memberNo}")
    Call<ApiResponse<List<VipMemberSearchResult>>> call(@Path("memberNo") String vipName,
                                                        @QueryMap Map<String, String> map);
}
