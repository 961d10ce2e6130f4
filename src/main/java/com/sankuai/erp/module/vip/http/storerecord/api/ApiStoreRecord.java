/*
 * Declares a Retrofit GET for a filtered list of stored-value records. Paging comes back in
 * ApiResponse's page field.
 */
package com.sankuai.erp.module.vip.http.storerecord.api;

import com.sankuai.erp.module.vip.http.helper.ApiResponse;
import com.sankuai.erp.module.vip.http.storerecord.bean.result.StoreRecord;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.List;
import java.util.Map;

/**
 * 储值记录
 */
public interface ApiStoreRecord {

    @GET("/api/v1/crm/bills/assets")
    Call<ApiResponse<List<StoreRecord>>> call(@QueryMap Map<String, String> params);
}
