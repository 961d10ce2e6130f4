/*
 * Lists the three print-guide states, each holding a Chinese description that only toString
 * exposes.
 */
package com.sankuai.erp.cashier.print.util.guide;

public enum GuidePrintStateEnum {
    INIT("初始状态"),
    SHOW_TIPS("弹窗引导"),
    ADD("添加");

    private String desc;

    private GuidePrintStateEnum(String desc) {
        this.desc = desc;
    }

    @Override
    public String toString() {
        return "GuidePrintStateEnum{" +
                "desc='" + desc +
                '}';
    }
}
