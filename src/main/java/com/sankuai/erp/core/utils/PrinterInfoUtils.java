/*
 * Holder for the platform lookup that returns printer info by brand name.
 */
package com.sankuai.erp.core.utils;

/**
 * 按品牌查询打印机信息，由平台（Environment）提供实现
 */
public class PrinterInfoUtils {

    public interface PrinterInfoTool {

        PrinterInfo getPrinterInfo(String driverBrand);
    }

    public static class PrinterInfo {
    }
}
