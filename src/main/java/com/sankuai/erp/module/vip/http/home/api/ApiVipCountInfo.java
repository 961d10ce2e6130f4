package com.sankuai.erp.module.vip.http.home.api;

import com.sankuai.erp.module.vip.http.helper.ApiResponse;
import com.sankuai.erp.module.vip.http.home.bean.result.VipCountInfo;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.Map;

/**
 * 会员信息统计接口
 */
public interface ApiVipCountInfo {

    /**
     * @param map 查询条件
     * @return 接口返回json internal data
     */
    @GET("/api/v1/crm/members/counts")
    Call<ApiResponse<VipCountInfo>> call(@QueryMap Map<String, String> map);
}
