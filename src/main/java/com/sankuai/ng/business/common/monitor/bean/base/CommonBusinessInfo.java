/*
 * Holds one monitoring record and turns it into the flat key-value map required by ReportBean,
 * with a nested Builder for filling it through chained calls. Callers set fields through setters
 * or the Builder. checkAvailable then decides whether the record may be reported, and toMap
 * produces the map through buildMap. The reportType field links the two: it defaults to 1, which
 * makes a non-empty action mandatory, while 0 or any other value always passes. Map keys are
 * snake_case names that differ from the field names, so renaming a key changes the output every
 * consumer of the map sees.
 */
package com.sankuai.ng.business.common.monitor.bean.base;

import com.sankuai.ng.business.common.monitor.bean.utls.GsonUtils;
import com.sankuai.ng.commonutils.CollectionUtils;
import com.sankuai.ng.commonutils.CommonTextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 所有的统计项上报字段都在该类上
 */
public class CommonBusinessInfo extends ReportBean {
    /**
     * 数据ID
     */
    private String dataId;
    /**
     * 功能模块类型
     */
    private int moduleType;
    /**
     * Selects the rule used by checkAvailable: 1 requires a non-empty action, and 0 or any other
     * value accepts the record. It is also written to the map under report_type.
     */
    private int reportType;
    /**
     * 订单号
     */
    private String orderId;
    /**
     * 外卖单号
     */
    private String wmOrderId;
    /**
     * 业务ID
     */
    private String businessId;
    /**
     * 跟踪ID
     */
    private String traceId;
    /**
     * 网络类型
     */
    private String netType;
    /**
     * 上一个跟踪ID
     */
    private String previousTraceId;
    /**
     * 下一个跟踪ID
     */
    private String nextTraceId;
    /**
     * 序列ID
     */
    private String seqId;
    /**
     * 操作
     */
    private String action;
    /**
     * 事件发生时间
     */
    private long eventTime;
    /**
     * 事件消耗时间
     */
    private long costTime;
    /**
     * 事件返回结果
     */
    private int result;
    /**
     * 事件异常信息
     */
    private String errMsg;
    /**
     * 描述
     */
    private String description;

    /**
     * 备用的context
     */
    private Map<String, Object> context;
    /**
     * 是否需要扩展字段
     */
    protected boolean expand;

    @Deprecated
    private int deprecatedCode;

    public CommonBusinessInfo() {
        // Times start at -1. Builders that copy eventTime or costTime from their own unset long
        // fields overwrite this with 0, so a reported event_time can be -1 or 0 when no time was
        // supplied.
        this.eventTime = -1;
        this.costTime = -1;
        this.result = 0;
        // A fresh empty map, so getContext returns a map until setContext replaces it.
        this.context = new HashMap();
        // expand is copied by the copy constructor and printed by toString, but buildMap writes no
        // key for it.
        this.expand = false;
        // Because the default is 1, a new record passes checkAvailable only after a non-empty
        // action is set.
        this.reportType = 1;
    }

    /**
     * 拷贝最基础的字段
     * @param other
     */
    public CommonBusinessInfo(CommonBusinessInfo other) {
        // Copies every field except deprecatedCode. Strings and numbers need no deeper copy.
        this.dataId = other.dataId;
        this.reportType = other.reportType;
        this.expand = other.expand;
        this.moduleType = other.moduleType;
        this.orderId = other.orderId;
        this.wmOrderId = other.wmOrderId;
        this.businessId = other.businessId;
        this.traceId = other.traceId;
        this.netType = other.netType;
        this.previousTraceId = other.previousTraceId;
        this.nextTraceId = other.nextTraceId;
        this.seqId = other.seqId;
        this.action = other.action;
        this.eventTime = other.eventTime;
        this.costTime = other.costTime;
        this.result = other.result;
        this.errMsg = other.errMsg;
        this.description = other.description;
        // Assigns the reference, so both records share one context map and a put through either
        // shows up in both maps.
        this.context = other.context;
    }

    @Override
    public Map<String, Object> toMap() {
        // A new map is built on every call and nothing is cached, so setter calls made after one
        // toMap show in the next.
        return this.buildMap();
    }

    public Map<String, Object> buildMap() {
        Map<String, Object> messageMap = new HashMap();
        // These eight keys are always present even when the value is null or -1. Example: a record
        // with only action "pay" set maps to data_id null, module 0, report_type 1, action "pay",
        // event_time -1, ntp_time -1, cost_time -1, result 0.
        messageMap.put("data_id", this.dataId);
        messageMap.put("module", this.moduleType);
        messageMap.put("report_type", this.reportType);
        messageMap.put("action", this.action);
        messageMap.put("event_time", this.eventTime);
        // ntp_time repeats eventTime; no separate clock value is kept.
        messageMap.put("ntp_time", this.eventTime);
        messageMap.put("cost_time", this.costTime);
        messageMap.put("result", this.result);
        // Each optional string key is added only when CommonTextUtils.isEmpty reports the value as
        // non-empty, so an empty order id leaves order_id out of the map instead of mapping it to
        // an empty value.
        if (!CommonTextUtils.isEmpty(this.orderId)) {
            messageMap.put("order_id", this.orderId);
        }

        if (!CommonTextUtils.isEmpty(this.wmOrderId)) {
            messageMap.put("wm_order_id", this.wmOrderId);
        }

        if (!CommonTextUtils.isEmpty(this.businessId)) {
            messageMap.put("biz_id", this.businessId);
        }

        if (!CommonTextUtils.isEmpty(this.traceId)) {
            messageMap.put("trace_id", this.traceId);
        }

        if (!CommonTextUtils.isEmpty(this.previousTraceId)) {
            messageMap.put("previous_trace_id", this.previousTraceId);
        }

        if (!CommonTextUtils.isEmpty(this.nextTraceId)) {
            messageMap.put("next_trace_id", this.nextTraceId);
        }

        if (!CommonTextUtils.isEmpty(this.seqId)) {
            messageMap.put("seq_id", this.seqId);
        }

        // The field errMsg is reported under error_msg, and netType below under network_type.
        if (!CommonTextUtils.isEmpty(this.errMsg)) {
            messageMap.put("error_msg", this.errMsg);
        }
        if (!CommonTextUtils.isEmpty(this.description)) {
            messageMap.put("description", this.description);
        }

        if (!CommonTextUtils.isEmpty(this.netType)) {
            messageMap.put("network_type", this.netType);
        }

        // Builds a new map instead of changing the record's own context. Each value is passed
        // through GsonUtils.toJson and keys are kept. Example: context {cv: 7L} is reported as
        // context -> {cv: GsonUtils.toJson(7L)}.
        if (!CollectionUtils.isEmpty(this.context)) {
            Map<String, Object> contextMap = new HashMap();
            for (Map.Entry<String, Object> entry : this.context.entrySet()) {
                contextMap.put(entry.getKey(), GsonUtils.toJson(entry.getValue()));
            }

            messageMap.put("context", contextMap);
        }

        return messageMap;
    }

    public String getUniqueKey() {
        // The key is businessId. The manage builders fill it from orderId when no business id is
        // given, so records for the same order get the same key.
        return this.businessId;
    }

    @Override
    public boolean checkAvailable() {
        // Only reportType 1 can reject a record. Example: reportType 1 with an empty action gives
        // false; reportType 0 or 2 gives true whatever the action.
        switch (reportType) {
            case 0:
                return alwaysValid();
            case 1:
                return this.hasAction();
            default:
                return true;
        }
    }

    /**
     * 只要设置了action，该条数据就不会被屏蔽
     */
    private boolean hasAction() {
        return !CommonTextUtils.isEmpty(this.action);
    }

    /**
     * 该条数据必定能够上报
     */
    private boolean alwaysValid() {
        return true;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public int getModuleType() {
        return moduleType;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * 获取跟踪id
     *
     * @return traceId
     */
    public String getTraceId() {
        return traceId;
    }

    /**
     * 设置跟踪id
     *
     * @param traceId traceId
     */
    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getPreviousTraceId() {
        return previousTraceId;
    }

    public void setPreviousTraceId(String previousTraceId) {
        this.previousTraceId = previousTraceId;
    }

    public String getNextTraceId() {
        return nextTraceId;
    }

    public void setNextTraceId(String nextTraceId) {
        this.nextTraceId = nextTraceId;
    }

    public String getSeqId() {
        return seqId;
    }

    public void setSeqId(String seqId) {
        this.seqId = seqId;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public long getEventTime() {
        return eventTime;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    public long getCostTime() {
        return costTime;
    }

    public void setCostTime(long costTime) {
        this.costTime = costTime;
    }

    public int getResult() {
        return result;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Map<String, Object> getContext() {
        return context;
    }

    public void setContext(Map<String, Object> context) {
        this.context = context;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public String getNetType() {
        return netType;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getWmOrderId() {
        return wmOrderId;
    }

    public void setWmOrderId(String wmOrderId) {
        this.wmOrderId = wmOrderId;
    }

    /**
     * Reads the same result field as getResult.
     */
    public int getResultCode() { return result; }

    /**
     * 获取版本
     */
    @Deprecated
    public int getVersion() {
        // A constant; no field backs it.
        return 1;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getReportType() {
        return reportType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    @Deprecated
    public void setDeprecatedCode(int deprecatedCode) {
        this.deprecatedCode = deprecatedCode;
    }

    @Override
    public String toString() {
        // Calls toMap, getUniqueKey and checkAvailable, so every toString builds a full map,
        // including one GsonUtils.toJson call per context entry.
        return "CommonBusinessInfo{" +
                "isExpand=" + expand +
                ", dataId='" + dataId + '\'' +
                ", moduleType=" + moduleType +
                ", reportType=" + reportType +
                ", orderId='" + orderId + '\'' +
                ", wmOrderId='" + wmOrderId + '\'' +
                ", businessId='" + businessId + '\'' +
                ", traceId='" + traceId + '\'' +
                ", previousTraceId='" + previousTraceId + '\'' +
                ", nextTraceId='" + nextTraceId + '\'' +
                ", seqId='" + seqId + '\'' +
                ", action='" + action + '\'' +
                ", eventTime=" + eventTime +
                ", costTime=" + costTime +
                ", result=" + result +
                ", errMsg='" + errMsg + '\'' +
                ", desc='" + description + '\'' +
                ", netType='" + netType + '\'' +
                ", context=" + context +
                ", toMap=" + toMap() +
                ", uniqueKey='" + getUniqueKey() + '\'' +
                ", checkAvailable=" + checkAvailable()+
                ", expand=" + isExpand() +
                '}';
    }

    /**
     * Collects values and copies them through setters into a new CommonBusinessInfo. It has no
     * dataId or expand method, so built records keep dataId null and expand false.
     */
    public static final class Builder {

        private int moduleType;
        private String netType;
        private String orderId;
        private String wmOrderId;
        private String businessId;
        private String traceId;
        private String previousTraceId;
        private String nextTraceId;
        private String seqId;
        private String action;
        /**
         * Unset times stay 0 here and are copied over the record's -1 defaults.
         */
        private long eventTime;
        private long costTime;
        private int result;
        private String errMsg;
        @Deprecated
        private int deprecatedCode;
        private String description;
        /**
         * Stays null unless withContext is called. build passes it through, replacing the record's
         * empty default map, so a built record can hold a null context.
         */
        private Map<String, Object> context;
        /**
         * Starts at 1, matching the record's own default.
         */
        private int reportType = 1;


        /**
         * Private, so create is the only way to get a Builder.
         */
        private Builder() {
        }

        public static Builder create() {
            return new Builder();
        }

        public Builder withModuleType(int moduleType) {
            this.moduleType = moduleType;
            return this;
        }

        public Builder withReportType(int reportType) {
            this.reportType = reportType;
            return this;
        }


        public Builder withOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public Builder withWmOrderId(String wmOrderId) {
            this.wmOrderId = wmOrderId;
            return this;
        }

        public Builder withBusinessId(String businessId) {
            this.businessId = businessId;
            return this;
        }

        public Builder withTraceId(String traceId) {
            this.traceId = traceId;
            return this;
        }

        public Builder withPreviousTraceId(String previousTraceId) {
            this.previousTraceId = previousTraceId;
            return this;
        }

        public Builder withNextTraceId(String nextTraceId) {
            this.nextTraceId = nextTraceId;
            return this;
        }

        public Builder withSeqId(String seqId) {
            this.seqId = seqId;
            return this;
        }

        public Builder withAction(String action) {
            this.action = action;
            return this;
        }

        public Builder withEventTime(long eventTime) {
            this.eventTime = eventTime;
            return this;
        }

        public Builder withCostTime(long costTime) {
            this.costTime = costTime;
            return this;
        }

        public Builder withResult(int result) {
            this.result = result;
            return this;
        }

        public Builder withErrMsg(String errMsg) {
            this.errMsg = errMsg;
            return this;
        }

        @Deprecated
        public Builder withDeprecatedCode(int deprecatedCode) {
            this.deprecatedCode = deprecatedCode;
            return this;
        }

        public Builder withDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder withNetType(String netType) {
            this.netType = netType;
            return this;
        }

        public Builder withContext(Map<String, Object> context) {
            this.context = context;
            return this;
        }

        /**
         * Every call returns a new record. The builder's fields are not reset, so one builder can
         * produce several records with the same values.
         */
        public CommonBusinessInfo build() {
            CommonBusinessInfo commonBusinessInfo = new CommonBusinessInfo();
            commonBusinessInfo.setModuleType(moduleType);
            commonBusinessInfo.setReportType(reportType);
            commonBusinessInfo.setOrderId(orderId);
            commonBusinessInfo.setWmOrderId(wmOrderId);
            commonBusinessInfo.setNetType(netType);
            commonBusinessInfo.setBusinessId(businessId);
            commonBusinessInfo.setTraceId(traceId);
            commonBusinessInfo.setPreviousTraceId(previousTraceId);
            commonBusinessInfo.setNextTraceId(nextTraceId);
            commonBusinessInfo.setSeqId(seqId);
            commonBusinessInfo.setAction(action);
            commonBusinessInfo.setEventTime(eventTime);
            commonBusinessInfo.setCostTime(costTime);
            commonBusinessInfo.setResult(result);
            commonBusinessInfo.setErrMsg(errMsg);
            commonBusinessInfo.setDescription(description);
            // The caller's map is assigned, not copied, so later changes to it show in every
            // record built from this builder.
            commonBusinessInfo.setContext(context);
            // Runs after the earlier setReportType, so build always yields reportType 1. Example:
            // withReportType(0).build() gives 1, and checkAvailable then requires an action.
            commonBusinessInfo.setReportType(1);
            return commonBusinessInfo;
        }

        public CommonBusinessInfo buildWithReportType() {
            CommonBusinessInfo commonBusinessInfo = this.build();
            // Puts back the configured value after build forced 1. Example:
            // withReportType(0).buildWithReportType() yields 0, a record that passes
            // checkAvailable without an action.
            commonBusinessInfo.setReportType(this.reportType);
            return commonBusinessInfo;
        }
    }
}
