/*
 * Guide step active when the access filter passes, bit 8 is absent, and either 8192, 1, 2 and 4
 * are present, or 8192 is absent and 4096 and 2 are present. Completing it stores 8, which
 * PrinterConnectState requires.
 */
package com.sankuai.erp.cashier.guide;

import com.sankuai.erp.widget.guidestate.GuideState;
import com.sankuai.erp.widget.guidestate.GuideStateDelegate;

/**
 * 打印机状态
 */

public class PrinterStatusState extends GuideState {

    PrinterStatusState(GuideStateDelegate delegate) {
        super(delegate);
    }

    @Override
    public boolean isActive() {
        return delegate.accessFilter() && (matchesPrinterStatus() || matchesPrinterStatusFallback());
    }

    private boolean matchesPrinterStatus() {
        return delegate.containAllBit(8192, 1, 2, 4)
                && !delegate.containBit(8);
    }

    /**
     * Mirrors the main check for stores without bit 8192; the two checks are mutually exclusive on
     * that bit.
     */
    private boolean matchesPrinterStatusFallback() {
        return !delegate.containBit(8192)
                && delegate.containAllBit(4096, 2)
                && !delegate.containBit(8);
    }

    @Override
    public boolean isComplete() {
        delegate.appendStorageState(8);
        return true;
    }
}
