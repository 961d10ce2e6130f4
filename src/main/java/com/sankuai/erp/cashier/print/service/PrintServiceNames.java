/*
 * Route keys used by the @Route annotations: one shared group and the member-print and drawer
 * service names.
 */
package com.sankuai.erp.cashier.print.service;

/**
 * 打印相关服务名
 */
public class PrintServiceNames {
    public static final String PACKAGE_NAME = "com.sankuai.erp.cashier.printer.service";
    public static final String VIP_PRINT_SERVICE = "PrintVIPPrintService";
    public static final String DRAWER_SERVICE = "PrintDrawerService";
}
