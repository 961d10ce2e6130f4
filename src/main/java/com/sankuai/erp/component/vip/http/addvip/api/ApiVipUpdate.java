/*
 * Declares the Retrofit PUT that updates a member; vipId fills the path segment, the body carries
 * the changes, and the reply data is a String.
 */
package com.sankuai.erp.component.vip.http.addvip.api;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vip.bean.parameter.ParameterVipUpdate;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.PUT;
import com.sankuai.meituan.retrofit2.http.Path;

/**
 * 修改会员信息
 */
public interface ApiVipUpdate {

    @PUT("/api/v1/crm/members/{vipId}")
    Call<ApiResponse<String>> call(@Path("vipId") long vipId, @Body ParameterVipUpdate parameterVipUpdate);
}
