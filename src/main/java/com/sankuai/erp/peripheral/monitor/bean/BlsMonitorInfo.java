/*
 * Peripheral monitor record that adds three int fields to PeripheralInfo and exports them in
 * toString and toMap, plus a builder that fills both inherited and local fields. The builder
 * stores values under its own names, and build maps them onto setters with different names, so the
 * name a caller passes to a withX method often differs from the field it ends up in. Callers get a
 * builder with newBuilder, chain withX calls and call build, which returns a new BlsMonitorInfo
 * each time.
 */
package com.sankuai.erp.peripheral.monitor.bean;

import com.sankuai.ng.business.common.monitor.bean.peripheral.PeripheralInfo;
import com.sankuai.ng.commonutils.CommonTextUtils;

import java.util.Map;

public class BlsMonitorInfo extends PeripheralInfo {

    /**
     * Set by build from the builder's successCount.
     */
    private int newState;

    /**
     * Set by build from failCount.
     */
    private int dataLen;

    /**
     * Set by build from timeoutCount.
     */
    private int jobStatus;

    // Values the builder collects beyond the ones PeripheralInfo holds.
    private int count;

    private String target;

    private String displayName;

    private String modelName;

    private String deviceId;

    private String extra;

    private long startTime;

    private long endTime;

    private int retryCount;

    private String ip;

    private String networkType;

    /**
     * Holds the map reference given to the setter, so a later change the caller makes to that map
     * shows up here.
     */
    private Map<String, Object> extraParams;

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

    public int getJobStatus() {
        return jobStatus;
    }

    public void setJobStatus(int jobStatus) {
        this.jobStatus = jobStatus;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setExtraParams(Map<String, Object> extraParams) {
        this.extraParams = extraParams;
    }

    @Override
    public String toString() {
        // appendFields, from the base type, writes its part first, and the three local ints
        // follow; with newState 3, jobStatus 0 and dataLen 1 the text ends in ", newState=3,
        // jobStatus=0, dataLen=1}".
        final StringBuilder sb = new StringBuilder("BlsMonitorInfo{");
        appendFields(sb);
        sb.append(", newState=").append(newState);
        sb.append(", jobStatus=").append(jobStatus);
        sb.append(", dataLen=").append(dataLen);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public Map<String, Object> toMap() {
        // The map from super.toMap must accept put; the three p_ keys are added to it, replacing
        // any value already stored under the same key.
        Map<String, Object> map = super.toMap();
        map.put("p_new_state", newState);
        map.put("p_job_status", jobStatus);
        map.put("p_data_len", dataLen);
        return map;
    }

    /**
     * Each withX call only stores its argument and returns this builder, so calls chain in any
     * order. A repeated call for one field keeps the last value, and fields never set reach build
     * as 0 or null.
     */
    public static final class BlsMonitorInfoBuilder {
        private int type;
        private int count;
        private String content;
        private String networkType;
        private String source;
        private String extra;
        private String title;
        private String message;
        private Map<String, Object> params;
        private String model;
        private Map<String, Object> extraParams;
        private String defaultName;
        private String platform;
        private String deviceId;
        private String version;
        private String userId;
        private String orderId;
        private String target;
        private String ip;
        private String endpoint;
        private int code;
        private String request;
        private long startTime;
        private long endTime;
        private int retryCount;
        private String nameOverride;
        private int successCount;
        private int failCount;
        private int timeoutCount;

        /**
         * Private, so newBuilder is the only way to obtain a builder.
         */
        private BlsMonitorInfoBuilder() {
        }

        /**
         * Each call returns a separate builder with every field at 0 or null.
         */
        public static BlsMonitorInfoBuilder newBuilder() {
            return new BlsMonitorInfoBuilder();
        }

        public BlsMonitorInfoBuilder withType(int type) {
            this.type = type;
            return this;
        }

        public BlsMonitorInfoBuilder withCount(int count) {
            this.count = count;
            return this;
        }

        public BlsMonitorInfoBuilder withContent(String content) {
            this.content = content;
            return this;
        }

        public BlsMonitorInfoBuilder withSource(String source) {
            this.source = source;
            return this;
        }

        public BlsMonitorInfoBuilder withTarget(String target) {
            this.target = target;
            return this;
        }

        public BlsMonitorInfoBuilder withTitle(String title) {
            this.title = title;
            return this;
        }

        public BlsMonitorInfoBuilder withMessage(String message) {
            this.message = message;
            return this;
        }

        public BlsMonitorInfoBuilder withNameOverride(String nameOverride) {
            this.nameOverride = nameOverride;
            return this;
        }

        public BlsMonitorInfoBuilder withPlatform(String platform) {
            this.platform = platform;
            return this;
        }

        public BlsMonitorInfoBuilder withModel(String model) {
            this.model = model;
            return this;
        }

        public BlsMonitorInfoBuilder withVersion(String version) {
            this.version = version;
            return this;
        }

        public BlsMonitorInfoBuilder withDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public BlsMonitorInfoBuilder withUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public BlsMonitorInfoBuilder withOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public BlsMonitorInfoBuilder withCode(int code) {
            this.code = code;
            return this;
        }

        public BlsMonitorInfoBuilder withExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public BlsMonitorInfoBuilder withEndpoint(String endpoint) {
            this.endpoint = endpoint;
            return this;
        }

        public BlsMonitorInfoBuilder withStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public BlsMonitorInfoBuilder withRequest(String request) {
            this.request = request;
            return this;
        }

        public BlsMonitorInfoBuilder withEndTime(long endTime) {
            this.endTime = endTime;
            return this;
        }

        public BlsMonitorInfoBuilder withDefaultName(String defaultName) {
            this.defaultName = defaultName;
            return this;
        }

        public BlsMonitorInfoBuilder withRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public BlsMonitorInfoBuilder withParams(Map<String, Object> params) {
            this.params = params;
            return this;
        }

        public BlsMonitorInfoBuilder withIp(String ip) {
            this.ip = ip;
            return this;
        }

        public BlsMonitorInfoBuilder withNetworkType(String networkType) {
            this.networkType = networkType;
            return this;
        }

        public BlsMonitorInfoBuilder withExtraParams(Map<String, Object> extraParams) {
            this.extraParams = extraParams;
            return this;
        }

        public BlsMonitorInfoBuilder withSuccessCount(int successCount) {
            this.successCount = successCount;
            return this;
        }

        public BlsMonitorInfoBuilder withTimeoutCount(int timeoutCount) {
            this.timeoutCount = timeoutCount;
            return this;
        }

        public BlsMonitorInfoBuilder withFailCount(int failCount) {
            this.failCount = failCount;
            return this;
        }

        /**
         * Discards its argument and returns this builder; nothing it receives reaches the built
         * object.
         */
        @Deprecated
        public BlsMonitorInfoBuilder ignoreLegacy(int ignoreLegacy) {
            return this;
        }

        public BlsMonitorInfo build() {
            // Values are not copied by name: content becomes the puid, source the name, title the
            // brand, message the model, platform the manufacturer, version the selected brand,
            // userId the selected model, code the driver type, endpoint the firmware version,
            // request the SDK version and params the custom data.
            BlsMonitorInfo bleMonitorInfo = new BlsMonitorInfo();
            bleMonitorInfo.setType(type);
            // count goes to this class's own count field, while type goes to the inherited setter.
            bleMonitorInfo.setCount(count);
            bleMonitorInfo.setPuid(content);
            bleMonitorInfo.setName(source);
            bleMonitorInfo.setTarget(target);
            bleMonitorInfo.setBrand(title);
            bleMonitorInfo.setModel(message);
            // nameOverride is used unless CommonTextUtils.isEmpty reports it empty; with
            // nameOverride null and defaultName "Printer" the display name is "Printer", and with
            // nameOverride "Bar" it is "Bar".
            bleMonitorInfo.setDisplayName(CommonTextUtils.isEmpty(nameOverride) ? defaultName : nameOverride);
            bleMonitorInfo.setManufacturer(platform);
            // model, not message, fills modelName; message already went to the inherited model
            // through setModel.
            bleMonitorInfo.setModelName(model);
            bleMonitorInfo.setSelectedBrand(version);
            bleMonitorInfo.setDeviceId(deviceId);
            bleMonitorInfo.setSelectedModel(userId);
            bleMonitorInfo.setOrderId(orderId);
            bleMonitorInfo.setDriverType(code);
            bleMonitorInfo.setExtra(extra);
            bleMonitorInfo.setFirmwareVersion(endpoint);
            bleMonitorInfo.setStartTime(startTime);
            bleMonitorInfo.setSdkVersion(request);
            bleMonitorInfo.setEndTime(endTime);
            // defaultName also becomes the job id, whatever nameOverride holds.
            bleMonitorInfo.setJobId(defaultName);
            bleMonitorInfo.setRetryCount(retryCount);
            bleMonitorInfo.setCustomData(params);
            bleMonitorInfo.setIp(ip);
            bleMonitorInfo.setNetworkType(networkType);
            bleMonitorInfo.setExtraParams(extraParams);
            // The three counters land in the local ints under other names; successCount 5,
            // failCount 2 and timeoutCount 1 give p_new_state 5, p_data_len 2 and p_job_status 1
            // in toMap.
            bleMonitorInfo.setNewState(successCount);
            bleMonitorInfo.setDataLen(failCount);
            bleMonitorInfo.setJobStatus(timeoutCount);

            // The builder keeps its values after build, so calling build again yields another
            // object with the same contents, and the params and extraParams maps are the same
            // references in both.
            return bleMonitorInfo;
        }
    }
}
