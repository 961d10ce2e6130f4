package com.sankuai.erp.component.configcenter;

/**
 * 配置变更监听器
 */
public interface OnChangeListener {

    /**
     * 配置变更通知
     *
     * @param key   配置key
     * @param value 新的配置结果
     */
    void onChange(String key, Object value);
}
