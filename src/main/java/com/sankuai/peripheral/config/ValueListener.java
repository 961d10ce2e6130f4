package com.sankuai.peripheral.config;

/**
 * Called while ConfigCenter2's class lock is held.
 */
public interface ValueListener {
    /**
     * 通知配置值改变
     *
     * @param key   配置Key值
     * @param value 配置内容
     */
    void onValueChanged(String key, String value);
}
