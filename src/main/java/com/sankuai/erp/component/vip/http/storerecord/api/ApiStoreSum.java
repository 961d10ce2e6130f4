package com.sankuai.erp.component.vip.http.storerecord.api;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vip.bean.result.StoreSumBean;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.Map;

/**
 * 寄存账单统计
 */
public interface ApiStoreSum {
    /**
     * 寄存记录统计
     */
    @GET("/api/v1/crm/bills/assets/summary")
    Call<ApiResponse<StoreSumBean>> call(@QueryMap Map<String, String> params);
}
