/*
 * Global debug-log flag; volatile so a toggle is seen by all threads at once.
 */
package com.sankuai.erp.platform;

/**
 * 调试日志开关（设置页可打开），默认关闭
 */
public final class LogSwitch {

    public static volatile boolean enabled = false;

    private LogSwitch() {
    }
}
