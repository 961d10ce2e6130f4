/*
 * Enumerates printer connection types, each with an int code and a display name. The codes run -1,
 * 0, 1, 2, 4, 5, 6 with no 3, and EMPTY has an empty name.
 */
package com.sankuai.erp.cashier.print.constant;

public enum PrinterTypeEnum {
    EMPTY(-1, ""), INNER(0, "内置打印机"), NETWORK(1, "网口打印机"),
    USB(2, "USB打印机"), SERIAL(4, "串口打印机"),
    BLUETOOTH(5, "蓝牙打印机"), NSD(6, "NSD打印机");

    private int type;
    private final String name;

    PrinterTypeEnum(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    /**
     * SERIAL takes INNER's name, and then 打印机 is stripped from the text; for example, USB gives
     * "USB".
     */
    public String getShortName() {
        return (this == SERIAL ? INNER.name : name).replace("打印机", "");
    }
}
