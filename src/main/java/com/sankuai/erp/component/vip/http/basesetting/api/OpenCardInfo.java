/*
 * Declares the GET that fetches a store's card-opening configuration; the int argument is sent as
 * the poiId query value.
 */
package com.sankuai.erp.component.vip.http.basesetting.api;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vip.bean.result.OpenCardInfoBean;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

/**
 * 开卡设置
 */
public interface OpenCardInfo {

    @GET("/api/v1/crm/opencard/config")
    Call<ApiResponse<OpenCardInfoBean>> call(@Query("poiId") int storeId);
}
