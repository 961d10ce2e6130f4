package com.sankuai.erp.component.bosshd.netclient.config;

/**
 * 配置项
 */
public interface ConfigItem {
    /**
     * 配置项名称
     */
    String getName();

    /**
     * 配置项当前值
     */
    String getValue();
}
