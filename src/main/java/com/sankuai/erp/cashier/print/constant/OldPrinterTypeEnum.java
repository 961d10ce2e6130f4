/*
 * Two legacy printer connection types, each with a display name: network port (1) and non-network
 * (2). The enum maps stored numbers back to these types and builds picker option items from them.
 */
package com.sankuai.erp.cashier.print.constant;

import com.sankuai.erp.cashier.print.bean.PrintConfigItemBean;

import java.util.ArrayList;
import java.util.List;

public enum OldPrinterTypeEnum {

    PRINTER_TYPE_NETWORK(1, "网口"),
    PRINTER_TYPE_OTHER(2, "非网口"),;

    private int type;

    private String name;

    OldPrinterTypeEnum(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    /**
     * Any unmatched type, such as 0 or 3, falls back to PRINTER_TYPE_OTHER, so this never returns
     * null.
     */
    public static OldPrinterTypeEnum fromType(int type) {
        for (OldPrinterTypeEnum item : values()) {
            if (item.type == type) {
                return item;
            }
        }
        return PRINTER_TYPE_OTHER;
    }

    /**
     * Items come out in declaration order, giving (1, network) then (2, other).
     */
    public static List<PrintConfigItemBean> toConfigItemBeans() {
        List<PrintConfigItemBean> list = new ArrayList<>();
        for (OldPrinterTypeEnum item : values()) {
            list.add(new PrintConfigItemBean(item.type, item.name));
        }
        return list;
    }
}
