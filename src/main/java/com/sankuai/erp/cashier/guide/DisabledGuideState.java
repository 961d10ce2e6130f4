/*
 * Guide state that is never active and never complete; GuideContext hands it out for unknown keys
 * and after all guides finish.
 */
package com.sankuai.erp.cashier.guide;

import com.sankuai.erp.widget.guidestate.GuideState;
import com.sankuai.erp.widget.guidestate.GuideStateDelegate;

/**
 * 禁止引导
 */
public class DisabledGuideState extends GuideState {

    DisabledGuideState(GuideStateDelegate delegate) {
        super(delegate);
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public boolean isComplete() {
        return false;
    }

}
