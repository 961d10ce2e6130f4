/*
 * Assembles a member-card payment record. Chained with-calls store values, and build copies them
 * into a new CommonBusinessInfo tagged with the MEMBER_PAY_MODULE code. The record keeps
 * reportType 1, so checkAvailable needs a non-empty action. The builder keeps its values after
 * build, so it can produce more records.
 */
package com.sankuai.ng.business.common.monitor.bean.manage;

import com.sankuai.ng.business.common.monitor.bean.base.CommonBusinessInfo;
import com.sankuai.ng.commonutils.CommonTextUtils;

import java.util.Map;

/**
 * 会员卡核销统计信息
 *
 */
public class MemberPayInfoBuilder {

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
     * Stays null until withContext; the stored map is the caller's instance.
     */
    private Map<String, Object> context;

    public static MemberPayInfoBuilder create() {
        return new MemberPayInfoBuilder();
    }

    public MemberPayInfoBuilder withOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public MemberPayInfoBuilder withBusinessId(String businessId) {
        this.businessId = businessId;
        return this;
    }

    public MemberPayInfoBuilder withTraceId(String traceId) {
        this.traceId = traceId;
        return this;
    }

    public MemberPayInfoBuilder withAction(String action) {
        this.action = action;
        return this;
    }

    public MemberPayInfoBuilder withEventTime(long eventTime) {
        this.eventTime = eventTime;
        return this;
    }

    public MemberPayInfoBuilder withCostTime(long costTime) {
        this.costTime = costTime;
        return this;
    }

    public MemberPayInfoBuilder withResult(int result) {
        this.result = result;
        return this;
    }

    public MemberPayInfoBuilder withErrMsg(String errMsg) {
        this.errMsg = errMsg;
        return this;
    }

    public MemberPayInfoBuilder withDescription(String description) {
        this.description = description;
        return this;
    }

    public MemberPayInfoBuilder withContext(Map<String, Object> context) {
        this.context = context;
        return this;
    }

    public CommonBusinessInfo build() {
        CommonBusinessInfo commonBusinessInfo = new CommonBusinessInfo();
        commonBusinessInfo.setModuleType(ManageModuleEnum.MEMBER_PAY_MODULE.getType());
        commonBusinessInfo.setOrderId(this.orderId);
        // Without a business id, the order id is used, so both biz_id and getUniqueKey carry it.
        // Example: withOrderId("P5") alone gives "P5"; withBusinessId("Q") gives "Q" whatever the
        // order id.
        commonBusinessInfo.setBusinessId(CommonTextUtils.isEmpty(this.businessId) ? this.orderId : this.businessId);
        commonBusinessInfo.setTraceId(this.traceId);
        commonBusinessInfo.setAction(this.action);
        // Event and cost times default to 0 here, overwriting the record's -1, so 0 in the map
        // means no value was supplied.
        commonBusinessInfo.setEventTime(this.eventTime);
        commonBusinessInfo.setCostTime(this.costTime);
        commonBusinessInfo.setResult(this.result);
        commonBusinessInfo.setErrMsg(this.errMsg);
        commonBusinessInfo.setDescription(this.description);
        // The record gets the caller's map itself, so later changes to it show up, or null when no
        // context was given.
        commonBusinessInfo.setContext(this.context);
        return commonBusinessInfo;
    }
}
