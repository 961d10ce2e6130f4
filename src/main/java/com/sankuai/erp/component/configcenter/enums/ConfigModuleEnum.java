/*
 * Lists the configuration modules exchanged with the LS. Each one carries its module name and a
 * flag marking binary configs. Lookup by name accepts either that module name or the constant
 * name, ignoring case. The binary check is built on that lookup.
 */
package com.sankuai.erp.component.configcenter.enums;

/**
 * 配置模块, module 为与LS交互时使用的模块名
 */
public enum ConfigModuleEnum {
    MENU("menu", true),
    TABLE("table", true),
    PRINTER("printer", true),
    CAMPAIGN("campaign", false),
    CRM("crm", false),
    PAY("pay", false),
    ONLINE_BUSINESS("onlineBusiness", false),
    DEBTOR("debtor", false),
    SECONDARY_SCREEN("secondaryScreen", false),
    BUSINESS("business", false),
    PERMISSION("permission", false),
    STAFF("staff", false),
    POI_BUSINESS("poiBusiness", false),
    POI_INFO("poiInfo", false);

    private final String module;
    /**
     * 是否为二进制(thrift)配置
     */
    private final boolean tf;

    ConfigModuleEnum(String module, boolean tf) {
        this.module = module;
        this.tf = tf;
    }

    public String getModule() {
        return module;
    }

    public static ConfigModuleEnum[] getAllEnums() {
        return values();
    }

    /**
     * 按模块名查找, 找不到返回null
     */
    public static ConfigModuleEnum getConfigModule(String module) {
        if (module == null) {
            return null;
        }
        for (ConfigModuleEnum moduleEnum : values()) {
            // Matching either form means "onlineBusiness", "ONLINE_BUSINESS" and "online_business"
            // all resolve to ONLINE_BUSINESS, and the first match in declaration order is
            // returned.
            if (moduleEnum.module.equalsIgnoreCase(module) || moduleEnum.name().equalsIgnoreCase(module)) {
                return moduleEnum;
            }
        }
        return null;
    }

    public static boolean isTfConfigModule(String module) {
        ConfigModuleEnum moduleEnum = getConfigModule(module);
        // An unknown or null name yields false rather than failing; only MENU, TABLE and PRINTER
        // are flagged true.
        return moduleEnum != null && moduleEnum.tf;
    }
}
