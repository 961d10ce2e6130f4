/*
 * Assembles an order-booking record. Chained with-calls store values, and build copies them into a
 * new CommonBusinessInfo tagged with the ORDER_BOOKING_MODULE code. The record keeps reportType 1,
 * so it is reported only with a non-empty action. The builder is not reset by build, so it can
 * produce more records.
 */
package com.sankuai.ng.business.common.monitor.bean.manage;

import com.sankuai.ng.business.common.monitor.bean.base.CommonBusinessInfo;
import com.sankuai.ng.commonutils.CommonTextUtils;

import java.util.Map;

/**
 * 下单的 事件
 *
 */
public class OrderBookingInfoBuilder {
    private String orderId;
    private String businessId;
    private String traceId;
    private String action;
    private long eventTime;
    private long costTime;
    private int result;
    private String errMsg;
    private String description;
    /**
     * Null unless withContext is called; otherwise it holds the caller's map instance.
     */
    private Map<String, Object> context;

    public static OrderBookingInfoBuilder create() {
        return new OrderBookingInfoBuilder();
    }

    public OrderBookingInfoBuilder withOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public OrderBookingInfoBuilder withBusinessId(String businessId) {
        this.businessId = businessId;
        return this;
    }

    public OrderBookingInfoBuilder withTraceId(String traceId) {
        this.traceId = traceId;
        return this;
    }

    public OrderBookingInfoBuilder withAction(String action) {
        this.action = action;
        return this;
    }

    public OrderBookingInfoBuilder withEventTime(long eventTime) {
        this.eventTime = eventTime;
        return this;
    }

    public OrderBookingInfoBuilder withCostTime(long costTime) {
        this.costTime = costTime;
        return this;
    }

    public OrderBookingInfoBuilder withResult(int result) {
        this.result = result;
        return this;
    }

    public OrderBookingInfoBuilder withErrMsg(String errMsg) {
        this.errMsg = errMsg;
        return this;
    }

    public OrderBookingInfoBuilder withDescription(String description) {
        this.description = description;
        return this;
    }

    public OrderBookingInfoBuilder withContext(Map<String, Object> context) {
        this.context = context;
        return this;
    }

    public CommonBusinessInfo build() {
        CommonBusinessInfo commonBusinessInfo = new CommonBusinessInfo();
        commonBusinessInfo.setModuleType(ManageModuleEnum.ORDER_BOOKING_MODULE.getType());
        commonBusinessInfo.setOrderId(orderId);
        // Uses orderId when no business id was given, which also makes it the record's
        // getUniqueKey. Example: withOrderId("O7") alone gives biz_id "O7"; withBusinessId("R")
        // keeps "R".
        commonBusinessInfo.setBusinessId(CommonTextUtils.isEmpty(businessId) ? orderId : businessId);
        commonBusinessInfo.setTraceId(traceId);
        commonBusinessInfo.setAction(action);
        // Times left unset are 0 and overwrite the record's -1 defaults, so 0 in the map means no
        // time was supplied.
        commonBusinessInfo.setEventTime(eventTime);
        commonBusinessInfo.setCostTime(costTime);
        commonBusinessInfo.setResult(result);
        commonBusinessInfo.setErrMsg(errMsg);
        commonBusinessInfo.setDescription(description);
        // Hands over the caller's map, not a copy, so later changes to it show in the record; the
        // context is null if withContext was skipped.
        commonBusinessInfo.setContext(context);
        return commonBusinessInfo;
    }
}
