/*
 * Monitoring record for a printer's runtime environment. It adds a network-state list and an
 * availability flag to the fields inherited from PrinterMonitorInfo and exports them through
 * toMap. It can be filled by setters or through the nested Builder, whose build copies every
 * collected value onto a new instance and maps some builder names onto differently named parent
 * fields. The record's type defaults to PeripheralDeviceEnum.ENVIRONMENT_INFO.
 */
package com.sankuai.ng.business.common.monitor.bean.peripheral;

import com.sankuai.erp.peripheral.monitor.bean.NetworkState;

import java.util.List;
import java.util.Map;

/**
 * 类 EnvironmentMonitorInfo 实现描述：打印机运行环境（网络状态等）监控信息
 */
public class EnvironmentMonitorInfo extends PrinterMonitorInfo {

    /**
     * Held by reference and exported only as its toString text.
     */
    private List<NetworkState> networkStates;
    /**
     * Exported unchanged under p_check_available, and 0 when never set.
     */
    private int checkAvailable;

    public EnvironmentMonitorInfo() {
        // Every instance starts with ENVIRONMENT_INFO's type, 4, and the builder replaces it only
        // for a nonzero deviceType.
        setType(PeripheralDeviceEnum.ENVIRONMENT_INFO.getType());
    }

    public void setNetworkStates(List<NetworkState> networkStates) {
        this.networkStates = networkStates;
    }

    public void setCheckAvailable(int checkAvailable) {
        this.checkAvailable = checkAvailable;
    }

    @Override
    public Map<String, Object> toMap() {
        // The two environment keys are added on top of the parent's entries, so a parent key with
        // the same name would be replaced.
        Map<String, Object> map = super.toMap();
        map.put("p_check_available", checkAvailable);
        // A null list is stored as null rather than "null". A non-null list is flattened to its
        // string form, for example "[a, b]" for two states whose toString gives a and b.
        map.put("p_network_states", networkStates == null ? null : networkStates.toString());
        return map;
    }

    /**
     * Fields not set stay 0 or null.
     */
    public static final class Builder {
        /**
         * 0 means unset, and build then keeps the default environment type.
         */
        private int deviceType;
        private String orderId;
        private String puid;
        private String name;
        private String model;
        private String manufacturer;
        private String selectedBrand;
        private String selectedModel;
        private String sdkVersion;
        private String seqId;
        private int driverType;
        private int printTimes;
        /**
         * Written to the parent's result field by build.
         */
        private int errorCode;
        private int checkAvailable;
        /**
         * Written to the parent's action field by build.
         */
        private String customData;
        private long eventTime;
        private List<NetworkState> networkStates;

        /**
         * Instances come only from newBuilder.
         */
        private Builder() {
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public Builder setDeviceType(int deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        public Builder setOrderId(String orderId) {
            this.orderId = orderId;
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

        public Builder setSdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
            return this;
        }

        public Builder setSeqId(String seqId) {
            this.seqId = seqId;
            return this;
        }

        public Builder setDriverType(int driverType) {
            this.driverType = driverType;
            return this;
        }

        public Builder setPrintTimes(int printTimes) {
            this.printTimes = printTimes;
            return this;
        }

        public Builder setErrorCode(int errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        public Builder setCheckAvailable(int checkAvailable) {
            this.checkAvailable = checkAvailable;
            return this;
        }

        public Builder setCustomData(String customData) {
            this.customData = customData;
            return this;
        }

        public Builder setEventTime(long eventTime) {
            this.eventTime = eventTime;
            return this;
        }

        public Builder setNetworkStates(List<NetworkState> networkStates) {
            this.networkStates = networkStates;
            return this;
        }

        /**
         * Each call creates a new record, so one builder can produce several, and the list is
         * shared by reference with each of them. For example, setDeviceType(1) gives type 1, while
         * leaving it at 0 keeps type 4.
         */
        public EnvironmentMonitorInfo build() {
            EnvironmentMonitorInfo info = new EnvironmentMonitorInfo();
            if (deviceType != 0) {
                info.setType(deviceType);
            }
            info.setOrderId(orderId);
            info.setPuid(puid);
            info.setName(name);
            info.setModel(model);
            info.setManufacturer(manufacturer);
            info.setSelectedBrand(selectedBrand);
            info.setSelectedModel(selectedModel);
            info.setSdkVersion(sdkVersion);
            info.setSeqId(seqId);
            info.setDriverType(driverType);
            info.setPrintTimes(printTimes);
            info.setResult(errorCode);
            info.setCheckAvailable(checkAvailable);
            info.setAction(customData);
            info.setEventTime(eventTime);
            info.setNetworkStates(networkStates);
            return info;
        }
    }
}
