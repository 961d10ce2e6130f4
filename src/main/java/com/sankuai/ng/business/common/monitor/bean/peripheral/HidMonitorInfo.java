/*
 * Describes a HID peripheral monitoring event by adding old state, new state and data length to
 * the inherited PeripheralInfo fields. Instances are filled either through the setters or through
 * the nested Builder, whose build() creates a fresh object and copies every collected value into
 * it through those setters. toMap() takes the parent's report map and adds the three HID keys, so
 * the result holds the parent's keys plus p_old_state, p_new_state and p_data_len. toString()
 * writes out the fields itself rather than calling the parent's appendFields().
 */
package com.sankuai.ng.business.common.monitor.bean.peripheral;

import com.sankuai.ng.commonutils.CommonTextUtils;

import java.util.Map;

/**
 * 类 HidMonitorInfo 实现描述：HID 外设监控信息，额外记录新旧状态和数据长度
 */
public class HidMonitorInfo extends PeripheralInfo {

    /**
     * These are ints with a default of 0, so an object whose states were never set still reports 0
     * for them instead of leaving the keys out.
     */
    private int oldState;
    private int newState;
    private int dataLen;

    public int getOldState() {
        return oldState;
    }

    public void setOldState(int oldState) {
        this.oldState = oldState;
    }

    public int getNewState() {
        return newState;
    }

    public void setNewState(int newState) {
        this.newState = newState;
    }

    public int getDataLen() {
        return dataLen;
    }

    public void setDataLen(int dataLen) {
        this.dataLen = dataLen;
    }

    @Override
    public Map<String, Object> toMap() {
        // super.toMap() builds a new HashMap on each call, so adding keys here changes no shared
        // map; the parent has already dropped empty strings and an empty customData.
        Map<String, Object> map = super.toMap();
        // Unlike the parent's string fields, the three HID values are put without any check, so
        // zeros are reported too; for example oldState 0, newState 2 and dataLen 8 give
        // p_old_state=0, p_new_state=2 and p_data_len=8.
        map.put("p_old_state", oldState);
        map.put("p_new_state", newState);
        map.put("p_data_len", dataLen);
        return map;
    }

    @Override
    public String toString() {
        // Builds the text by concatenating getter results, so a null string shows as the word null
        // and checkAvailable() is evaluated while the text is formatted; oldState and newState
        // come first, then the inherited fields.
        return "HidMonitorInfo{" +
                "oldState=" + oldState +
                ", newState=" + newState +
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
     * Collects values in its own fields and touches no HidMonitorInfo until build(). Every setter
     * returns the same Builder, so calls chain in any order, and a second call for the same field
     * overwrites the first.
     */
    public static final class Builder {

        private int type;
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
        private Map<String, Object> customData;
        private int moduleType;
        private String orderId;
        private String traceId;
        private String previousTraceId;
        private String nextTraceId;
        private String seqId;
        private String action;
        private long eventTime;
        private long costTime;
        private String errMsg;
        private String description;
        private Map<String, Object> context;
        private int oldState;
        private int newState;
        private int dataLen;

        /**
         * Private, so instances come only from newBuilder().
         */
        private Builder() {
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public Builder dataLen(int dataLen) {
            this.dataLen = dataLen;
            return this;
        }

        public Builder oldState(int oldState) {
            this.oldState = oldState;
            return this;
        }

        public Builder newState(int newState) {
            this.newState = newState;
            return this;
        }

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

        public Builder jobId(String jobId) {
            this.jobId = jobId;
            return this;
        }

        public Builder result(int result) {
            this.result = result;
            return this;
        }

        /**
         * Stores the caller's map reference as it is, so later changes to that map show up in the
         * built object and in its toMap() output.
         */
        public Builder customData(Map<String, Object> customData) {
            this.customData = customData;
            return this;
        }

        /**
         * Declared among the methods but still an ordinary field; like the other primitives it
         * stays 0 unless result(...) is called before build().
         */
        private int result;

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
         * Creates a new HidMonitorInfo on every call, so one builder can produce several objects,
         * which then share the same customData and context map references. Fields that were never
         * set stay null or 0. traceId falls back to jobId when CommonTextUtils.isEmpty(traceId)
         * holds: with traceId "" and jobId "J7" the result's traceId is "J7", and if both are null
         * it stays null.
         */
        public HidMonitorInfo build() {
            HidMonitorInfo info = new HidMonitorInfo();
            info.setDataLen(dataLen);
            info.setOldState(oldState);
            info.setNewState(newState);
            info.setType(type);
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
            // jobId is stored as given even when it has also been copied into traceId, so both
            // fields can hold the same value.
            info.setJobId(jobId);
            info.setResult(result);
            info.setCustomData(customData);
            info.setErrMsg(errMsg);
            info.setDescription(description);
            info.setContext(context);
            return info;
        }

        @Deprecated
        public Builder legacyNoOp(int i) {
            return this;
        }
    }

}
