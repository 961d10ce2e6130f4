/*
 * Plain data holder for device and app build details, filled by BuildInfoReporter before upload.
 */
package com.sankuai.erp.config;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString here; BuildInfoReporter uses
 * the generated setters even though the fields are also public.
 */
@Data
public class BindBuildInfo {

    /**
     * 设备id
     */
    public String deviceId;

    /**
     * UUID
     */
    public String uuid;

    /**
     * platform
     */
    public String platform;

    /**
     * osType
     */
    public String osType;

    /**
     * os
     */
    public String os;

    /**
     * role
     */
    public String role;

    /**
     * sdk
     */
    public String sdk;

    /**
     * model
     */
    public String model;

    /**
     * channel
     */
    public String channel;

    /**
     * versionName
     */
    public String versionName;

    /**
     * versionCode
     */
    public int versionCode;

    /**
     * source
     */
    public String source;
}
