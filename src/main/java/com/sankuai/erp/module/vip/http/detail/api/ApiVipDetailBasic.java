/*
 * Retrofit interface that fetches a member's basic details by member number. The number is
 * substituted into the path and extra query values come from a string map.
 */
package com.sankuai.erp.module.vip.http.detail.api;

import com.sankuai.erp.module.vip.http.detail.bean.result.MemberDetail;
import com.sankuai.erp.module.vip.http.helper.ApiResponse;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.Map;

/**
 * desc   : 详情之基本信息接口
 */
public interface ApiVipDetailBasic {

    /**
     * The reply is a single MemberDetail. Any extra filters or shop ids must be supplied by the
     * caller through parameter.
     */
    @GET("/api/v1/crm/members/{memberNo}/base")
    Call<ApiResponse<MemberDetail>> call(@Path("memberNo") String memberNo, @QueryMap Map<String, String> parameter);
}
