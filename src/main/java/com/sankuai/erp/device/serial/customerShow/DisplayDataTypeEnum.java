/*
 * Display modes for the customer display. Each one carries a one-character code, which DataSender
 * sends as the font command's argument, and a Chinese label. GPCustomerShow instead switches on
 * the constant itself.
 */
package com.sankuai.erp.device.serial.customerShow;

public enum DisplayDataTypeEnum {
    /**
     * 关闭客显数据显示
     */
    ALL_DARK('0', "全暗"),
    /**
     * 显示单价
     */
    UNIT_PRICE('1', "单价"),
    /**
     * 显示总价
     */
    TOTAL_PRICE('2', "总价"),
    /**
     * 显示收款
     */
    GETHERING('3', "收款"),
    /**
     * 显示找零
     */
    ODD_CHANGE('4', "找零");

    private char type;

    private String comment;

    DisplayDataTypeEnum(char type, String comment) {
        this.type = type;
        this.comment = comment;
    }

    public char getType() {
        return type;
    }


    public String getComment() {
        return comment;
    }
}
