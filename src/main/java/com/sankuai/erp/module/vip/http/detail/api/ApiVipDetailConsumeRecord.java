package com.sankuai.erp.module.vip.http.detail.api;

import com.sankuai.erp.module.vip.http.detail.bean.result.StoreRecordItem;
import com.sankuai.erp.module.vip.http.helper.ApiResponse;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.List;
import java.util.Map;

/**
 * 取得会员的消费信息记录
 */
public interface ApiVipDetailConsumeRecord {

    /**
     * 取得会员的消费信息记录的API
     *
     * @param memberNo  会员号
     * @param parameter 查询分页所需要的参数
     */
    @GET("/api/v1/crm/members/{memberNo}/bills")
    Call<ApiResponse<List<StoreRecordItem>>> call(@Path("memberNo") String memberNo, @QueryMap Map<String, String> parameter);
}
