/*
 * Reads the device serial number and checks whether three required hardware service packages are
 * installed, logging each result through BindLog.
 */
package com.sankuai.erp.bind.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.platform.util.DeviceUtils;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.bind.log.BindLog;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * description: 设备相关工具类
 */
public class DeviceUtil {
    private static final String LOG_TAG = "DeviceControlUtil";

    private DeviceUtil() {

    }

    /**
     * description: 获取设备 sn 号
     *
     * @return 设备 sn
     */
    public static String getSerialNumber() {
        String serialNumber = DeviceUtils.getSerialNumber();
        BindLog.info(LOG_TAG, "{method = getSN, result = }" + serialNumber);
        return serialNumber;
    }

    /**
     * @return 是否已安装所需的硬件服务包，1 为已安装，0 为未安装
     */
    public static Integer hasInstalledHardwareApps() {
        // The check runs only when AppContext has a context, although the package manager is then
        // taken from BaseApplication.
        if (AppContext.getContext() == null) {
            BindLog.notice(LOG_TAG, "{method = hasInstallMTApps, context == null");
            return 0;
        }
        try {
            PackageManager manager = BaseApplication.getInstance().getPackageManager();
            // A fresh list is built on each call; adding a package name here makes it one more
            // requirement for a result of 1.
            ArrayList<String> packageNameList = new ArrayList<>(
                    Arrays.asList(
                            "com.sankuai.hardware.mtconnectservice",
                            "com.sankuai.hardware.appmarket",
                            "com.sankuai.hardware.mthtms")
            );
            // Returns 1 only when every listed package is found; the first missing one ends the
            // loop with 0.
            for (String packageName : packageNameList) {
                // For an absent package getPackageInfo throws NameNotFoundException rather than
                // returning null, so that case reaches the catch block and yields 0.
                PackageInfo packageInfo = manager.getPackageInfo(packageName, 0);
                if (packageInfo == null) {
                    BindLog.info(LOG_TAG, "{method = hasInstallMTApps,while-->in, result = }false");
                    return 0;
                }
            }
            BindLog.info(LOG_TAG, "{method = hasInstallMTApps,,while-->out, result = }true");
            return 1;
        } catch (Exception e) {
            BindLog.notice(LOG_TAG, "获取Acme安装包出错", e);
            BindLog.info(LOG_TAG, "{method = hasInstallMTApps,兜底, result = }false");
            return 0;
        }
    }
}
