/*
 * Submits a recharge as a POST whose body is a ParameterVipRechage, and the reply wraps a
 * VIPBillBean.
 */
package com.sankuai.erp.component.vip.http.recharge.api;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vip.bean.result.VIPBillBean;
import com.sankuai.erp.component.vip.bean.parameter.ParameterVipRechage;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;

/**
 * 充值
 */
public interface ApiVipRecharge {

    /**
     * There are no path or query arguments, so everything the server needs must be set on the body
     * object.
     */
    @POST("/api/v1/crm/recharge")
    Call<ApiResponse<VIPBillBean>> call(@Body ParameterVipRechage parameterVipRechage);
}
