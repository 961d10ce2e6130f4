/*
 * Declares the PUT that freezes a member card by vipId; the reply data is left untyped as Object.
 */
package com.sankuai.erp.component.vip.http.detail.api;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.PUT;
import com.sankuai.meituan.retrofit2.http.Path;

/**
 * 冻结会员卡
 */
public interface ApiVipDetailFreeze {

    @PUT("/api/v1/crm/members/{vipId}/freeze")
    Call<ApiResponse<Object>> call(@Path("vipId") long vipId);
}
