/*
 * Maps tag names in print bill markup to constants, with fromName falling back to the div tag for
 * any name that does not match.
 */
package com.sankuai.erp.cashier.print.widget;

import com.sankuai.erp.framework.util.ObjectUtils;

public enum PrintBillTagEnum {
    //默认标签，无法识别的标签名按此处理
    TAG_TYPE_DIV("div"),
    TAG_TYPE_IMG("img"),
    TAG_TYPE_TR("tr"),
    TAG_TYPE_TD("td"),
    TAG_TYPE_QR("qr"),
    TAG_TYPE_BARCODE("barcode"),
    TAG_TYPE_TEXTAREA("textarea");

    private String name;

    PrintBillTagEnum(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static PrintBillTagEnum fromName(String typeName) {
        // A linear search over every constant compares its name through ObjectUtils.isEqual, so a
        // name such as "span" matches nothing and returns TAG_TYPE_DIV.
        for (PrintBillTagEnum printBillTag : PrintBillTagEnum.values()) {
            if (ObjectUtils.isEqual(printBillTag.getName(), typeName)) {
                return printBillTag;
            }
        }
        return TAG_TYPE_DIV;
    }
}
