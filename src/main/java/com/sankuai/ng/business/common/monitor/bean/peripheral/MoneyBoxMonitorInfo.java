/*
 * Creates monitoring records for a cash drawer peripheral, reusing every field and the p_ key
 * mapping of PeripheralInfo and adding no state of its own. A record comes either from new, which
 * presets the MONEYBOX type code, or from a Builder that collects values through chained setters
 * and copies them into a fresh record in build(). The record is then reported through the parent's
 * toMap and printed by toString. Because build() sets type after the constructor has run, the
 * order of those two steps decides which type value the record ends up with.
 */
package com.sankuai.ng.business.common.monitor.bean.peripheral;

import com.sankuai.ng.commonutils.CommonTextUtils;

import java.util.Map;

/**
 * 类 MoneyBoxMonitorInfo 实现描述：钱箱监控信息
 *
 */
public class MoneyBoxMonitorInfo extends PeripheralInfo {

    /**
     * Objects made with new start with the MONEYBOX type code. A later setType call replaces it.
     */
    public MoneyBoxMonitorInfo() {
        // PeripheralInfo's constructor has already run at this point, so the record has expand set
        // to true before it gets this type code.
        setType(PeripheralDeviceEnum.MONEYBOX.getType());
    }

    @Override
    public Map<String, Object> toMap() {
        // Cash drawer records add no keys of their own, so this map is exactly the parent's.
        return super.toMap();
    }

    @Override
    public String toString() {
        // Every value is read through getters at call time, so a setter call between two prints
        // changes the second one. checkAvailable is inherited from PeripheralInfo, which returns
        // true, so true is printed.
        return "MoneyBoxMonitorInfo{" +
                ", type=" + getType() +
                ", puid='" + getPuid() + '\'' +
                ", name='" + getName() + '\'' +
                ", brand='" + getBrand() + '\'' +
                ", model='" + getModel() + '\'' +
                ", manufacturer='" + getManufacturer() + '\'' +
                ", selectedBrand='" + getSelectedBrand() + '\'' +
                ", selectedModel='" + getSelectedModel() + '\'' +
                ", driverType=" + getDriverType() +
                ", firmwareVersion='" + getFirmwareVersion() + '\'' +
                ", sdkVersion='" + getSdkVersion() + '\'' +
                ", jobId='" + getJobId() + '\'' +
                ", customData=" + getCustomData() +
                ", checkAvailable=" + checkAvailable() +
                ", checkAvailable=" + checkAvailable() +
                ", moduleType=" + getModuleType() +
                ", orderId='" + getOrderId() + '\'' +
                ", traceId='" + getTraceId() + '\'' +
                ", previousTraceId='" + getPreviousTraceId() + '\'' +
                ", nextTraceId='" + getNextTraceId() + '\'' +
                ", seqId='" + getSeqId() + '\'' +
                ", action=" + getAction() +
                ", eventTime=" + getEventTime() +
                ", costTime=" + getCostTime() +
                ", result=" + getResult() +
                ", errMsg='" + getErrMsg() + '\'' +
                ", desc='" + getDescription() + '\'' +
                ", context=" + getContext() +
                '}';
    }

    /**
     * Same rules as the other builders. Fields not set stay 0 or null and are copied as they are,
     * and maps are stored by reference.
     */
    public static final class Builder {
        /**
         * The builder holds its own copy of each base field rather than a record, so no
         * MoneyBoxMonitorInfo exists until build() runs.
         */
        private int type;
        private String orderId;
        private int moduleType;
        private String traceId;
        private String seqId;
        private String puid;
        private String name;
        private String brand;
        private String model;
        private String manufacturer;
        private String selectedBrand;
        private String selectedModel;
        private int driverType;
        private String firmwareVersion;
        private String sdkVersion;
        private String jobId;
        /**
         * Starts at 0 and is copied by build() even when result() was never called.
         */
        private int result;
        private Map<String, Object> customData;
        private String action;
        /**
         * eventTime and costTime are longs that stay 0 unless set, and toString prints that 0 as
         * it is.
         */
        private long eventTime;
        private long costTime;
        private String errMsg;
        private String description;
        private Map<String, Object> context;
        private String previousTraceId;
        private String nextTraceId;

        /**
         * Private, so instances come only from newBuilder().
         */
        private Builder() {
        }

        /**
         * Each call returns a new Builder with every field at its default, so two builders never
         * share values.
         */
        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Whatever value is held here replaces the MONEYBOX code in build(), so a caller who wants
         * that code on a built record has to pass it here.
         */
        public Builder type(int type) {
            this.type = type;
            return this;
        }

        public Builder moduleType(int moduleType) {
            this.moduleType = moduleType;
            return this;
        }

        public Builder puid(String puid) {
            this.puid = puid;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder orderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public Builder brand(String brand) {
            this.brand = brand;
            return this;
        }

        public Builder model(String model) {
            this.model = model;
            return this;
        }

        /**
         * A null or empty value here makes build() fall back to jobId. For example, traceId ""
         * with jobId "j7" gives a record whose traceId is "j7", and if jobId is also null the
         * record's traceId is null.
         */
        public Builder traceId(String traceId) {
            this.traceId = traceId;
            return this;
        }

        public Builder manufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
            return this;
        }

        public Builder previousTraceId(String previousTraceId) {
            this.previousTraceId = previousTraceId;
            return this;
        }

        public Builder selectedBrand(String selectedBrand) {
            this.selectedBrand = selectedBrand;
            return this;
        }

        public Builder nextTraceId(String nextTraceId) {
            this.nextTraceId = nextTraceId;
            return this;
        }

        public Builder selectedModel(String selectedModel) {
            this.selectedModel = selectedModel;
            return this;
        }

        public Builder seqId(String seqId) {
            this.seqId = seqId;
            return this;
        }

        public Builder driverType(int driverType) {
            this.driverType = driverType;
            return this;
        }

        public Builder action(String action) {
            this.action = action;
            return this;
        }

        public Builder firmwareVersion(String firmwareVersion) {
            this.firmwareVersion = firmwareVersion;
            return this;
        }

        public Builder eventTime(long eventTime) {
            this.eventTime = eventTime;
            return this;
        }

        public Builder sdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
            return this;
        }

        public Builder costTime(long costTime) {
            this.costTime = costTime;
            return this;
        }

        /**
         * build() reads this value in two places, so changing it also changes traceId whenever no
         * traceId was given.
         */
        public Builder jobId(String jobId) {
            this.jobId = jobId;
            return this;
        }

        public Builder result(int result) {
            this.result = result;
            return this;
        }

        /**
         * A map passed here reaches PeripheralInfo.toMap, which puts it under p_custom_data only
         * when CommonCollectionUtils reports it as not empty.
         */
        public Builder customData(Map<String, Object> customData) {
            this.customData = customData;
            return this;
        }

        public Builder errMsg(String errMsg) {
            this.errMsg = errMsg;
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder context(Map<String, Object> context) {
            this.context = context;
            return this;
        }


        /**
         * Creates a new object on each call. Builder state is not reset, so building again gives
         * an equal record.
         */
        public MoneyBoxMonitorInfo build() {
            MoneyBoxMonitorInfo info = new MoneyBoxMonitorInfo();
            // This runs after the constructor, so the MONEYBOX type set there is replaced by the
            // builder's type. That value is 0 unless type() was called.
            info.setType(type);
            // Each of these copies runs no matter whether the matching setter was called, so unset
            // strings become null fields on the record and unset ints become 0.
            info.setModuleType(moduleType);
            info.setPuid(puid);
            info.setName(name);
            info.setOrderId(orderId);
            info.setBrand(brand);
            info.setModel(model);
            // traceId 为空时用 jobId 代替
            info.setTraceId(CommonTextUtils.isEmpty(traceId) ? jobId : traceId);
            info.setManufacturer(manufacturer);
            info.setPreviousTraceId(previousTraceId);
            info.setSelectedBrand(selectedBrand);
            info.setNextTraceId(nextTraceId);
            info.setSelectedModel(selectedModel);
            info.setSeqId(seqId);
            info.setDriverType(driverType);
            info.setAction(action);
            info.setFirmwareVersion(firmwareVersion);
            info.setEventTime(eventTime);
            info.setSdkVersion(sdkVersion);
            info.setCostTime(costTime);
            // jobId is stored separately too, so it can show up both as traceId and as p_job_id.
            info.setJobId(jobId);
            // result is copied unchanged, so a built record reports 0 unless result() was called.
            info.setResult(result);
            info.setCustomData(customData);
            info.setErrMsg(errMsg);
            info.setDescription(description);
            info.setContext(context);
            // Apart from the customData and context maps, the returned record shares nothing with
            // the builder, and no field is checked before it is handed back.
            return info;
        }

        /**
         * Returns the same Builder without using its argument, so it has no effect on the built
         * object.
         */
        @Deprecated
        public Builder legacyNoOp(int i) {
            return this;
        }
    }
}
