/*
 * Lists what the host gives the long-connection client: identity values (uuid, mac address, app
 * name, app id, package), an environment code, debug, logging and monitoring switches, and three
 * endpoints.
 */
package com.sankuai.ng.common.xmd.config;

import com.sankuai.ng.common.xmd.bean.XmdEndpoint;

/**
 * 宿主对 XMD 长连接的配置。isCustomEndpoint 为 true 时用宿主给的接入点。
 */
public abstract class BaseXmdConfig {

    public abstract int getCatAppId();

    public abstract boolean isDebug();

    public abstract String getPackageName();

    public abstract String getUuid();

    public abstract String getMacAddress();

    public abstract String getAppName();

    public abstract boolean isLogEnabled();

    public abstract int getEnvType();

    public abstract String getAppId();

    public abstract boolean isCustomEndpoint();

    public abstract XmdEndpoint getFirstEndpoint();

    public abstract XmdEndpoint getSecondEndpoint();

    public abstract XmdEndpoint getThirdEndpoint();

    public abstract boolean isMonitorEnabled();
}
