/*
 * Immutable holder for a peripheral's connect type, device type, channel address and inner flag,
 * created either directly through the constructor or through the nested Builder. Fields have only
 * getters, so a bean never changes after construction.
 */
package com.sankuai.peripheral.bean;

import com.sankuai.peripheral.info.ConnectType;
import com.sankuai.peripheral.info.DeviceType;

public class ConfigBean {
    private ConnectType connectType;
    private DeviceType deviceType;
    private String channelAddress;
    private boolean isInner;

    public ConfigBean(ConnectType connectType, DeviceType deviceType, String channelAddress, boolean isInner) {
        this.connectType = connectType;
        this.deviceType = deviceType;
        this.channelAddress = channelAddress;
        this.isInner = isInner;
    }

    public ConnectType getConnectType() {
        return connectType;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public String getChannelAddress() {
        return channelAddress;
    }

    public boolean isInner() {
        return isInner;
    }

    @Override
    public String toString() {
        return "ConfigBean{" +
                "connectType=" + connectType +
                ", deviceType=" + deviceType +
                ", channelAddress='" + channelAddress + '\'' +
                ", isInner=" + isInner +
                '}';
    }

    /**
     * Mutable builder whose setters return this for chaining; any setter not called leaves its
     * field null, or false for the inner flag, when build runs.
     */
    public static final class Builder {
        private ConnectType connectType;
        private DeviceType deviceType;
        private String channelAddress;
        private boolean isInner;

        public Builder setConnectType(ConnectType connectType) {
            this.connectType = connectType;
            return this;
        }

        public Builder setDeviceType(DeviceType deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        public Builder setChannelAddress(String channelAddress) {
            this.channelAddress = channelAddress;
            return this;
        }

        public Builder setInner(boolean inner) {
            isInner = inner;
            return this;
        }

        public ConfigBean build() {
            // Each build creates a new ConfigBean from the current builder values, so one builder
            // can produce several beans and later setter calls do not affect beans already built.
            return new ConfigBean(connectType, deviceType, channelAddress, isInner);
        }
    }

}
