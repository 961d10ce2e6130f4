/*
 * Print types a driver can use; each type string equals the constant's name.
 */
package com.sankuai.erp.core.bean;

/**
 * 驱动打印类型
 */
public enum PrintType {
    ESC_THERMAL("ESC_THERMAL"),
    ESC_BUMP("ESC_BUMP"),
    TSPL_THERMAL("TSPL_THERMAL");

    private final String type;

    PrintType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
