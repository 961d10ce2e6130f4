/*
 * Maps the numeric pay type ids accepted by the dialog to the titles it shows.
 */
package com.sankuai.erp.module.onlinepay;

/**
 * 各种设备类型标识
 */
public enum OnLinePayTyeIdEnum {

    WEIXIN(7, "微信扫码枪"),
    ZHIFUBAO(8, "支付宝扫码枪"),
    CASH_BACK_SCANNER(51, "银联扫码枪（储蓄卡）"),
    CREDIT_BACK_SCANNER(52, "银联扫码枪（信用卡）");

    private int type;
    private String msg;

    OnLinePayTyeIdEnum(int type, String msg) {
        this.type = type;
        this.msg = msg;
    }

    public int getType() {
        return type;
    }

    /**
     * Enum constants are single shared instances, so these setters change the value everywhere it
     * is read.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Linear search over the constants; an unknown id such as 9 yields an empty string.
     */
    public static String fromType(int type) {
        for (OnLinePayTyeIdEnum payTyeIdEnum : values()) {
            if (payTyeIdEnum.getType() == type) {
                return payTyeIdEnum.getMsg();
            }
        }
        return "";
    }
}
