/*
 * Pairs each member-payment error code with a Chinese message for the user, and tests whether a
 * code means the order version changed. The frozen and cancelled card codes have the same values
 * as in VipCardErrorCodes.
 */
package com.sankuai.erp.component.vippay.constant;

/**
 * <p>
 * Description: 会员支付错误码
 * </p>
 */
public enum ErrorCodeEnum {

    ERROR_POS_VIPPAY_PARAM_ERROR(-1, "参数错误"),
    ERROR_POS_VIPPAYAY_NO_NET(-201, "网络连接失败，请检查"),
    ERROR_POS_VIPPAY_NO_PERMISSION(-301, "无会员收银权限，请去管家后台开通"),
    ERROR_POS_VIPPAY_FREEZE(65012, "会员卡已冻结"),
    ERROR_POS_VIPPAY_LOGOUT(65015, "会员卡已注销"),
    ORDER_VERSION_ILLEGAL(41003,"订单版本已变更"),
    ORDER_VERSION_ILLEGAL_OLD(41021,"订单版本已变更");

    private int code;
    private String desc;

    ErrorCodeEnum(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public int code() {
        return code;
    }

    public String desc() {
        return desc;
    }

    /**
     * True only for 41003 or 41021. Any other code, including the other constants here, gives
     * false.
     */
    public static boolean isVersionIllegal(int code){
        return code == ORDER_VERSION_ILLEGAL.code || code == ORDER_VERSION_ILLEGAL_OLD.code;
    }
}
