/*
 * Checks the grant array from a permission request and returns true only when it is non-empty and
 * every entry equals PERMISSION_GRANTED; a single denial gives false.
 */
package com.sankuai.erp.platform.util;

import android.content.pm.PackageManager;

/**
 * 运行时权限
 */
public class PermissionUtil {

    private PermissionUtil() {
    }

    /**
     * 申请结果是否全部授予；结果为空（申请被中断）时为 false
     */
    public static boolean allGranted(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
