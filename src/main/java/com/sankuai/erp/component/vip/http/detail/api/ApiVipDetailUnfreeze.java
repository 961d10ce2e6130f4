/*
 * Declares the PUT that undoes a freeze by vipId, mirroring ApiVipDetailFreeze; the reply data is
 * left untyped as Object.
 */
package com.sankuai.erp.component.vip.http.detail.api;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.PUT;
import com.sankuai.meituan.retrofit2.http.Path;

/**
 * 解冻会员卡
 */
public interface ApiVipDetailUnfreeze {

    @PUT("/api/v1/crm/members/{vipId}/unfreeze")
    Call<ApiResponse<Object>> call(@Path("vipId") long vipId);
}
