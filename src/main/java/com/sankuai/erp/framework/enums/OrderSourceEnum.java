/*
 * Int code and label for where an order came from; POS (1) is the only source defined.
 */
package com.sankuai.erp.framework.enums;

/**
 * 订单来源
 */
public enum OrderSourceEnum {

    POS(1, "POS");

    private final int source;
    private final String desc;

    OrderSourceEnum(int source, String desc) {
        this.source = source;
        this.desc = desc;
    }

    public int getSource() {
        return source;
    }

    public String getDesc() {
        return desc;
    }
}
