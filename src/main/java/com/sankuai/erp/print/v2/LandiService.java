/*
 * Static holder for one process-wide BuiltInPrinterService named LandiService, so both Landi
 * drivers and drawer opening share one binding.
 */
package com.sankuai.erp.print.v2;

import android.os.Build;

import com.sankuai.erp.print.utils.DeviceModelUtils;

/**
 * 联迪一体机的内置打印服务（钱箱也经它打开）
 */
final class LandiService {

    private static final BuiltInPrinterService SERVICE = new BuiltInPrinterService("LandiService");

    private LandiService() {
    }

    static boolean isSupported() {
        return DeviceModelUtils.isLandiModel(Build.MODEL);
    }

    static boolean isBound() {
        return SERVICE.isBound();
    }

    static void bind() {
        SERVICE.bind();
    }

    static BuiltInPrinterService getService() {
        return SERVICE;
    }

    /**
     * 本机有联迪打印服务时用服务打印，否则用蓝牙打印
     */
    static boolean isServiceExist() {
        // Decides only from the device model; it does not check that the service is installed or
        // bound.
        return isSupported();
    }

    static void openDrawer() {
        SERVICE.openDrawer();
    }
}
