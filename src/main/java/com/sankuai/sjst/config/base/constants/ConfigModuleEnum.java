/*
 * Config modules, each carrying the string stored in the config table's module column.
 */
package com.sankuai.sjst.config.base.constants;

/**
 * 配置模块，对应 config 表的 module 列
 */
public enum ConfigModuleEnum {

    BUSINESS("business");

    private final String module;

    ConfigModuleEnum(String module) {
        this.module = module;
    }

    public String getModule() {
        return module;
    }
}
