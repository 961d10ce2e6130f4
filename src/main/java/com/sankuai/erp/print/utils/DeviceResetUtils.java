/*
 * Opens a pulse cash drawer by setting its sysfs control node to 1 and then back to 0 after a
 * short pause.
 */
package com.sankuai.erp.print.utils;

import com.sankuai.erp.core.utils.CommonUtils;

/**
 * 脉冲钱箱：向钱箱控制节点写一个高电平脉冲
 */
public final class DeviceResetUtils {

    private static final String DRAWER_NODE = "/sys/class/gpio_sw/drawer/data";

    private DeviceResetUtils() {
    }

    public static void openDrawer() {
        ShellUtils.execCommand("echo 1 > " + DRAWER_NODE);
        // The pause is how long the node stays high, which makes the pulse that trips the drawer.
        CommonUtils.sleep(200L);
        ShellUtils.execCommand("echo 0 > " + DRAWER_NODE);
    }
}
