/*
 * Shares one replaceable config reference; volatile makes a swap visible to other threads reading
 * it.
 */
package com.sankuai.erp.core.bean;

/**
 * 驱动配置的可替换持有者，驱动与传输器共用同一个实例
 */
public class DriverConfigWrapper {

    public volatile DriverConfig mDriverConfig;

    public DriverConfigWrapper(DriverConfig driverConfig) {
        this.mDriverConfig = driverConfig;
    }
}
