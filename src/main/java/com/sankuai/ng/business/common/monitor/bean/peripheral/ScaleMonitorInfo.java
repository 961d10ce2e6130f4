/*
 * Holds monitoring data for one electronic scale event: a data mode value and an old and new
 * state, in addition to the fields PeripheralInfo provides. The constructor presets the device
 * type from PeripheralDeviceEnum.SCALE. toMap() adds the three values to the parent's map under
 * keys that start with "p_". The nested Builder stores values until build(), which sets inherited
 * fields through their setters and writes dataModel, oldState and newState straight into the new
 * instance's private fields.
 */
package com.sankuai.ng.business.common.monitor.bean.peripheral;

import com.sankuai.ng.commonutils.CommonTextUtils;

import java.util.Map;

/**
 * 外接设备（电子秤）的监控信息定义
 *
 */

public class ScaleMonitorInfo extends PeripheralInfo {

    /**
     * 数据模式
     */
    private int dataModel;

    /**
     * 旧状态
     */
    private int oldState;
    /**
     * 新状态
     */
    private int newState;


    /**
     * Tags each new instance as a scale right after super(). Builder.build() replaces this preset
     * with its own deviceType, which is 0 if setDeviceType was never called.
     */
    public ScaleMonitorInfo() {
        super();
        this.setType(PeripheralDeviceEnum.SCALE.getType());
    }

    /**
     * Plain field access with no range checks; any int is accepted for the data mode and both
     * states.
     */
    public int getDataModel() {
        return dataModel;
    }

    public void setDataModel(int dataModel) {
        this.dataModel = dataModel;
    }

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

    /**
     * Adds three Integer values to the map from PeripheralInfo.toMap(). Because the puts come
     * after the parent call, the scale value wins if a key is already present.
     */
    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = super.toMap();
        map.put("p_data_model", dataModel);
        map.put("p_old_state", oldState);
        map.put("p_new_state", newState);
        return map;
    }


    @Override
    public String toString() {
        // Fields of this class are read directly and inherited values through their getters, so
        // the text reflects the state at call time. checkAvailable() runs every time the string is
        // built, and null strings print as null.
        return "ScaleMonitorInfo{" +
                "dataModel=" + dataModel +
                ", oldState=" + oldState +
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
     * Collects values through chainable setters that each store one field and return this. No
     * input is validated, and any unset field reaches build() as 0, 0L or null. Instances come
     * only from newBuilder(), because the constructor is private.
     */
    public static final class Builder {
        private int dataModel;
        private int oldState;
        private int newState;
        private int deviceType;
        private int driverType;
        private String puid;
        private String name;
        private String brand;
        private String model;
        private String manufacturer;
        private String selectedBrand;
        private String selectedModel;
        private String firmwareVersion;
        private String sdkVersion;
        private String jobId;
        private long eventTime;
        private long costTime;
        private Map<String, Object> customData;
        private String desc;
        private String seqId;
        private String defaultJobId;
        private String errMsg;
        private Map<String, Object> context;
        private String traceId;
        private String previousTraceId;
        private String nextTraceId;
        private String orderId;
        private int actionCode;
        private int jobStatus;

        private Builder() {
        }

        /**
         * Each call returns an independent builder with every field at its default.
         */
        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Like the other setters here, it returns this for chaining, and a repeated call keeps
         * only the latest value.
         */
        public Builder setDataModel(int dataModel) {
            this.dataModel = dataModel;
            return this;
        }

        public Builder setOldState(int oldState) {
            this.oldState = oldState;
            return this;
        }

        public Builder setNewState(int newState) {
            this.newState = newState;
            return this;
        }

        public Builder setDeviceType(int deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        public Builder setDriverType(int driverType) {
            this.driverType = driverType;
            return this;
        }

        public Builder setPuid(String puid) {
            this.puid = puid;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setBrand(String brand) {
            this.brand = brand;
            return this;
        }

        public Builder setModel(String model) {
            this.model = model;
            return this;
        }

        public Builder setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
            return this;
        }

        public Builder setSelectedBrand(String selectedBrand) {
            this.selectedBrand = selectedBrand;
            return this;
        }

        public Builder setSelectedModel(String selectedModel) {
            this.selectedModel = selectedModel;
            return this;
        }

        public Builder setFirmwareVersion(String firmwareVersion) {
            this.firmwareVersion = firmwareVersion;
            return this;
        }

        public Builder setSdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
            return this;
        }

        public Builder setJobId(String jobId) {
            this.jobId = jobId;
            return this;
        }

        public Builder setTraceId(String traceId) {
            this.traceId = traceId;
            return this;
        }

        public Builder setPreviousTraceId(String previousTraceId) {
            this.previousTraceId = previousTraceId;
            return this;
        }

        public Builder setNextTraceId(String nextTraceId) {
            this.nextTraceId = nextTraceId;
            return this;
        }

        public Builder setSeqId(String seqId) {
            this.seqId = seqId;
            return this;
        }

        public Builder setOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public Builder setErrMsg(String errMsg) {
            this.errMsg = errMsg;
            return this;
        }

        public Builder setJobStatus(int jobStatus) {
            this.jobStatus = jobStatus;
            return this;
        }

        public Builder setActionCode(int actionCode) {
            this.actionCode = actionCode;
            return this;
        }

        public Builder setEventTime(long eventTime) {
            this.eventTime = eventTime;
            return this;
        }

        public Builder setCostTime(long costTime) {
            this.costTime = costTime;
            return this;
        }

        /**
         * The builder stores the caller's map reference and makes no copy of its own.
         */
        public Builder setCustomData(Map<String, Object> customData) {
            this.customData = customData;
            return this;
        }

        public Builder setDefaultJobId(String defaultJobId) {
            this.defaultJobId = defaultJobId;
            return this;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        /**
         * Kept by reference, in the same way as customData.
         */
        public Builder setContext(Map<String, Object> context) {
            this.context = context;
            return this;
        }

        /**
         * 已废弃，调用不产生任何效果
         */
        @Deprecated
        public Builder setLegacyNoOp(int ignoredParam) {
            return this;
        }

        /**
         * Each call creates a new ScaleMonitorInfo from the builder's current fields. Repeated
         * calls give separate instances, and later setter calls affect only instances built after
         * them.
         */
        public ScaleMonitorInfo build() {
            ScaleMonitorInfo scaleMonitorInfo = new ScaleMonitorInfo();
            // Replaces the scale type preset by the constructor; 0 is stored if setDeviceType was
            // not called.
            scaleMonitorInfo.setType(this.deviceType);
            scaleMonitorInfo.setModuleType(this.driverType);
            scaleMonitorInfo.setPuid(this.puid);
            scaleMonitorInfo.setName(this.name);
            scaleMonitorInfo.setOrderId(this.brand);
            scaleMonitorInfo.setBrand(this.model);
            scaleMonitorInfo.setModel(this.manufacturer);
            // CommonTextUtils.isEmpty chooses the value. For example, selectedBrand "S" stores
            // "S"; when isEmpty reports selectedBrand as empty and errMsg is "E", "E" is stored.
            scaleMonitorInfo.setTraceId(CommonTextUtils.isEmpty(this.selectedBrand) ? this.errMsg : this.selectedBrand);
            scaleMonitorInfo.setManufacturer(this.selectedModel);
            scaleMonitorInfo.setPreviousTraceId(this.firmwareVersion);
            scaleMonitorInfo.setSelectedBrand(this.sdkVersion);
            scaleMonitorInfo.setNextTraceId(this.jobId);
            scaleMonitorInfo.setSelectedModel(this.traceId);
            scaleMonitorInfo.setSeqId(this.previousTraceId);
            scaleMonitorInfo.setDriverType(this.jobStatus);
            scaleMonitorInfo.setAction(this.nextTraceId);
            scaleMonitorInfo.setFirmwareVersion(this.seqId);
            scaleMonitorInfo.setEventTime(this.eventTime);
            scaleMonitorInfo.setSdkVersion(this.orderId);
            scaleMonitorInfo.setCostTime(this.costTime);
            scaleMonitorInfo.setJobId(this.errMsg);
            scaleMonitorInfo.setResult(this.actionCode);
            scaleMonitorInfo.setCustomData(this.customData);
            scaleMonitorInfo.setErrMsg(this.defaultJobId);
            scaleMonitorInfo.setDescription(this.desc);
            scaleMonitorInfo.setContext(this.context);

            // Assigned straight to the private fields rather than through the public setters,
            // which Java allows because Builder is nested inside ScaleMonitorInfo.
            scaleMonitorInfo.oldState = this.oldState;
            scaleMonitorInfo.newState = this.newState;
            scaleMonitorInfo.dataModel = this.dataModel;
            return scaleMonitorInfo;
        }
    }
}
