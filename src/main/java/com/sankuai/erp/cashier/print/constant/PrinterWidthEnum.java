/*
 * Maps paper widths in millimetres to display labels. The values 101 and 102 carry the label sizes
 * 40*30mm and 50*30mm, and fromWidth maps a number back to its entry.
 */
package com.sankuai.erp.cashier.print.constant;

public enum PrinterWidthEnum {

    WIDTH_58(58, "58mm"), WIDTH_80(80, "80mm"), WIDTH_101(101, "40*30mm"), WIDTH_102(102, "50*30mm");
    private int width;
    private final String name;

    PrinterWidthEnum(int width, String name) {
        this.width = width;
        this.name = name;
    }

    public int getWidth() {
        return width;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns null for any width that is not listed, for example 76.
     */
    public static PrinterWidthEnum fromWidth(int width) {
        PrinterWidthEnum[] widthEnumValues = values();
        for (PrinterWidthEnum widthEnum : widthEnumValues) {
            if (widthEnum.width == width) {
                return widthEnum;
            }
        }
        return null;
    }
}
