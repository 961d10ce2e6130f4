/*
 * Assembles a member-management record. Chained with-calls store values, and build copies them
 * into a new CommonBusinessInfo tagged with the MEMBER_MANAGE_MODULE code. The record keeps
 * reportType 1, so it is reported only if an action was given. Each build returns a separate
 * record, and the builder can be reused.
 */
package com.sankuai.ng.business.common.monitor.bean.manage;

import com.sankuai.ng.business.common.monitor.bean.base.CommonBusinessInfo;
import com.sankuai.ng.commonutils.CommonTextUtils;

import java.util.Map;

/**
 * 会员管理统计信息
 *
 */
public class MemberManageInfoBuilder {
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
     * Null unless withContext is called; otherwise the caller's own map, not a copy.
     */
    private Map<String, Object> context;

    public static MemberManageInfoBuilder create() {
        return new MemberManageInfoBuilder();
    }

    public MemberManageInfoBuilder withOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public MemberManageInfoBuilder withBusinessId(String businessId) {
        this.businessId = businessId;
        return this;
    }

    public MemberManageInfoBuilder withTraceId(String traceId) {
        this.traceId = traceId;
        return this;
    }

    public MemberManageInfoBuilder withAction(String action) {
        this.action = action;
        return this;
    }

    public MemberManageInfoBuilder withEventTime(long eventTime) {
        this.eventTime = eventTime;
        return this;
    }

    public MemberManageInfoBuilder withCostTime(long costTime) {
        this.costTime = costTime;
        return this;
    }

    public MemberManageInfoBuilder withResult(int result) {
        this.result = result;
        return this;
    }

    public MemberManageInfoBuilder withErrMsg(String errMsg) {
        this.errMsg = errMsg;
        return this;
    }

    public MemberManageInfoBuilder withDescription(String description) {
        this.description = description;
        return this;
    }

    public MemberManageInfoBuilder withContext(Map<String, Object> context) {
        this.context = context;
        return this;
    }

    public CommonBusinessInfo build() {
        CommonBusinessInfo commonBusinessInfo = new CommonBusinessInfo();
        commonBusinessInfo.setModuleType(ManageModuleEnum.MEMBER_MANAGE_MODULE.getType());
        commonBusinessInfo.setOrderId(this.orderId);
        // An empty business id falls back to orderId, which then also becomes the record's
        // getUniqueKey. Example: withOrderId("M9") with no business id gives biz_id "M9";
        // withBusinessId("X") keeps "X".
        commonBusinessInfo.setBusinessId(CommonTextUtils.isEmpty(this.businessId) ? this.orderId : this.businessId);
        commonBusinessInfo.setTraceId(this.traceId);
        commonBusinessInfo.setAction(this.action);
        // Unset times are 0 and replace the record's -1 defaults, so event_time 0 means no time
        // was supplied.
        commonBusinessInfo.setEventTime(this.eventTime);
        commonBusinessInfo.setCostTime(this.costTime);
        commonBusinessInfo.setResult(this.result);
        commonBusinessInfo.setErrMsg(this.errMsg);
        commonBusinessInfo.setDescription(this.description);
        // Shares the caller's map rather than copying it, and overwrites the record's default
        // empty map, with null if withContext was skipped.
        commonBusinessInfo.setContext(this.context);
        return commonBusinessInfo;
    }
}
