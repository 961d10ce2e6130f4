/*
 * Finds the built-in printer model for a device model string, looking it up in DriverModel.
 */
package com.sankuai.erp.print.utils;

import android.os.Build;

import com.sankuai.erp.core.bean.DriverModel;

/**
 * 由设备型号（Build.MODEL）得到本机内置打印机的型号
 */
public final class DriverModelResolver {

    private DriverModelResolver() {
    }

    /**
     * 找不到对应型号时返回 null
     */
    public static DriverModel resolveModel(String buildModel) {
        // A null model string gives null without a lookup.
        return buildModel == null ? null : DriverModel.fromModel(buildModel);
    }

    public static DriverModel getLocalModel() {
        return resolveModel(Build.MODEL);
    }
}
