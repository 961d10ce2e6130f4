/*
 * Declares three member-card HTTP calls: logout and change-card use PUT and refund uses POST. Each
 * method returns a Call wrapping an ApiResponse, and no request is sent until that Call is
 * executed or enqueued.
 */
package com.sankuai.erp.component.vip.http.operatecard.api;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vip.bean.result.RefundBillBean;
import com.sankuai.erp.component.vip.bean.parameter.ParameterChangeCard;
import com.sankuai.erp.component.vip.bean.parameter.ParameterRefundCharge;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.PUT;
import com.sankuai.meituan.retrofit2.http.Path;

/**
 * 会员卡操作：注销、换卡、退款
 */
public interface ApiOperateCard {

    /**
     * The long vipId fills the {vipId} path segment, and there is no body, so the path alone names
     * the card.
     */
    @PUT("/api/v1/crm/members/{vipId}/logout")
    Call<ApiResponse<RefundBillBean>> logout(@Path("vipId") long vipId);

    /**
     * The whole ParameterChangeCard goes in the request body, and the payload type is Object, so
     * callers get no typed result.
     */
    @PUT("/api/v1/crm/members/changecard")
    Call<ApiResponse<Object>> changecard(@Body ParameterChangeCard parameterChangeCard);

    /**
     * The refund reply carries the same RefundBillBean type as logout.
     */
    @POST("/api/v1/crm/members/refund")
    Call<ApiResponse<RefundBillBean>> refundCharge(@Body ParameterRefundCharge parameterRefundCharge);
}
