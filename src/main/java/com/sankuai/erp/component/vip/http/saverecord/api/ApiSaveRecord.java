package com.sankuai.erp.component.vip.http.saverecord.api;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.bean.vip.VipRecordEvent;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;

/**
 * 保存账单到线上
 */
public interface ApiSaveRecord {

    /**
     * 保存账单
     *
     * @param body 账单的保存请求
     * @return 保存账单的请求
     */
    @POST("/api/v1/pos/vip/saveCrmBill")
    Call<ApiResponse<Boolean>> saveVipRecord(@Body VipRecordEvent body);
}
