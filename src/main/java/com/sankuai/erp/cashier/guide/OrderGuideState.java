/*
 * The order guide step is active while the state contains 8192 but not 1. Calling isComplete adds
 * bit 1 and reports true, which ends the step.
 */
package com.sankuai.erp.cashier.guide;

import com.sankuai.erp.widget.guidestate.GuideState;
import com.sankuai.erp.widget.guidestate.GuideStateDelegate;

public class OrderGuideState extends GuideState {

    OrderGuideState(GuideStateDelegate delegate) {
        super(delegate);
    }

    @Override
    public boolean isActive() {
        return delegate.accessFilter()
                && delegate.containBit(8192)
                && !delegate.containBit(1);
    }

    @Override
    public boolean isComplete() {
        delegate.appendStorageState(1);
        return true;
    }
}
