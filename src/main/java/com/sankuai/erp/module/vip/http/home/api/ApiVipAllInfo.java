package com.sankuai.erp.module.vip.http.home.api;

import com.sankuai.erp.module.vip.http.helper.ApiResponse;
import com.sankuai.erp.module.vip.http.home.bean.result.VipMemberInfo;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.List;
import java.util.Map;

/**
 * 会员列表接口
 */
public interface ApiVipAllInfo {
    /**
     * @param map 查询条件
     * @return 接口返回json internal data
     */
    @GET("/api/v2/crm/members")
    Call<ApiResponse<List<VipMemberInfo>>> call(@QueryMap Map<String, String> map);
}
