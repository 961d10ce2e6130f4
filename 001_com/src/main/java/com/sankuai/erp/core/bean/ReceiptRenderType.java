package com.sankuai.erp.core.bean;

/**
 * 小票渲染方式
 */
public enum ReceiptRenderType {
    INSTRUCTION(false),
    BITMAP_TO_INSTRUCTION(true);

    private final boolean bitmap;

    ReceiptRenderType(boolean bitmap) {
        this.bitmap = bitmap;
    }

    public boolean isBitmap() {
        return bitmap;
    }
}
