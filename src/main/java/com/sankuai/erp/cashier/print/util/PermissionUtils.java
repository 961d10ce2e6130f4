/*
 * Checks through the BaseApplication instance whether coarse location permission is granted, so
 * callers need no Context.
 */
package com.sankuai.erp.cashier.print.util;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.sankuai.erp.platform.BaseApplication;

public class PermissionUtils {

    public static boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(BaseApplication.getInstance(),
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
