/*
 * Retrofit interface that fetches a member's bill records as StoreRecordDetail items, using the
 * member number in the path and a string map for query values.
 */
package com.sankuai.erp.module.vip.http.detail.api;

import com.sankuai.erp.module.vip.http.detail.bean.result.StoreRecordDetail;
import com.sankuai.erp.module.vip.http.helper.ApiResponse;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.List;
import java.util.Map;

public interface ApiVipDetailStoreRecord {
    /**
     * This is the same bills path as ApiVipDetailConsumeRecord. Only the element type differs, so
     * the interface used decides how each record is parsed.
     */
    @GET("/api/v1/crm/members/{memberNo}/bills")
    Call<ApiResponse<List<StoreRecordDetail>>> call(@Path("memberNo") String memberNo, @QueryMap Map<String, String> parameter);
}
