/*
 * Maps the numeric type id of four scanner payment types to a display label.
 */
package com.sankuai.paycenter.scancode.contants;

/**
 * 在线支付类型枚举。
 */
public enum OnLinePayTyeIdEnum {

    WEIXIN(7, "微信扫码枪"),
    ZHIFUBAO(8, "支付宝扫码枪"),
    CASH_BACK_SCANNER(51, "银联扫码枪（储蓄卡）"),
    CREDIT_BACK_SCANNER(52, "银联扫码枪（信用卡）");

    private int type;
    private String msg;

    private OnLinePayTyeIdEnum(int type, String msg) {
        this.type = type;
        this.msg = msg;
    }

    public int getType() {
        return type;
    }

    /**
     * Setters change the single shared constant, so every later fromType lookup sees the new
     * values.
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
     * Returns the label of the first constant whose type equals the argument, or an empty string
     * when none does; for example, 24 gives an empty string.
     */
    public static String fromType(int type) {
        for (OnLinePayTyeIdEnum olptie : OnLinePayTyeIdEnum.values()) {
            if (olptie.getType() == type) {
                return olptie.getMsg();
            }
        }
        return "";
    }
}
