/*
 * A guide state that always reports itself neither active nor complete, whatever delegate it
 * holds.
 */
package com.sankuai.erp.widget.guidestate;

/**
 * 引导禁用
 */
public class DisabledGuideState extends GuideState {

    public DisabledGuideState(GuideStateDelegate delegate) {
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
