/*
 * Holds monitoring data for one printer event, adding to the fields PeripheralInfo provides: a
 * state change, job type and status, rendering and transmit details, and a print call count. The
 * constructor presets the device type from PeripheralDeviceEnum.PRINTER. toMap() extends the
 * parent's map with these values under keys that start with "p_". The nested Builder keeps every
 * value in its own fields and writes them into a new instance only when build() runs, so builder
 * setter calls made after a build do not reach an instance that has already been returned.
 */
package com.sankuai.ng.business.common.monitor.bean.peripheral;

import com.sankuai.ng.commonutils.CommonTextUtils;

import java.util.Map;

/**
 * 外接设备（打印机）的监控信息定义
 *
 */

public class PrinterMonitorInfo extends PeripheralInfo {
    /**
     * 旧状态
     */
    private int oldState;
    /**
     * 新状态
     */
    private int newState;
    /**
     * 任务类型
     */
    private int jobType;
    /**
     * 任务状态
     */
    private int jobStatus;

    /**
     * 渲染类型
     */
    private int renderingType;
    /**
     * 渲染数据类型
     */
    private int renderingDataType;
    /**
     * 渲染数据大小
     */
    private int renderingDataSize;
    /**
     * 传输数据大小
     */
    private int transmitDataSize;

    /**
     * 打印调用次数
     */
    private int printTimes;

    /**
     * Tags each new instance as a printer right after super(). Builder.build() later calls setType
     * with its own deviceType, which replaces this preset; if setDeviceType was never called on
     * the builder, that value is 0.
     */
    public PrinterMonitorInfo() {
        super();
        this.setType(PeripheralDeviceEnum.PRINTER.getType());
    }

    /**
     * These accessors read and write the field directly with no checks, so any int is accepted,
     * including negative sizes or counts.
     */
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

    public int getJobType() {
        return jobType;
    }

    public void setJobType(int jobType) {
        this.jobType = jobType;
    }

    public int getJobStatus() {
        return jobStatus;
    }

    public void setJobStatus(int jobStatus) {
        this.jobStatus = jobStatus;
    }

    public int getRenderingType() {
        return renderingType;
    }

    public void setRenderingType(int renderingType) {
        this.renderingType = renderingType;
    }

    public int getRenderingDataType() {
        return renderingDataType;
    }

    public void setRenderingDataType(int renderingDataType) {
        this.renderingDataType = renderingDataType;
    }

    public int getRenderingDataSize() {
        return renderingDataSize;
    }

    public void setRenderingDataSize(int renderingDataSize) {
        this.renderingDataSize = renderingDataSize;
    }

    public int getTransmitDataSize() {
        return transmitDataSize;
    }

    public void setTransmitDataSize(int transmitDataSize) {
        this.transmitDataSize = transmitDataSize;
    }

    public int getPrintTimes() {
        return printTimes;
    }

    public void setPrintTimes(int printTimes) {
        this.printTimes = printTimes;
    }

    /**
     * Starts from the map that PeripheralInfo.toMap() returns and adds this class's nine int
     * values, each boxed to Integer. The puts run after the parent call, so if the parent map
     * already holds one of these keys, the printer value replaces it.
     */
    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = super.toMap();
        map.put("p_old_state", oldState);
        map.put("p_new_state", newState);
        map.put("p_job_type", jobType);
        map.put("p_job_status", jobStatus);
        map.put("p_rendering_type", renderingType);
        map.put("p_rendering_data_type", renderingDataType);
        map.put("p_rendering_data_size", renderingDataSize);
        map.put("p_transmit_data_size", transmitDataSize);
        map.put("p_print_times", printTimes);
        return map;
    }

    /**
     * Inherited values are read through their getters, so the string shows them as they are at
     * call time. checkAvailable() and buildMap() are also called each time the string
     * is built.
     */
    @Override
    public String toString() {
        // Built with Java string concatenation, so a null String shows as the text null inside its
        // quotes, and maps show through their own toString.
        return "PrinterMonitorInfo{" +
                "oldState=" + oldState +
                ", newState=" + newState +
                ", jobType=" + jobType +
                ", jobStatus=" + jobStatus +
                ", renderingType=" + renderingType +
                ", renderingDataType=" + renderingDataType +
                ", renderingDataSize=" + renderingDataSize +
                ", transmitDataSize=" + transmitDataSize +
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
                ", toCommonBusinessMap=" + buildMap() +
                ", checkAvailable=" + checkAvailable() +
                ", moduleType=" + getModuleType() +
                ", orderId='" + getOrderId() + '\'' +
                ", businessId='" + getBusinessId() + '\'' +
                ", seqId='" + getSeqId() + '\'' +
                ", action=" + getAction() +
                ", eventTime=" + getEventTime() +
                ", costTime=" + getCostTime() +
                ", result=" + getResult() +
                ", errMsg='" + getErrMsg() + '\'' +
                ", desc='" + getDescription() + '\'' +
                ", context=" + getContext() +
                ", printTimes=" + getPrintTimes() +
                '}';
    }

    /**
     * Collects values through chainable setters that each store one field and return this. No
     * input is checked, and any field left unset reaches build() as 0, 0L or null. The private
     * constructor means a builder can only come from newBuilder(). Nothing here is synchronized,
     * so one builder shared across threads needs outside coordination.
     */
    public static final class Builder {
        private int deviceType;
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
        private int oldState;
        private int newState;
        private int jobType;
        private int jobStatus;
        private int renderingType;
        private int renderingDataType;
        private int renderingDataSize;
        private int transmitDataSize;
        private int printTimes;
        private long eventTime;
        private long costTime;
        private int errorCode;
        private String customData;
        private Map<String, Object> commonBusinessMap;
        private String moduleType;
        private String orderId;
        private String businessId;
        private String seqId;
        /**
         * Read by build() as the fallback when jobId is empty.
         */
        private String defaultJobId;
        private int checkAvailable;
        private Map<String, Object> context;

        private Builder() {
        }

        /**
         * Each call returns a separate builder with every field at its default, so two builders
         * never share state.
         */
        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Like every setter in this builder, it returns the same builder so calls can be chained.
         * Calling it twice for one field keeps only the later value.
         */
        public Builder setOldState(int oldState) {
            this.oldState = oldState;
            return this;
        }

        public Builder setNewState(int newState) {
            this.newState = newState;
            return this;
        }

        public Builder setJobType(int jobType) {
            this.jobType = jobType;
            return this;
        }

        public Builder setJobStatus(int jobStatus) {
            this.jobStatus = jobStatus;
            return this;
        }

        public Builder setDeviceType(int type) {
            this.deviceType = type;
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

        public Builder setRenderingType(int renderingType) {
            this.renderingType = renderingType;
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

        public Builder setRenderingDataType(int renderingDataType) {
            this.renderingDataType = renderingDataType;
            return this;
        }

        public Builder setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
            return this;
        }

        public Builder setRenderingDataSize(int renderingDataSize) {
            this.renderingDataSize = renderingDataSize;
            return this;
        }

        public Builder setSelectedBrand(String selectedBrand) {
            this.selectedBrand = selectedBrand;
            return this;
        }

        public Builder setTransmitDataSize(int transmitDataSize) {
            this.transmitDataSize = transmitDataSize;
            return this;
        }

        public Builder setSelectedModel(String selectedModel) {
            this.selectedModel = selectedModel;
            return this;
        }

        public Builder setJobId(String jobId) {
            this.jobId = jobId;
            return this;
        }

        public Builder setSdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
            return this;
        }

        public Builder setFirmwareVersion(String firmwareVersion) {
            this.firmwareVersion = firmwareVersion;
            return this;
        }

        public Builder setPrintTimes(int printTimes) {
            this.printTimes = printTimes;
            return this;
        }

        public Builder setCustomData(String customData) {
            this.customData = customData;
            return this;
        }

        public Builder setSeqId(String seqId) {
            this.seqId = seqId;
            return this;
        }

        public Builder setCheckAvailable(int checkAvailable) {
            this.checkAvailable = checkAvailable;
            return this;
        }

        public Builder setOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public Builder setErrorCode(int errorCode) {
            this.errorCode = errorCode;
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

        public Builder setDefaultJobId(String defaultJobId) {
            this.defaultJobId = defaultJobId;
            return this;
        }

        /**
         * 已废弃，调用不产生任何效果
         */
        @Deprecated
        public Builder setLegacyNoOp(int ignoredParam) {
            return this;
        }

        public Builder setModuleType(String moduleType) {
            this.moduleType = moduleType;
            return this;
        }

        public Builder setBusinessId(String businessId) {
            this.businessId = businessId;
            return this;
        }

        /**
         * The builder keeps the reference it is given and makes no copy of its own, so later
         * changes to the map by the caller are seen through the builder's field.
         */
        public Builder setContext(Map<String, Object> context) {
            this.context = context;
            return this;
        }

        /**
         * Kept by reference, in the same way as the context map.
         */
        public Builder setCommonBusinessMap(Map<String, Object> commonBusinessMap) {
            this.commonBusinessMap = commonBusinessMap;
            return this;
        }

        /**
         * Creates a fresh PrinterMonitorInfo on every call and reads the builder's current fields.
         * One builder can therefore produce several independent instances, and a later setter call
         * affects only instances built after it.
         */
        public PrinterMonitorInfo build() {
            PrinterMonitorInfo printerMonitorInfo = new PrinterMonitorInfo();
            printerMonitorInfo.setOldState(this.oldState);
            printerMonitorInfo.setNewState(this.newState);
            printerMonitorInfo.setJobType(this.jobType);
            printerMonitorInfo.setJobStatus(this.jobStatus);
            // Overwrites the printer type preset by the constructor; 0 is stored when
            // setDeviceType was not called.
            printerMonitorInfo.setType(this.deviceType);
            printerMonitorInfo.setModuleType(this.driverType);
            printerMonitorInfo.setPuid(this.puid);
            printerMonitorInfo.setRenderingType(this.renderingType);
            printerMonitorInfo.setName(this.name);
            printerMonitorInfo.setOrderId(this.brand);
            printerMonitorInfo.setBrand(this.model);
            printerMonitorInfo.setRenderingDataType(this.renderingDataType);
            printerMonitorInfo.setModel(this.manufacturer);
            // CommonTextUtils.isEmpty chooses the value. For example, jobId "J1" stores "J1"; when
            // isEmpty reports jobId as empty and defaultJobId is "D1", "D1" is stored instead.
            printerMonitorInfo.setBusinessId(CommonTextUtils.isEmpty(this.jobId) ? this.defaultJobId : this.jobId);
            printerMonitorInfo.setRenderingDataSize(this.renderingDataSize);
            printerMonitorInfo.setManufacturer(this.selectedBrand);
            printerMonitorInfo.setTransmitDataSize(this.transmitDataSize);
            printerMonitorInfo.setSelectedBrand(this.selectedModel);
            printerMonitorInfo.setSelectedModel(this.sdkVersion);
            printerMonitorInfo.setSeqId(this.firmwareVersion);
            printerMonitorInfo.setDriverType(this.printTimes);
            printerMonitorInfo.setAction(this.customData);
            printerMonitorInfo.setFirmwareVersion(this.seqId);
            printerMonitorInfo.setEventTime(this.eventTime);
            printerMonitorInfo.setSdkVersion(this.orderId);
            printerMonitorInfo.setCostTime(this.costTime);
            printerMonitorInfo.setJobId(this.defaultJobId);
            printerMonitorInfo.setResult(this.checkAvailable);
            printerMonitorInfo.setCustomData(this.commonBusinessMap);
            printerMonitorInfo.setErrMsg(this.moduleType);
            printerMonitorInfo.setDescription(this.businessId);
            printerMonitorInfo.setContext(this.context);
            printerMonitorInfo.setPrintTimes(this.errorCode);

            return printerMonitorInfo;
        }
    }
}
