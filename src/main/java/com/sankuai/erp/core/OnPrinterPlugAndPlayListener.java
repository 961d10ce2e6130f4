/*
 * Receives the printer attach events that PrinterSdk.notifyPlugAndPlay forwards.
 */
package com.sankuai.erp.core;

import com.sankuai.erp.core.bean.SearchPrintTO;

/**
 * USB 打印机即插即拔监听
 */
public interface OnPrinterPlugAndPlayListener {

    void onPlugAndPlay(SearchPrintTO data);
}
