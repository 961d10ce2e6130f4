/*
 * Keeps one process-wide boolean behind static getFlag and setFlag. It starts false, and every
 * caller reads and writes the same value.
 */
package com.sankuai.erp.module.vip.http;

public class VipState {
    private static boolean flag = false;

    public static boolean getFlag() {
        return flag;
    }

    public static void setFlag(boolean flag) {
        VipState.flag = flag;
    }
}
