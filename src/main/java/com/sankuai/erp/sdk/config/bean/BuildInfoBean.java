/*
 * Holds build and device details as a mutable bean, with Lombok generating accessors, equals,
 * hashCode, toString, both constructors and a builder.
 */
package com.sankuai.erp.sdk.config.bean;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Builder methods carry the set prefix, as in builder().setDeviceId(id).build(); fields not set
 * stay null, 0 or false.
 */
@Data
@Builder(setterPrefix = "set")
@NoArgsConstructor
@AllArgsConstructor
public class BuildInfoBean {

    /**
     * 设备ID
     */
    private String deviceId;
    private String uuid;
    private String platform;
    private String osType;
    /**
     * 操作系统
     */
    private String os;
    private String role;
    private String sdk;
    /**
     * 型号
     */
    private String model;
    /**
     * 渠道
     */
    private String channel;
    /**
     * app版本名称
     */
    private String versionName;
    /**
     * app版本号
     */
    private int versionCode;
    /**
     * app来源
     */
    private String source;
    /**
     * url类型
     */
    private int baseUrlType;
    /**
     * 是否离线
     */
    private boolean offline;

}
