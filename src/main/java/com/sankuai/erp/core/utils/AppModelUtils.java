/*
 * Tells whether a driver model's brand belongs to the set that uses a model-specific driver.
 */
package com.sankuai.erp.core.utils;

import com.sankuai.erp.core.bean.DriverModel;

/**
 * 型号工具
 */
public class AppModelUtils {

    /**
     * 一体机内置打印机的型号（用型号专用驱动）
     */
    public static boolean isModelDriver(DriverModel model) {
        // A null model counts as not model-specific.
        if (model == null) {
            return false;
        }
        // Only the brands listed here return true, and every other brand falls to the default of
        // false.
        switch (model.getBrand()) {
            case Sunmi:
            case Telpo:
            case Telpo619:
            case SaBao:
            case LanDi:
            case Centerm:
            case ACR:
            case MTS4S:
            case MT_PRINTER_SERVICE:
                return true;
            default:
                return false;
        }
    }
}
