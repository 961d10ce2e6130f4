/*
 * Declares a Retrofit-style GET endpoint that checks a mobile number for a given chain type; its
 * response payload is typed as a plain Object.
 */
package com.sankuai.erp.component.vip.http.verify.api;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

public interface ApiVerifyPhone {

    /**
     * 检查手机号
     *
     * @param mobile    手机号
     * @param chainType 连锁类型
     * @return 检查结果
     */
    @GET("/api/v1/crm/checkMobile")
    Call<ApiResponse<Object>> call(@Query("mobile") String mobile, @Query("chainType") int chainType);
}
