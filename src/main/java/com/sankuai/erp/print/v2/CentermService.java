/*
 * Keeps one process-wide BuiltInPrinterService named "CentermService" used by both Centerm
 * drivers, and answers whether the local model's brand is DriverBrand.Centerm and whether it is
 * the model that takes the newer SDK.
 */
package com.sankuai.erp.print.v2;

import com.sankuai.erp.core.bean.DriverBrand;
import com.sankuai.erp.core.bean.DriverModel;
import com.sankuai.erp.print.utils.DriverModelResolver;

/**
 * 升腾一体机的内置打印服务
 */
final class CentermService {

    private static final BuiltInPrinterService SERVICE = new BuiltInPrinterService("CentermService");

    private CentermService() {
    }

    static boolean isSupported() {
        // A null local model counts as unsupported.
        return DriverModelResolver.getLocalModel() != null && DriverModelResolver.getLocalModel().getBrand() == DriverBrand.Centerm;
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
     * K9 用新版打印 SDK，其余机型用旧版
     */
    static boolean isNewSdk() {
        // Identity comparison with DriverModel.CENTERM_K9; a null or any other model gives false.
        return DriverModelResolver.getLocalModel() == DriverModel.CENTERM_K9;
    }
}
