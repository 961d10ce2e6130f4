package com.sankuai.erp.core;

public class PrinterSdk {
}
