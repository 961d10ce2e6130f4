/*
 * Reads the recharge rules of one member with a GET, returning a VipRechargeRuleBean.
 */
package com.sankuai.erp.component.vip.http.recharge.api;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vip.bean.result.VipRechargeRuleBean;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Path;

/**
 * 充值规则
 */
public interface ApiVipRechargeRule {

    /**
     * vipId is an int here, while the prepay and logout calls take a long for the same path
     * segment name.
     */
    @GET("/api/v1/crm/members/{vipId}/rechargerule")
    Call<ApiResponse<VipRechargeRuleBean>> call(@Path("vipId") int vipId);
}
