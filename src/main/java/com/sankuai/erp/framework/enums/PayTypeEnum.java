/*
 * Catalogue of payment methods keyed by an int typeId. Each method carries three labels: the full
 * method name, a short display name and the name used for change given back. getPayType turns a
 * stored id into a constant and falls back to OTHER (99). The ids are not contiguous: 0 to 26 run
 * in order, followed by 32, 33, 51, 52 and 99.
 */
package com.sankuai.erp.framework.enums;

/**
 * 支付类型，typeId 为支付方式 id
 */
public enum PayTypeEnum {

    /**
     * Several methods share a showName; for example 3, 4 and 5 all show the same coupon-check
     * label. Because of this, showName cannot identify a method, so use typeId.
     */
    SCAN(0, "综合扫码", "扫码", "扫码找零"),
    CASHIER(1, "现金支付", "现金", "现金找零"),
    DEBIT_CARD(2, "银行卡支付", "银行卡", "银行卡找零"),
    MT_GROUP(3, "美团团购验券", "验券", "团购验券找零"),
    DP_GROUP(4, "大众点评验券", "验券", "点评验券找零"),
    MT_MAIDAN(5, "优惠买单验券", "验券", "优惠买单找零"),
    NM_GROUP(6, "糯米团购券", "糯米", "糯米券找零"),
    WEIXIN(7, "微信扫码", "扫码枪", "扫码枪找零"),
    ALIPAY(8, "支付宝扫码", "扫码枪", "支付宝找零"),

    MT_WAIMAI(9, "美团外卖", "美团外卖", "美团外卖找零"),
    ELEME_WAIMAI(10, "饿了么外卖", "饿了么", "饿了么找零"),
    BD_WAIMAI(11, "百度外卖", "百度外卖", "百度外卖找零"),
    CLUB_CARD(12, "会员卡", "会员卡", "会员卡找零"),
    ONE_CARD(13, "一卡通", "一卡通", "一卡通找零"),
    /**
     * FREE uses the same text for all three names.
     */
    FREE(14, "免单", "免单", "免单"),

    MT_GROUP_CHARGE(15, "美团团购记账", "美团团购", "团购找零"),
    DP_GROUP_CHARGE(16, "大众点评记账", "点评团购", "点评找零"),
    MT_MAIDAN_CHARGE(17, "优惠买单记账", "买单", "买单找零"),
    WEIXIN_CHARGE(18, "微信记账", "微信记账", "微信找零"),
    ALIPAY_CHARGE(19, "支付宝记账", "支付宝记账", "支付宝找零"),
    CRM_STORE_PAY(20, "会员储值卡", "会员储值", "会员储值找零"),
    DEBTOR_PAY(21, "挂账支付", "挂账支付", "挂账找零"),
    BANK_CRAD(22, "银行卡刷卡", "银行卡刷卡", "银行卡找零"),
    APPLE_PAY(23, "Apple Pay", "Apple Pay", "Apple Pay 找零"),
    WEIXIN_SELF(24, "微信自助扫码", "自助扫码", "自助扫码找零"),
    ALIPAY_SELF(25, "支付宝自助扫码", "自助扫码", "自助扫码找零"),
    DECCA_PAY(26, "台卡支付", "台卡支付", "台卡找零"),
    CASH_BACK(32, "银联二维码（储蓄卡）", "自助扫码", "银联二维码找零"),
    CREDIT_BACK(33, "银联二维码（信用卡）", "自助扫码", "银联二维码找零"),
    CASH_BACK_SCANNER(51, "银联扫码枪（储蓄卡）", "扫码枪", "银联扫码枪找零"),
    CREDIT_BACK_SCANNER(52, "银联扫码枪（信用卡）", "扫码枪", "银联扫码枪找零"),
    OTHER(99, "其他", "其他", "其他找零");

    private final int typeId;
    private final String payName;
    private final String showName;
    private final String chargeName;

    PayTypeEnum(final int typeId, final String payName, final String showName, final String chargeName) {
        this.typeId = typeId;
        this.payName = payName;
        this.showName = showName;
        this.chargeName = chargeName;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getPayName() {
        return payName;
    }

    public String getShowName() {
        return showName;
    }

    public String getChargeName() {
        return chargeName;
    }

    /**
     * 按 typeId 查找，未匹配时返回 OTHER
     */
    public static PayTypeEnum getPayType(final int typeId) {
        for (PayTypeEnum payTypeEnum : values()) {
            if (payTypeEnum.typeId == typeId) {
                return payTypeEnum;
            }
        }
        // Unlisted ids, such as 27 to 31 or 50, come back as OTHER rather than null; the lookup is
        // a linear scan over the constants.
        return OTHER;
    }
}
