/*
 * Guide step that is active while the delegate's access filter passes and the stored bits include
 * 8192, 1 and 2 but not 4. Completing it stores bit 4, which ends the step.
 */
package com.sankuai.erp.cashier.guide;

import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.widget.guidestate.GuideState;
import com.sankuai.erp.widget.guidestate.GuideStateDelegate;

/**
 * 开台
 */

public class OpenTableState extends GuideState {

    private final static String TAG = "OpenTableState";

    OpenTableState(GuideStateDelegate delegate) {
        super(delegate);
        SdkLog.debug(TAG, "进入开台状态");
    }

    @Override
    public boolean isActive() {
        if (delegate.accessFilter()) {
            return matchesOpenTable();
        }
        return false;
    }

    private boolean matchesOpenTable() {
        return delegate.containAllBit(8192, 1, 2)
                && !delegate.containBit(4);
    }

    @Override
    public boolean isComplete() {
        // isComplete always returns true once the bit is appended.
        delegate.appendStorageState(4);
        return true;
    }
}
