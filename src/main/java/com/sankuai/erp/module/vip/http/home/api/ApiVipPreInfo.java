package com.sankuai.erp.module.vip.http.home.api;

import com.sankuai.erp.module.vip.http.helper.ApiResponse;
import com.sankuai.erp.module.vip.http.home.bean.result.VipPreApplyInfo;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.List;
import java.util.Map;

/**
 * Description 会员预申请列表
 */
public interface ApiVipPreInfo {
    /**
     * @param map 查询条件
     * @return 接口返回json internal data
     */
    @GET("/api/v1/crm/applications")
    Call<ApiResponse<List<VipPreApplyInfo>>> call(@QueryMap Map<String, String> map);
}
