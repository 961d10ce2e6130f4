/*
 * Returns the versionCode of one hard-coded package, or 0 when that package is not installed, so 0
 * means absent rather than a real version.
 */
package com.sankuai.erp.cashier.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.sankuai.erp.platform.BaseApplication;

/**
 * jetty版本工具类
 */
public class JettyVersionUtil {


    public static int getJettyVersionCode() {
        try {
            PackageInfo packageInfo = BaseApplication.getInstance().getPackageManager().getPackageInfo("com.sankuai.ijetty.container", 16384);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

}
