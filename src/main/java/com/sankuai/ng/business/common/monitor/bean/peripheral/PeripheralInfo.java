/*
 * Holds the descriptive fields of a peripheral device event on top of the common fields inherited
 * from CommonBusinessInfo, and turns them into a report map and a debug string. toMap() always
 * writes the two int codes and writes each string or map only when it is non-empty, so the key set
 * depends on what was filled in. appendFields() produces the shared body of toString() and is
 * protected so subclasses can reuse it. The nested Builder gathers values, and build() copies them
 * onto a fresh PeripheralInfo, using jobId when traceId is missing. getUniqueKey() derives a key
 * from the action and the sequence id.
 */
package com.sankuai.ng.business.common.monitor.bean.peripheral;

import com.sankuai.ng.business.common.monitor.bean.base.CommonBusinessInfo;
import com.sankuai.ng.commonutils.CommonCollectionUtils;
import com.sankuai.ng.commonutils.CommonTextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 类 PeripheralInfo 实现描述：外设基础信息
 *
 */
public class PeripheralInfo extends CommonBusinessInfo {

    /**
     * type and driverType are primitives, so they are 0 until set and always appear in toMap().
     */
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
    /**
     * Held by reference; neither the setter nor toMap() copies it.
     */
    private Map<String, Object> customData;

    /**
     * Sets the inherited expand flag on every instance. Subclasses such as HidMonitorInfo get the
     * same value through the implicit super() call, including objects made by either Builder.
     */
    public PeripheralInfo() {
        expand = true;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPuid() {
        return puid;
    }

    public void setPuid(String puid) {
        this.puid = puid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getSelectedBrand() {
        return selectedBrand;
    }

    public void setSelectedBrand(String selectedBrand) {
        this.selectedBrand = selectedBrand;
    }

    public String getSelectedModel() {
        return selectedModel;
    }

    public void setSelectedModel(String selectedModel) {
        this.selectedModel = selectedModel;
    }

    public int getDriverType() {
        return driverType;
    }

    public void setDriverType(int driverType) {
        this.driverType = driverType;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public Map<String, Object> getCustomData() {
        return customData;
    }

    public void setCustomData(Map<String, Object> customData) {
        this.customData = customData;
    }

    @Override
    public Map<String, Object> toMap() {
        // A new map on each call, so callers and subclasses can add keys without affecting other
        // calls.
        Map<String, Object> map = new HashMap<>();
        // Put without any check, so a type of 0 is still reported as p_type=0.
        map.put("p_type", type);
        // Each string key is added only when CommonTextUtils.isEmpty reports the value as
        // non-empty; for example puid "A1" with name null gives p_puid=A1 and no p_name key at
        // all.
        if (!CommonTextUtils.isEmpty(puid)) {
            map.put("p_puid", puid);
        }
        if (!CommonTextUtils.isEmpty(name)) {
            map.put("p_name", name);
        }
        if (!CommonTextUtils.isEmpty(brand)) {
            map.put("p_brand", brand);
        }
        if (!CommonTextUtils.isEmpty(model)) {
            map.put("p_model", model);
        }
        if (!CommonTextUtils.isEmpty(manufacturer)) {
            map.put("p_manufacturer", manufacturer);
        }
        if (!CommonTextUtils.isEmpty(selectedBrand)) {
            map.put("p_selected_brand", selectedBrand);
        }
        if (!CommonTextUtils.isEmpty(selectedModel)) {
            map.put("p_selected_model", selectedModel);
        }
        // Like p_type, this key is always present and holds 0 when driverType was never set.
        map.put("p_driver_type", driverType);
        if (!CommonTextUtils.isEmpty(firmwareVersion)) {
            map.put("p_firmware_version", firmwareVersion);
        }
        if (!CommonTextUtils.isEmpty(sdkVersion)) {
            map.put("p_sdk_version", sdkVersion);
        }
        if (!CommonTextUtils.isEmpty(jobId)) {
            map.put("p_job_id", jobId);
        }
        // The map itself, not a copy, becomes the value, and it is left out when
        // CommonCollectionUtils.isEmpty reports it empty.
        if (!CommonCollectionUtils.isEmpty(customData)) {
            map.put("p_custom_data", customData);
        }
        return map;
    }

    @Override
    public String getUniqueKey() {
        // Joins action and seqId with no separator: action "print" with seqId "12" gives
        // "print12", and a null part is appended as the text null, so a null action with seqId "3"
        // gives "null3".
        StringBuilder builder = new StringBuilder();
        builder.append(getAction()).append(getSeqId());
        return builder.toString();
    }

    /**
     * Returns true whatever the field values are, so no instance is ever rejected as unavailable,
     * and toString() always shows checkAvailable=true.
     */
    @Override
    public boolean checkAvailable() {
        // always correct
        return true;
    }

    @Override
    public String toString() {
        // The class-name prefix and the closing brace are added here, so a subclass that reuses
        // appendFields() supplies its own prefix and brace.
        StringBuilder stringBuilder = new StringBuilder("PeripheralInfo{");
        appendFields(stringBuilder);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }

    /**
     * Appends the body without braces. This class's own fields are read directly, while inherited
     * ones go through getters. String values are wrapped in single quotes, but action is not. A
     * null value prints as the text null.
     */
    protected void appendFields(StringBuilder stringBuilder) {
        stringBuilder.append("type=").append(type)
                .append(", puid='").append(puid).append('\'')
                .append(", name='").append(name).append('\'')
                .append(", brand='").append(brand).append('\'')
                .append(", model='").append(model).append('\'')
                .append(", manufacturer='").append(manufacturer).append('\'')
                .append(", selectedBrand='").append(selectedBrand).append('\'')
                .append(", selectedModel='").append(selectedModel).append('\'')
                .append(", driverType=").append(driverType)
                .append(", firmwareVersion='").append(firmwareVersion).append('\'')
                .append(", sdkVersion='").append(sdkVersion).append('\'')
                .append(", jobId='").append(jobId).append('\'')
                .append(", customData=").append(customData)
                .append(", checkAvailable=").append(checkAvailable())
                .append(", checkAvailable=").append(checkAvailable())
                .append(", moduleType=").append(getModuleType())
                .append(", orderId='").append(getOrderId()).append('\'')
                .append(", traceId='").append(getTraceId()).append('\'')
                .append(", previousTraceId='").append(getPreviousTraceId()).append('\'')
                .append(", nextTraceId='").append(getNextTraceId()).append('\'')
                .append(", seqId='").append(getSeqId()).append('\'')
                .append(", action=").append(getAction())
                .append(", eventTime=").append(getEventTime())
                .append(", costTime=").append(getCostTime())
                .append(", result=").append(getResult())
                .append(", errMsg='").append(getErrMsg()).append('\'')
                .append(", desc='").append(getDescription()).append('\'')
                .append(", context=").append(getContext());
    }

    /**
     * Follows the same chained-setter pattern as the HID builder but without the three HID fields;
     * values stay only in the builder until build() copies them.
     */
    public static final class Builder {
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
        private int result;
        private Map<String, Object> customData;
        private String action;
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

        public static Builder newBuilder() {
            return new Builder();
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
         * Keeps the caller's map reference, so the built object sees any later changes made to
         * that map.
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
         * Creates a fresh PeripheralInfo on each call and copies every collected field through its
         * setter; strings that were never set stay null, and ints and longs stay 0. traceId falls
         * back to jobId when CommonTextUtils.isEmpty(traceId) holds: traceId "" with jobId "J7"
         * sets traceId to "J7", and if both are null traceId stays null.
         */
        public PeripheralInfo build() {
            PeripheralInfo info = new PeripheralInfo();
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
            // jobId is stored as given, even when it has already filled in traceId.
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
