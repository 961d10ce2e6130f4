/*
 * Static holder for one process-wide BuiltInPrinterService named SunmiService, so SunmiDriver and
 * drawer opening share a single binding.
 */
package com.sankuai.erp.print.v2;

import android.os.Build;

import com.sankuai.erp.print.utils.DeviceModelUtils;

/**
 * 商米一体机的内置打印服务（钱箱也经它打开）
 */
final class SunmiService {

    private static final BuiltInPrinterService SERVICE = new BuiltInPrinterService("SunmiService");

    private SunmiService() {
    }

    static boolean isSupported() {
        // Support is decided from Build.MODEL alone, not from whether the service can be bound.
        return DeviceModelUtils.isSunmiModel(Build.MODEL);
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

    static void openDrawer() {
        SERVICE.openDrawer();
    }
}
