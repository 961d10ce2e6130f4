/*
 * Guide step active when the access filter passes, bit 64 is absent, and the stored bits match
 * either the full set 8192, 1, 2, 4, 8, 16 or the set without 8192 (4096, 2, 8, 16). Completing it
 * stores 64.
 */
package com.sankuai.erp.cashier.guide;

import com.sankuai.erp.widget.guidestate.GuideState;
import com.sankuai.erp.widget.guidestate.GuideStateDelegate;

/**
 * 打印小票
 */

public class ReceiptPrintState extends GuideState {

    ReceiptPrintState(GuideStateDelegate delegate) {
        super(delegate);
    }

    @Override
    public boolean isActive() {
        return delegate.accessFilter() && (matchesReceiptPrint() || matchesReceiptPrintFallback());
    }

    private boolean matchesReceiptPrint() {
        return delegate.containAllBit(8192, 1, 2, 4, 8, 16)
                && !delegate.containBit(64);
    }

    /**
     * Because 16 is required, this step can match only after PrinterConnectState has completed.
     */
    private boolean matchesReceiptPrintFallback() {
        return !delegate.containBit(8192)
                && delegate.containAllBit(4096, 2, 8, 16)
                && !delegate.containBit(64);
    }

    @Override
    public boolean isComplete() {
        delegate.appendStorageState(64);
        return true;
    }
}
