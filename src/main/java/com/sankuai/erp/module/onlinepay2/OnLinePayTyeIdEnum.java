/*
 * Maps scanner payment type ids to display names.
 */
package com.sankuai.erp.module.onlinepay2;

/**
 * @Description 支付类型（微信扫码枪=7，支付宝扫码枪=8）
 */
public enum  OnLinePayTyeIdEnum {
    WEIXIN(7,"微信扫码枪"),
    ZHIFUBAO(8,"支付宝扫码枪"),
    CASH_BACK_SCANNER(51,"银联扫码枪（储蓄卡）"),
    CREDIT_BACK_SCANNER(52,"银联扫码枪（信用卡）")
    ;
    private int type;
    private String msg;

    OnLinePayTyeIdEnum(int type,String msg){
        this.type = type;
        this.msg = msg;
    }

    public int getType() {
        return type;
    }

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
     * Scans the four entries by id. An id that is not listed, such as 9, returns the generic label
     * instead of null.
     */
    public static String fromType(int type) {
        OnLinePayTyeIdEnum[] olpties = values();
        for (OnLinePayTyeIdEnum olptie : olpties) {
            if (olptie.getType() == type) {
                return olptie.getMsg();
            }
        }
        return "扫码枪";
    }
}
