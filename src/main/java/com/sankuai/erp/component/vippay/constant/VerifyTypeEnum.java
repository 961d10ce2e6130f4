/*
 * Lists the member verification modes with the int codes that VerifyConfig.verifyType holds: 0 no
 * check, 1 SMS code, 2 payment password. An int is matched by comparing getType() over values().
 */
package com.sankuai.erp.component.vippay.constant;

/**
 * 会员消费验证方式，与 VerifyConfig.verifyType 的取值一致
 */
public enum VerifyTypeEnum {

    NONE(0, "不验证"),
    SMSCODE(1, "短信验证码"),
    PASSWORD(2, "支付密码");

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
}
