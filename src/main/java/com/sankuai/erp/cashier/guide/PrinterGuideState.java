/*
 * The printer guide step runs when either bits 8192 and 1 are present, or 8192 is absent and 4096
 * is present. In both cases bit 2 must still be absent.
 */
package com.sankuai.erp.cashier.guide;

import com.sankuai.erp.widget.guidestate.GuideState;
import com.sankuai.erp.widget.guidestate.GuideStateDelegate;

/**
 * 打印机引导，完成后置上状态位 2
 */
public class PrinterGuideState extends GuideState {

    PrinterGuideState(GuideStateDelegate delegate) {
        super(delegate);
    }

    @Override
    public boolean isActive() {
        return delegate.accessFilter()
                && (isPrimaryConditionMet() || isFallbackConditionMet());
    }

    private boolean isPrimaryConditionMet() {
        return delegate.containAllBit(8192, 1)
                && !delegate.containBit(2);
    }

    private boolean isFallbackConditionMet() {
        return !delegate.containBit(8192)
                && delegate.containBit(4096)
                && !delegate.containBit(2);
    }

    /**
     * Completing is a write: it adds bit 2, which makes both conditions false on the next check.
     */
    @Override
    public boolean isComplete() {
        delegate.appendStorageState(2);
        return true;
    }
}
