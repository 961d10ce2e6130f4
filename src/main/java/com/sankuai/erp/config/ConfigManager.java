/*
 * Holds the device's unionId as a process-wide singleton. setUnionId writes it to a volatile field
 * that any thread can read, then passes the same value to StatisticsClient.
 */
package com.sankuai.erp.config;

import com.meituan.android.common.statistics.StatisticsClient;

/**
 * 设备级配置：设备唯一标识（unionId），设置后同步给统计
 */
public final class ConfigManager {

    private static final ConfigManager INSTANCE = new ConfigManager();

    private volatile String unionId;

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
        StatisticsClient.setUnionId(unionId);
    }

    public String getUnionId() {
        return unionId;
    }
}
