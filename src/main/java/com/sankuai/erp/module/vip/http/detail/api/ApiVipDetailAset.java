/*
 * Retrofit interface that fetches one member's assets, documented as balance and points. The
 * member number goes into the path and extra values go in as query parameters.
 */
package com.sankuai.erp.module.vip.http.detail.api;

import com.sankuai.erp.module.vip.http.detail.bean.result.MemberAssetResult;
import com.sankuai.erp.module.vip.http.helper.ApiResponse;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.Map;

/**
 * desc   : 会员资产，含金额和积分
 */
public interface ApiVipDetailAset {

    /**
     * memberNo is substituted into the path segment; every entry of parameter becomes a query
     * parameter.
     */
    @GET("/api/v1/crm/members/{memberNo}/assets")
    Call<ApiResponse<MemberAssetResult>> call(@Path("memberNo") String memberNo, @QueryMap Map<String, String> parameter);
}
