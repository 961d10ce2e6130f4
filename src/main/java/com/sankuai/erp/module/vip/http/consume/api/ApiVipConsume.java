/*
 * Retrofit interface that fetches a member bill list. Paging and filter values come only from the
 * caller's string map, and the reply is a list of VIPBillBean.
 */
package com.sankuai.erp.module.vip.http.consume.api;

import com.sankuai.erp.module.vip.http.consume.bean.result.VIPBillBean;
import com.sankuai.erp.module.vip.http.helper.ApiResponse;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.List;
import java.util.Map;

/**
 * 获取会员账单列表接口
 */
public interface ApiVipConsume {

    /**
     * Each map entry becomes a query parameter. A ParameterMap can be passed here because it is a
     * HashMap of strings.
     */
    @GET("/api/v1/crm/bills/consumption")
    Call<ApiResponse<List<VIPBillBean>>> call(@QueryMap Map<String, String> parameter);
}
