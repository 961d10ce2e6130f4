/*
 * Carries an updated config module name and version; @Data generates accessors.
 */
package com.sankuai.erp.cashier.configupdate;

import lombok.Data;

/**
 * 本地服务通过长连接推送的配置更新通知：更新的模块及其版本
 */
@Data
public class ConfigPushUpdateTO {
    private String module;
    private long version;
}
