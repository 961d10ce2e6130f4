/*
 * Holds one process-wide BuiltInPrinterService named "AcrService", answers whether the local
 * model's brand is DriverBrand.ACR, and lets callers bind the service or fetch it for drivers.
 */
package com.sankuai.erp.print.v2;

import com.sankuai.erp.core.bean.DriverBrand;
import com.sankuai.erp.print.utils.DriverModelResolver;

/**
 * ACR 一体机的内置打印服务
 */
final class AcrService {

    private static final BuiltInPrinterService SERVICE = new BuiltInPrinterService("AcrService");

    private AcrService() {
    }

    static boolean isSupported() {
        // A null local model counts as unsupported.
        return DriverModelResolver.getLocalModel() != null && DriverModelResolver.getLocalModel().getBrand() == DriverBrand.ACR;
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
}
