/*
 * Fetches the list of recharge payment types with a GET that takes no arguments, so every call
 * requests the same list.
 */
package com.sankuai.erp.component.vip.http.recharge.api;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vip.bean.result.PayTypeBean;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;

import java.util.ArrayList;

/**
 * 充值支付方式
 */
public interface ApiVipPayType {

    @GET("/api/v1/crm/pay/type")
    Call<ApiResponse<ArrayList<PayTypeBean>>> call();
}
