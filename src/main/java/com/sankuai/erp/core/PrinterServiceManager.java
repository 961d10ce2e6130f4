package com.sankuai.erp.core;

/**
 * 平台打印服务（由 Environment 提供）
 */
public class PrinterServiceManager {

    public interface PrinterService {
    }
}
