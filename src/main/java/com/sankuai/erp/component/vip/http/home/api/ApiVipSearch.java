/*
 * Declares the GET that searches members by a number placed in the path, with extra string query
 * values; unlike the basic detail call it returns a list of VipBean rather than one bean.
 */
package com.sankuai.erp.component.vip.http.home.api;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vip.bean.result.VipBean;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.List;
import java.util.Map;

/**
 * 会员搜索接口
 */
public interface ApiVipSearch {

    @GET("/api/v1/crm/members/{memberNo}")
    Call<ApiResponse<List<VipBean>>> call(@Path("memberNo") String memberNo, @QueryMap Map<String, String> map);
}
