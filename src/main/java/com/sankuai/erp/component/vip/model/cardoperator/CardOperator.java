/*
 * Declares the member-card operations: deregistering a card, changing it, refunding a charge,
 * freezing it and unfreezing it. Each method takes a member id or a parameter object plus a
 * callback, and returns nothing, so results reach callers only through the callback.
 */
package com.sankuai.erp.component.vip.model.cardoperator;

import com.sankuai.erp.component.vip.bean.parameter.ParameterChangeCard;
import com.sankuai.erp.component.vip.bean.parameter.ParameterRefundCharge;
import com.sankuai.erp.component.vip.bean.result.RefundBillBean;
import com.sankuai.erp.sdk.http2.ApiCallback;

public interface CardOperator {

    void logoutCard(final long vipId, ApiCallback<RefundBillBean> callback);

    void changeCard(ParameterChangeCard parameterChangeCard, ApiCallback<Object> callback);

    void refundCharge(ParameterRefundCharge parameterRefundCharge, ApiCallback<RefundBillBean> callback);

    void freezeCard(final long vipId, ApiCallback<Object> callback);

    void unfreezeCard(long vipId, ApiCallback<Object> callback);

}
