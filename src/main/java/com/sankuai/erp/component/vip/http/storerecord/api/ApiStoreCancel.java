package com.sankuai.erp.component.vip.http.storerecord.api;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;

/**
 * 寄存账单取消
 */
public interface ApiStoreCancel {
    /**
     * 取消寄存单
     */
    @POST("/api/v1/crm/bills/{billId}/refund")
    Call<ApiResponse<Long>> call(@Path("billId") String billId);
}
