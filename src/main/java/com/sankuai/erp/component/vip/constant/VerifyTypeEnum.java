/*
 * Names how a member's spending is verified and maps a stored int back to a constant.
 */
package com.sankuai.erp.component.vip.constant;

/**
 * 会员消费验证方式，与 VerifyConfigBean.verifyType 的取值一致
 */
public enum VerifyTypeEnum {

    NO_VERIFY(0, "不验证"),
    SMS_VERIFY(1, "短信验证"),
    PWD_VERIFY(2, "密码验证");

    private int type;
    private String desc;

    VerifyTypeEnum(int type, String desc) {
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
     * An unknown value is treated as NO_VERIFY.
     */
    public static VerifyTypeEnum getVerifyType(int type) {
        // Linear scan over values(); for example 2 gives PWD_VERIFY, while 5 finds no match and
        // gets the default below.
        for (VerifyTypeEnum value : values()) {
            if (value.type == type) {
                return value;
            }
        }
        return NO_VERIFY;
    }
}
