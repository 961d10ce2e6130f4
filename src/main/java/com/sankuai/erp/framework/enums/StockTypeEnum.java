/*
 * Int codes for the scope at which stock is marked sold out: a single SKU (1), a whole SPU (2) or
 * a category (3).
 */
package com.sankuai.erp.framework.enums;

/**
 * 沽清类型
 */
public enum StockTypeEnum {

    SKU(1, "SKU"),
    SPU(2, "SPU"),
    CATEGORY(3, "分类");

    private final int type;
    private final String desc;

    StockTypeEnum(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public int getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * 按 type 查找，未匹配时返回 SKU
     */
    public static StockTypeEnum getTypeEnum(int type) {
        for (StockTypeEnum value : values()) {
            if (value.type == type) {
                return value;
            }
        }
        // Any other code, for example 0, is treated as SKU scope.
        return SKU;
    }
}
