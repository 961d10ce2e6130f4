/*
 * Callback that receives each printer found by discovery.
 */
package com.sankuai.erp.core.nsd;

/**
 * NSD 打印机发现监听
 */
public interface NsdPrinterSearchListener {

    void onPrinterFound(NsdPrintInfo nsdPrintInfo);
}
