/*
 * Describes one driver status change (uuid, puid, status, error reason) and is assembled through a
 * fluent Builder.
 */
package com.sankuai.erp.core.bean;

/**
 * 驱动状态变化信息
 */
public class DriverStatusInfo {

    private String uuid;
    private String puid;
    private DriverStatus driverStatus;
    private ErrorReason errorReason;

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getUuid() {
        return uuid;
    }

    public String getPuid() {
        return puid;
    }

    public DriverStatus getDriverStatus() {
        return driverStatus;
    }

    public ErrorReason getErrorReason() {
        return errorReason;
    }

    public static class Builder {
        /**
         * Each setter writes straight into this one instance and build returns it as is. A second
         * build therefore yields the same object, and setters called after build still change it.
         * Fields that are never set stay null.
         */
        private final DriverStatusInfo info = new DriverStatusInfo();

        public Builder uuid(String uuid) {
            info.uuid = uuid;
            return this;
        }

        public Builder puid(String puid) {
            info.puid = puid;
            return this;
        }

        public Builder driverStatus(DriverStatus driverStatus) {
            info.driverStatus = driverStatus;
            return this;
        }

        public Builder errorReason(ErrorReason errorReason) {
            info.errorReason = errorReason;
            return this;
        }

        public DriverStatusInfo build() {
            return info;
        }
    }
}
