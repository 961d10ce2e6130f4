/*
 * Maps scan-platform pay type ids to display names, with getShowName as the lookup for labels.
 */
package com.sankuai.paycenter.scancode.contants;

/**
 * 扫码平台支付类型枚举。
 * <p/>
 * 3: 美团团购验券
 * 4: 大众点评验劵
 * 7：微信扫码
 * 8：支付宝扫码
 * 32：银联二维码（储蓄卡）
 * 33：银联二维码（信用卡）
 * 51：银联扫码枪（储蓄卡）
 * 52：银联扫码枪（信用卡）
 * 0：综合扫码
 */
public enum PayTypeEnum {

    MT_GROUP(3, "美团团购验券"),
    DZ_GROUP(4, "大众点评验劵"),
    MT_MAIDAN(5, "优惠买单验券"),
    WEIXIN(7, "微信扫码"),
    ALIPAY(8, "支付宝扫码"),
    WEIXIN_SELF(24, "微信自助扫码"),
    ALIPAY_SELF(25, "支付宝自助扫码"),
    CASH_BACK(32, "银联二维码（储蓄卡）"),
    CREDIT_BACK(33, "银联二维码（信用卡）"),
    CASH_BACK_SCANNER(51, "银联扫码枪（储蓄卡）"),
    CREDIT_BACK_SCANNER(52, "银联扫码枪（信用卡）"),
    SCAN(0, "综合扫码"),;

    private String msg;
    private int type;

    /**
     * The constructor goes through the public setters. Those setters also let any caller change a
     * constant's id or name for every user of that constant.
     */
    PayTypeEnum(int type, String msg) {
        this.setType(type);
        this.setMsg(msg);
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
     * Returns the name of the first constant with a matching id, or the id itself as text when
     * none matches. For example, 99 gives "99" while 24 gives the WEIXIN_SELF name.
     */
    public static String getShowName(int payTypeId) {
        for (PayTypeEnum pte : PayTypeEnum.values()) {
            if (pte.getType() == payTypeId) {
                return pte.getMsg();
            }
        }
        return String.valueOf(payTypeId);
    }
}
