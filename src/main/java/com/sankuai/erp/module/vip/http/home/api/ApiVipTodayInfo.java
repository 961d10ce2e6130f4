package com.sankuai.erp.module.vip.http.home.api;

import com.sankuai.erp.module.vip.http.helper.ApiResponse;
import com.sankuai.erp.module.vip.http.home.bean.result.VipTodayInfo;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.Map;

/**
 * 今日新增会员信息
 */
public interface ApiVipTodayInfo {

    /**
     * @param map 查询条件
     * @return 接口返回json internal data
     */
    @GET("/api/v1/crm/newmembers")
    Call<ApiResponse<VipTodayInfo>> call(@QueryMap Map<String, String> map);
}
