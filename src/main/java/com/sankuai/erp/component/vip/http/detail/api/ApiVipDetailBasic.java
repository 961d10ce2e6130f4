/*
 * Declares the GET for one member's basic profile, keyed by memberNo in the path, with extra query
 * values from the map; the reply keys must match the @SerializedName names in VipDetailBasicBean.
 */
package com.sankuai.erp.component.vip.http.detail.api;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vip.bean.result.VipDetailBasicBean;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.Map;

/**
 * 会员基本信息
 */
public interface ApiVipDetailBasic {

    @GET("/api/v1/crm/members/{memberNo}/base")
    Call<ApiResponse<VipDetailBasicBean>> call(@Path("memberNo") String memberNo, @QueryMap Map<String, String> parameter);
}
