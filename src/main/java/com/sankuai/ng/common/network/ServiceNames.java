/*
 * String keys under which network factories are registered and to which @ServiceName values refer.
 */
package com.sankuai.ng.common.network;

/**
 * 服务名称（用于区分不同配置的网络请求）
 *
 */
public final class ServiceNames {
    private ServiceNames() {
    }

    public static final String RMS_API = "rmsAPI";
    public static final String LS_API = "lsApi";
}
