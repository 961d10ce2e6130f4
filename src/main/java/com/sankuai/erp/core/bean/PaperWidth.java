/*
 * Two receipt paper widths, each giving its size in millimetres through getValue.
 */
package com.sankuai.erp.core.bean;

/**
 * 纸宽（毫米）
 */
public enum PaperWidth {
    WIDTH_58MM(58),
    WIDTH_80MM(80);

    private final int value;

    PaperWidth(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
