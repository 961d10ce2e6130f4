/*
 * Assembles a group-coupon record. Chained with-calls store values, and build copies them into a
 * new CommonBusinessInfo tagged with the GROUP_COUPON_MODULE code. Records keep reportType 1, so
 * checkAvailable accepts them only when an action was set. The public implicit constructor and
 * create both give an empty builder.
 */
package com.sankuai.ng.business.common.monitor.bean.manage;

import com.sankuai.ng.business.common.monitor.bean.base.CommonBusinessInfo;
import com.sankuai.ng.commonutils.CommonTextUtils;

import java.util.Map;

/**
 * 团购订单核销的 事件
 *
 */
public class GroupCouponInfoBuilder {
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
     * Null unless withContext is called. When set, it is the caller's own map, not a copy.
     */
    private Map<String, Object> context;

    public static GroupCouponInfoBuilder create() {
        return new GroupCouponInfoBuilder();
    }

    public GroupCouponInfoBuilder withOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public GroupCouponInfoBuilder withBusinessId(String businessId) {
        this.businessId = businessId;
        return this;
    }

    public GroupCouponInfoBuilder withTraceId(String traceId) {
        this.traceId = traceId;
        return this;
    }

    public GroupCouponInfoBuilder withAction(String action) {
        this.action = action;
        return this;
    }

    public GroupCouponInfoBuilder withEventTime(long eventTime) {
        this.eventTime = eventTime;
        return this;
    }

    public GroupCouponInfoBuilder withCostTime(long costTime) {
        this.costTime = costTime;
        return this;
    }

    public GroupCouponInfoBuilder withResult(int result) {
        this.result = result;
        return this;
    }

    public GroupCouponInfoBuilder withErrMsg(String errMsg) {
        this.errMsg = errMsg;
        return this;
    }

    public GroupCouponInfoBuilder withDescription(String description) {
        this.description = description;
        return this;
    }

    public GroupCouponInfoBuilder withContext(Map<String, Object> context) {
        this.context = context;
        return this;
    }

    public CommonBusinessInfo build() {
        CommonBusinessInfo commonBusinessInfo = new CommonBusinessInfo();
        commonBusinessInfo.setModuleType(ManageModuleEnum.GROUP_COUPON_MODULE.getType());
        commonBusinessInfo.setOrderId(this.orderId);
        // Falls back to orderId when no business id was given, which also makes orderId the
        // record's getUniqueKey. Example: withOrderId("A1") alone gives biz_id "A1"; adding
        // withBusinessId("B2") gives "B2".
        commonBusinessInfo.setBusinessId(CommonTextUtils.isEmpty(this.businessId) ? this.orderId : this.businessId);
        commonBusinessInfo.setTraceId(this.traceId);
        commonBusinessInfo.setAction(this.action);
        // Unset event and cost times are 0 here and replace the record's -1 defaults, so
        // event_time 0 means no time was supplied.
        commonBusinessInfo.setEventTime(this.eventTime);
        commonBusinessInfo.setCostTime(this.costTime);
        commonBusinessInfo.setResult(this.result);
        commonBusinessInfo.setErrMsg(this.errMsg);
        commonBusinessInfo.setDescription(this.description);
        // Passes the caller's map through, so later changes to it show in the record, or null when
        // withContext was never called.
        commonBusinessInfo.setContext(this.context);
        return commonBusinessInfo;
    }
}
