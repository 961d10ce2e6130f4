/*
 * Guide step active when the access filter passes, bit 16 is absent, and one of two bit patterns
 * matches. Completing it stores 16 and records the current time in the delegate's preferences.
 */
package com.sankuai.erp.cashier.guide;

import com.sankuai.erp.widget.guidestate.GuideState;
import com.sankuai.erp.widget.guidestate.GuideStateDelegate;

/**
 * 连接打印机
 */

public class PrinterConnectState extends GuideState {

    PrinterConnectState(GuideStateDelegate delegate) {
        super(delegate);
    }

    @Override
    public boolean isActive() {
        return delegate.accessFilter() && (matchesConnectPrinter() || matchesConnectPrinterFallback());
    }

    private boolean matchesConnectPrinter() {
        return delegate.containAllBit(8192, 1, 2, 4, 8)
                && !delegate.containBit(16);
    }

    /**
     * Requires 8192 to be absent while the main check requires it present, so at most one of the
     * two checks can match.
     */
    private boolean matchesConnectPrinterFallback() {
        return !delegate.containBit(8192)
                && delegate.containAllBit(4096, 2, 8)
                && !delegate.containBit(16);
    }

    @Override
    public boolean isComplete() {
        // Bit 16 is what ReceiptPrintState requires in both of its checks.
        delegate.appendStorageState(16);
        //记录连接打印机的时间点
        delegate.getSp().edit().putLong("guide_connect_printer_start_time",
                System.currentTimeMillis()).apply();
        return true;
    }
}
