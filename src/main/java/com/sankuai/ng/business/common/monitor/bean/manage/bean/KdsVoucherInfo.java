/*
 * Describes a KDS voucher event as a monitoring report on CommonBusinessInfo, holding a work mode
 * and a voucher type. KdsVoucherInfoBuilder keeps every value in its own fields and creates a
 * KdsVoucherInfo only inside build(). build() copies those values onto inherited setters, fixes
 * the module type and report type 1, chooses an event time and sets expand. toMap() reports just
 * the two own fields, while toString() adds the inherited state.
 */
package com.sankuai.ng.business.common.monitor.bean.manage.bean;

import com.sankuai.ng.business.common.monitor.bean.base.CommonBusinessInfo;
import com.sankuai.ng.business.common.monitor.bean.manage.ManageModuleEnum;
import com.sankuai.ng.common.time.ServerTimeClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Has no explicit constructor, so the default public one lets code create an instance without the
 * builder. Such an instance lacks the module type, report type, event time and expand values that
 * build() sets.
 */
public class KdsVoucherInfo extends CommonBusinessInfo {

    /**
     * 工作模式
     */
    private int workMode;
    /**
     * 凭证类型
     */
    private int voucherType;


    public int getWorkMode() {
        return this.workMode;
    }

    public void setWorkMode(int workMode) {
        this.workMode = workMode;
    }

    public int getVoucherType() {
        return this.voucherType;
    }

    public void setVoucherType(int voucherType) {
        this.voucherType = voucherType;
    }

    /**
     * Puts work_mode and voucher_type into a new map; both are 0 unless set, and no inherited
     * field is added here.
     */
    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> result = new HashMap<>();
        result.put("work_mode", workMode);
        result.put("voucher_type", voucherType);
        return result;
    }

    /**
     * Calls toMap() and buildMap() while concatenating, so each toString() call creates new maps,
     * and it prints getVersion() under the label monitorType.
     */
    @Override
    public String toString() {
        return "KdsVoucherInfo{" +
                "workMode=" + workMode +
                ", voucherType=" + voucherType +
                ", isExpand=" + expand +
                ", toMap=" + toMap() +
                ", toMap=" + toMap() +
                ", toCommonBusinessMap=" + buildMap() +
                ", uniqueKey='" + getUniqueKey() + '\'' +
                ", checkAvailable=" + checkAvailable() +
                ", dataId='" + getDataId() + '\'' +
                ", moduleType=" + getModuleType() +
                ", orderId='" + getOrderId() + '\'' +
                ", traceId='" + getTraceId() + '\'' +
                ", previousTraceId='" + getPreviousTraceId() + '\'' +
                ", nextTraceId='" + getNextTraceId() + '\'' +
                ", seqId='" + getSeqId() + '\'' +
                ", action='" + getAction() + '\'' +
                ", eventTime=" + getEventTime() +
                ", costTime=" + getCostTime() +
                ", result=" + getResult() +
                ", errMsg='" + getErrMsg() + '\'' +
                ", desc='" + getDescription() + '\'' +
                ", context=" + getContext() +
                ", expand=" + isExpand() +
                ", netType='" + getNetType() + '\'' +
                ", businessId='" + getBusinessId() + '\'' +
                ", wmOrderId='" + getWmOrderId() + '\'' +
                ", result=" + getResultCode() +
                ", reportType=" + getReportType() +
                ", monitorType=" + getVersion() +
                '}';
    }

    /**
     * KdsVoucherInfo 构造器
     *
     */
    public final static class KdsVoucherInfoBuilder {

        /**
         * These fields buffer values until build(). Unset ints stay 0, and unset strings and the
         * context stay null. build() copies them as they are, so a skipped setter sends null or 0
         * into the report.
         */
        private long eventTime;
        private int workMode;
        private int voucherType;
        private String businessId;
        private String dataId;
        private int checkAvailable;
        private String traceId;
        private String uniqueKey;
        private String orderId;
        private Map<String, Object> context;

        private KdsVoucherInfoBuilder() {
        }

        public static KdsVoucherInfoBuilder newBuilder() {
            return new KdsVoucherInfoBuilder();
        }

        public KdsVoucherInfoBuilder context(Map<String, Object> context) {
            this.context = context;
            return this;
        }

        /**
         * traceId
         */
        public KdsVoucherInfoBuilder traceId(String traceId) {
            this.traceId = traceId;
            return this;
        }

        /**
         * 工作模式
         *
         * @param workMode
         * @return 当前构造器
         */
        public KdsVoucherInfoBuilder workMode(int workMode) {
            this.workMode = workMode;
            return this;
        }

        /**
         * 事件时间
         *
         * @param eventTime
         * @return 当前构造器
         */
        public KdsVoucherInfoBuilder eventTime(long eventTime) {
            // Stored as given; build() treats 0, the default, and any negative value as unset.
            this.eventTime = eventTime;
            return this;
        }


        public KdsVoucherInfo build() {
            // A new instance is created on each build() call, so one builder can produce several
            // independent reports from the same buffered values.
            KdsVoucherInfo kdsVoucherInfo = new KdsVoucherInfo();
            // The module type is fixed to SMART_KDS_VOUCHER regardless of the buffered values.
            kdsVoucherInfo.setModuleType(ManageModuleEnum.SMART_KDS_VOUCHER.getType());
            kdsVoucherInfo.setWorkMode(this.workMode);
            kdsVoucherInfo.setVoucherType(this.voucherType);
            kdsVoucherInfo.setBusinessId(this.traceId);
            kdsVoucherInfo.setAction(this.uniqueKey);
            kdsVoucherInfo.setOrderId(this.businessId);
            kdsVoucherInfo.setResult(this.checkAvailable);
            kdsVoucherInfo.setErrMsg(this.dataId);
            kdsVoucherInfo.setDescription(this.orderId);
            kdsVoucherInfo.setContext(this.context);
            kdsVoucherInfo.setReportType(1);
            // The event time falls back to the server clock when the builder never set it. There is no -1 check
            // here as in the other builders.
            kdsVoucherInfo.setEventTime(this.eventTime > 0 ? this.eventTime : ServerTimeClock.getInstance().now());
            // expand is written through the protected inherited field directly, rather than
            // through setExpand as the other builders in this package do.
            kdsVoucherInfo.expand = true;
            return kdsVoucherInfo;
        }

        /**
         * 唯一标识
         *
         * @param uniqueKey
         * @return 当前构造器
         */
        public KdsVoucherInfoBuilder uniqueKey(String uniqueKey) {
            this.uniqueKey = uniqueKey;
            return this;
        }

        /**
         * 凭证类型
         *
         * @param voucherType
         * @return 当前构造器
         */
        public KdsVoucherInfoBuilder voucherType(int voucherType) {
            this.voucherType = voucherType;
            return this;
        }

        /**
         * 订单id
         *
         * @param businessId
         * @return 当前构造器
         */
        public KdsVoucherInfoBuilder businessId(String businessId) {
            this.businessId = businessId;
            return this;
        }

        /**
         * 结果码
         *
         * @param checkAvailable
         * @return 当前构造器
         */
        public KdsVoucherInfoBuilder checkAvailable(int checkAvailable) {
            this.checkAvailable = checkAvailable;
            return this;
        }

        /**
         * 错误描述
         *
         * @param dataId
         * @return 当前构造器
         */
        public KdsVoucherInfoBuilder dataId(String dataId) {
            this.dataId = dataId;
            return this;
        }

        /**
         * 描述
         *
         * @param orderId
         * @return 当前构造器
         */
        public KdsVoucherInfoBuilder orderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

    }

}
