package com.sankuai.erp.core;

/**
 * 打印 SDK 异常
 */
public class PrinterException extends Exception {
}
