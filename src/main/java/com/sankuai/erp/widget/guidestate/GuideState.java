/*
 * Base guide state: keeps its construction delegate for subclasses and declares the active and
 * complete queries.
 */
package com.sankuai.erp.widget.guidestate;

/**
 * 抽象引导类，持有一个 {@link GuideStateDelegate} 对象
 */
public abstract class GuideState {
    protected GuideStateDelegate delegate;

    public GuideState(GuideStateDelegate kenerl) {
        delegate = kenerl;
    }

    public abstract boolean isActive();

    public abstract boolean isComplete();
}
