/*
 * Assembles a message-center record. Chained with-calls store values, and build copies them into a
 * new CommonBusinessInfo tagged with the MESSAGE_MODULE code. With reportType left at 1,
 * checkAvailable accepts the record only if an action was set. Repeated build calls give separate
 * records with equal values.
 */
package com.sankuai.ng.business.common.monitor.bean.manage;

import com.sankuai.ng.business.common.monitor.bean.base.CommonBusinessInfo;
import com.sankuai.ng.commonutils.CommonTextUtils;

import java.util.Map;

/**
 * 消息中心的 事件
 *
 */
public class MessageInfoBuilder {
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
     * Null until withContext is called, and then the caller's own map.
     */
    private Map<String, Object> context;

    public static MessageInfoBuilder create() {
        return new MessageInfoBuilder();
    }

    public MessageInfoBuilder withOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public MessageInfoBuilder withBusinessId(String businessId) {
        this.businessId = businessId;
        return this;
    }

    public MessageInfoBuilder withTraceId(String traceId) {
        this.traceId = traceId;
        return this;
    }

    public MessageInfoBuilder withAction(String action) {
        this.action = action;
        return this;
    }

    public MessageInfoBuilder withEventTime(long eventTime) {
        this.eventTime = eventTime;
        return this;
    }

    public MessageInfoBuilder withCostTime(long costTime) {
        this.costTime = costTime;
        return this;
    }

    public MessageInfoBuilder withResult(int result) {
        this.result = result;
        return this;
    }

    public MessageInfoBuilder withErrMsg(String errMsg) {
        this.errMsg = errMsg;
        return this;
    }

    public MessageInfoBuilder withDescription(String description) {
        this.description = description;
        return this;
    }

    public MessageInfoBuilder withContext(Map<String, Object> context) {
        this.context = context;
        return this;
    }

    public CommonBusinessInfo build() {
        CommonBusinessInfo commonBusinessInfo = new CommonBusinessInfo();
        commonBusinessInfo.setModuleType(ManageModuleEnum.MESSAGE_MODULE.getType());
        commonBusinessInfo.setOrderId(this.orderId);
        // The order id stands in for an empty business id and so also becomes getUniqueKey.
        // Example: withOrderId("N3") alone gives biz_id "N3"; withBusinessId("K") keeps "K".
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
        // The caller's map is shared, not copied, and a skipped withContext leaves the record's
        // context null.
        commonBusinessInfo.setContext(this.context);
        return commonBusinessInfo;
    }
}
