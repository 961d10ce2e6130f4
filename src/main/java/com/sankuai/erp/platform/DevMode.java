/*
 * Process-wide flag read once from a system property when the class loads and changeable at
 * runtime.
 */
package com.sankuai.erp.platform;

/**
 * 开发者模式开关：开启后可修改请求域名（DomainManager）等调试功能。
 * 初始值取系统属性 pos.devmode（"true" 开启），默认关闭。
 */
public final class DevMode {

    /**
     * volatile so a setEnabled call is seen by every thread; parseBoolean ignores case, so "TRUE"
     * also enables it.
     */
    private static volatile boolean enabled = Boolean.parseBoolean(System.getProperty("pos.devmode", "false"));

    private DevMode() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        DevMode.enabled = enabled;
    }
}
