/*
 * Attaches a new GuideContext to the shared GuideInstance on every call, then compares its stored
 * state with the all-done value.
 */
package com.sankuai.erp.cashier.guide;

import com.sankuai.erp.widget.guidestate.GuideInstance;

/**
 * 新手引导入口：装入收银的引导运行环境
 */
public class GuideHelper {
    /**
     * 全部引导完成时的状态值
     */
    private static final int ALL_GUIDE_DONE = 65535;

    /**
     * 装入引导运行环境，返回是否还有未完成的引导
     */
    public boolean shouldShow() {
        GuideInstance.INSTANCE.setDelegate(new GuideContext());
        return GuideInstance.INSTANCE.getStorageState() != ALL_GUIDE_DONE;
    }
}
