/*
 * Fixed key guide steps ordered by stepId, each with a display name and mutable highlight and
 * complete flags that genKeySteps rewrites.
 */
package com.sankuai.erp.widget.guidestate;

public enum GuideKeyStepEnum {
    /**
     * 非关键步骤
     */
    NON_KEY(0, ""),

    /**
     * 管理桌台
     */
    MANAGE_TABLE(1, "管理桌台"),

    /**
     * 管理菜品
     */
    MANAGE_DISH(2, "管理菜品"),

    /**
     * 店内点餐
     */
    PLACE_ORDER(3,"店内点餐"),

    /**
     * 连接打印机
     */
    CONNECT_PRINTER(4,"连接打印机");

    /**
     * Compared numerically to decide which steps come before the current one, so ids must rise in
     * step order.
     */
    private int stepId;
    private String stepName;
    /**
     * Enum constants are singletons, so these flags are process-wide shared state.
     */
    private boolean highLight = false;
    private boolean complete = false;

    GuideKeyStepEnum(int stepId,String stepName){
        this.stepId = stepId;
        this.stepName = stepName;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public int getStepId() {
        return stepId;
    }

    public String getStepName() {
        return stepName;
    }

    public boolean isHighLight() {
        return highLight;
    }

    public void setHighLight(boolean highLight) {
        this.highLight = highLight;
    }
}
