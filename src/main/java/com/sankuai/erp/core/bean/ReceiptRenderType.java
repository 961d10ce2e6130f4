/*
 * Receipt render modes, each with a numeric type and a bitmap flag; the flag is true only for
 * BITMAP_TO_INSTRUCTION (type 1).
 */
package com.sankuai.erp.core.bean;

/**
 * 小票渲染方式
 */
public enum ReceiptRenderType {
    INSTRUCTION(0, false),
    BITMAP_TO_INSTRUCTION(1, true);

    private final int type;
    private final boolean bitmap;

    ReceiptRenderType(int type, boolean bitmap) {
        this.type = type;
        this.bitmap = bitmap;
    }

    public int getType() {
        return type;
    }

    public boolean isBitmap() {
        return bitmap;
    }
}
