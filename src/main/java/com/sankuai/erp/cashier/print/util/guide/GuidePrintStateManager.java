/*
 * Tracks one guide state per instance, starting at INIT. showTips and restartTips both move it to
 * SHOW_TIPS, resetState returns it to INIT, and no method here sets ADD.
 */
package com.sankuai.erp.cashier.print.util.guide;

/**
 * 状态管理类
 *
 */
public class GuidePrintStateManager {

    /**
     * This static flag is shared by every instance and is not tied to state.
     */
    public static boolean showGuide = false;

    private GuidePrintStateEnum state;

    public GuidePrintStateManager() {
        this.state = GuidePrintStateEnum.INIT;
    }


    public void showTips() {
        this.state = GuidePrintStateEnum.SHOW_TIPS;
    }

    public void restartTips() {
        this.state = GuidePrintStateEnum.SHOW_TIPS;
    }

    public void resetState() {
        this.state = GuidePrintStateEnum.INIT;
    }

    public GuidePrintStateEnum getState() {
        return state;
    }
}
