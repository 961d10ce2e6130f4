package com.sankuai.erp.component.vip.http.storerecord.api;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vip.bean.result.VIPBillBean;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.List;
import java.util.Map;

/**
 * 寄存账单
 */
public interface ApiStoreRecord {
    /**
     * 寄存记录
     */
    @GET("/api/v1/crm/bills/assets")
    Call<ApiResponse<List<VIPBillBean>>> call(@QueryMap Map<String, String> params);
}
