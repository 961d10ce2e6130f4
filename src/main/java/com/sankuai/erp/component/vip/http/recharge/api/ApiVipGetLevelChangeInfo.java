/*
 * Fetches a member's level change after a recharge with a GET whose payload is a
 * ResultGetLevelChangeInfo.
 */
package com.sankuai.erp.component.vip.http.recharge.api;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vip.bean.result.ResultGetLevelChangeInfo;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.Map;

/**
 * 充值后的等级变化
 */
public interface ApiVipGetLevelChangeInfo {

    /**
     * memberNo is a String path segment, and each map entry becomes one query parameter, so an
     * empty map adds none.
     */
    @GET("/api/v1/crm/members/{memberNo}/levelchange")
    Call<ApiResponse<ResultGetLevelChangeInfo>> call(@Path("memberNo") String memberNo, @QueryMap Map<String, String> parameter);
}
