/*
 * Printer-connection guide step with a three-day limit. It becomes active once the earlier steps'
 * bits are present and bit 32 is absent, and isComplete adds bit 32.
 */
package com.sankuai.erp.cashier.guide;

import com.sankuai.erp.widget.guidestate.GuideState;
import com.sankuai.erp.widget.guidestate.GuideStateDelegate;

public class PrinterConnectGuideState extends GuideState {

    /**
     * 1000·60·60·24·3 = 259,200,000 ms, which still fits in int arithmetic before it is widened to
     * long.
     */
    private static final long CONNECT_GUIDE_TIMEOUT_MS = 1000 * 60 * 60 * 24 * 3;

    PrinterConnectGuideState(GuideStateDelegate delegate) {
        super(delegate);
    }

    @Override
    public boolean isActive() {
        boolean active = delegate.accessFilter()
                && (isPrimaryConditionMet() || isFallbackConditionMet());
        if (active) {
            // isActive has side effects. The first active call stores the start time. A later call
            // made more than three days afterwards, such as day 3 plus one millisecond, adds bit
            // 32 and returns false.
            long startTime = delegate.getSp().getLong("guide_connect_printer_start_time", -1);
            if (startTime == -1) {
                delegate.getSp().edit().putLong("guide_connect_printer_start_time", System.currentTimeMillis()).apply();
            } else {
                // 超过三天未完成则视为完成
                if (System.currentTimeMillis() - startTime > CONNECT_GUIDE_TIMEOUT_MS) {
                    isComplete();
                    active = false;
                }
            }
        }
        return active;
    }

    private boolean isFallbackConditionMet() {
        return !delegate.containBit(8192)
                && delegate.containAllBit(4096, 2, 8, 16)
                && !delegate.containBit(32);
    }

    private boolean isPrimaryConditionMet() {
        return delegate.containAllBit(8192, 1, 2, 4, 8, 16)
                && !delegate.containBit(32);
    }

    @Override
    public boolean isComplete() {
        delegate.appendStorageState(32);
        return true;
    }


}
