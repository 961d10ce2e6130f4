/*
 * Parameters the HD app sends to ask the LS to update one config module; isEmpty flags requests
 * that miss a required field.
 */
package com.sankuai.erp.component.configdownload.entity;

import android.text.TextUtils;

import lombok.Data;

/**
 * 管家HD通知LS更新配置的参数
 */
@Data
public class HDUpdateConfig {
    /**
     * 操作
     */
    private String action;
    /**
     * 模块名
     */
    private String module;
    /**
     * 配置版本号
     */
    private long version;
    /**
     * 配置内容(json)
     */
    private String entity;

    /**
     * 必传字段(action, module)为空
     */
    public boolean isEmpty() {
        // TextUtils.isEmpty treats null and "" alike, so a missing action or module marks the
        // request empty; version and entity are not checked.
        return TextUtils.isEmpty(action) || TextUtils.isEmpty(module);
    }
}
