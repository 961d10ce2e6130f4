/*
 * Declares the GET for consumption bills; every filter is passed as a string in the query map, and
 * the reply is a list of VIPBillBean.
 */
package com.sankuai.erp.component.vip.http.consume.api;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vip.bean.result.VIPBillBean;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.List;
import java.util.Map;

/**
 * 消费记录
 */
public interface ApiVipConsume {

    @GET("/api/v1/crm/bills/consumption")
    Call<ApiResponse<List<VIPBillBean>>> call(@QueryMap Map<String, String> parameter);
}
