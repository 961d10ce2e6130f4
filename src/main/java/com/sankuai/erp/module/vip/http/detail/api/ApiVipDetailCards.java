/*
 * Retrofit interface that lists a member's cards. The member number goes into the path, query
 * values come from a string map, and the result is a list of MemberKey.
 */
package com.sankuai.erp.module.vip.http.detail.api;

import com.sankuai.erp.module.vip.http.detail.bean.result.MemberKey;
import com.sankuai.erp.module.vip.http.helper.ApiResponse;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.List;
import java.util.Map;

/**
 * desc   : 我的会员卡列表接口
 */
public interface ApiVipDetailCards {
    /**
     * The path is the bare member resource, without a suffix, unlike the assets and base calls.
     */
    @GET("/api/v1/crm/members/{memberNo}")
    Call<ApiResponse<List<MemberKey>>> call(@Path("memberNo") String memberNo, @QueryMap Map<String, String> parameter);
}
