/*
 * Places a pre-order before a recharge for the member named by vipId, returning a VipPrePayBean.
 */
package com.sankuai.erp.component.vip.http.recharge.api;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vip.bean.result.VipPrePayBean;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;

/**
 * 充值预下单
 */
public interface ApiVipPrePay {

    /**
     * The password argument travels as a query parameter rather than in a body.
     */
    @GET("/api/v1/crm/members/{vipId}/prepay")
    Call<ApiResponse<VipPrePayBean>> call(@Path("vipId") long vipId, @Query("password") String password);
}
