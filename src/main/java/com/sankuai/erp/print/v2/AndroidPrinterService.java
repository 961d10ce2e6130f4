/*
 * Single shared instance registering the Android platform as a
 * PrinterServiceManager.PrinterService; it adds no members of its own.
 */
package com.sankuai.erp.print.v2;

import com.sankuai.erp.core.PrinterServiceManager;

/**
 * Android 平台打印服务
 */
final class AndroidPrinterService implements PrinterServiceManager.PrinterService {

    static final AndroidPrinterService INSTANCE = new AndroidPrinterService();

    private AndroidPrinterService() {
    }
}
