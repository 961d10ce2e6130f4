/*
 * Declares the GET for the member list on the v2 path, with filters passed as string query values
 * and each entry parsed as VipBean.
 */
package com.sankuai.erp.component.vip.http.home.api;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vip.bean.result.VipBean;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.List;
import java.util.Map;

/**
 * 会员列表接口
 */
public interface ApiVipAllInfo {

    @GET("/api/v2/crm/members")
    Call<ApiResponse<List<VipBean>>> call(@QueryMap Map<String, String> map);
}
