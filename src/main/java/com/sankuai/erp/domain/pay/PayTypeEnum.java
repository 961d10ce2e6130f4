/*
 * Lists payment methods, each with a numeric id, full name, drawable icon, short display name and
 * the label used for change. Static helpers answer questions by id: two of them test an id against
 * fixed groups, and getName and getChargeName scan every constant and fall back to CASHIER when
 * nothing matches. Ids are unique but not contiguous (1–25, 32, 33, 51, 52, 99), and several
 * constants share an icon or display name, so only the id identifies a constant.
 */
package com.sankuai.erp.domain.pay;

import android.support.annotation.DrawableRes;

import com.sankuai.erp.domain.R;

/**
 * 支付类型
 */
public enum PayTypeEnum {

    CASHIER(1, "现金支付", R.drawable.icon_pay_xianjin, "现金", "现金找零"),
    DEBIT_CARD(2, "银行卡支付", R.drawable.icon_pay_shuaka, "银行卡", "银行卡找零"),
    MT_GROUP(3, "美团团购验券", R.drawable.icon_pay_meituan, "验券", "团购验券找零"),
    DP_GROUP(4, "大众点评验券", R.drawable.icon_pay_dazhongdianping, "验券", "点评验券找零"),
    MT_MAIDAN(5, "优惠买单验券", R.drawable.icon_pay_youhuimaidan, "验券", "优惠买单找零"),
    NM_GROUP(6, "糯米团购券", R.drawable.icon_pay_nuomi, "糯米", "糯米券找零"),
    WEIXIN(7, "微信扫码", R.drawable.icon_pay_wechat, "扫码枪", "扫码枪找零"),
    ALIPAY(8, "支付宝扫码", R.drawable.icon_pay_zhifubao, "扫码枪", "支付宝找零"),

    MT_WAIMAI(9, "美团外卖", R.drawable.icon_pay_meituanwaimai, "美团外卖", "美团外卖找零"),
    ELEME_WAIMAI(10, "饿了么外卖", R.drawable.icon_pay_eleme, "饿了么", "饿了么找零"),
    BD_WAIMAI(11, "百度外卖", R.drawable.icon_pay_baiduwaimai, "百度外卖", "百度外卖找零"),
    CLUB_CARD(12, "会员卡", R.drawable.icon_pay_vip, "会员卡", "会员卡找零"),
    ONE_CARD(13, "一卡通", R.drawable.icon_pay_yikatong, "一卡通", "一卡通找零"),
    FREE(14, "免单", R.drawable.icon_pay_miandan, "免单", "免单"),

    MT_GROUP_CHARGE(15, "美团团购记账", R.drawable.icon_pay_meituan, "美团团购", "团购找零"),
    DP_GROUP_CHARGE(16, "大众点评记账", R.drawable.icon_pay_dazhongdianping, "点评团购", "点评找零"),
    MT_MAIDAN_CHARGE(17, "优惠买单记账", R.drawable.icon_pay_youhuimaidan, "买单", "买单找零"),
    WEIXIN_CHARGE(18, "微信记账", R.drawable.icon_pay_wechat, "微信记账", "微信找零"),
    ALIPAY_CHARGE(19, "支付宝记账", R.drawable.icon_pay_zhifubao, "支付宝记账", "支付宝找零"),
    CRM_STORE_PAY(20, "会员储值卡", R.drawable.icon_pay_meituan, "会员储值", "会员储值找零"),
    DEBTOR_PAY(21, "挂账支付", R.drawable.icon_pay_debtor, "挂账支付", "挂账找零"),
    BANK_CRAD(22, "银行卡刷卡", R.drawable.icon_pay_bank_card, "银行卡刷卡", "银行卡找零"),
    APPLE_PAY(23, "Apple Pay", R.drawable.icon_pay_apple_pay, "Apple Pay", "Apple Pay 找零"),
    WEIXIN_SELF(24, "微信自助扫码", R.drawable.icon_pay_wechat, "自助扫码", "自助扫码找零"),
    ALIPAY_SELF(25, "支付宝自助扫码", R.drawable.icon_pay_zhifubao, "自助扫码", "自助扫码找零"),
    CASH_BACK(32, "银联二维码（储蓄卡）", R.drawable.icon_pay_yinlian, "自助扫码", "银联二维码找零"),
    CREDIT_BACK(33, "银联二维码（信用卡）", R.drawable.icon_pay_yinlian, "自助扫码", "银联二维码找零"),
    CASH_BACK_SCANNER(51, "银联扫码枪（储蓄卡）", R.drawable.icon_pay_yinlian, "扫码枪", "银联扫码枪找零"),
    CREDIT_BACK_SCANNER(52, "银联扫码枪（信用卡）", R.drawable.icon_pay_yinlian, "扫码枪", "银联扫码枪找零"),
    OTHER(99, "其他", R.drawable.icon_pay_more, "其他", "其他找零");

    /**
     * These fields can be changed through the setters below; each constant is one shared instance,
     * so a change is seen by every caller, and setTypeId changes which id the lookups match.
     */
    private int typeId;
    private String payName;
    @DrawableRes
    private int icon;
    private String showName;
    private String chargeName;

    /**
     * 支付类型
     */
    PayTypeEnum(final int typeId, final String payName, final int icon, final String showName, final String chargeName) {
        // Arguments are stored in the order id, full name, icon, display name, change label,
        // matching each constant's declaration.
        this.typeId = typeId;
        this.payName = payName;
        this.icon = icon;
        this.showName = showName;
        this.chargeName = chargeName;
    }

    /**
     * 是否是团购类型支付
     */
    public static boolean isGroupPayType(int typeId) {
        // True only for ids 3, 15, 4, 16 and 6; the MT_MAIDAN ids 5 and 17 are checked by
        // isPigeonPayType instead.
        return MT_GROUP.getTypeId() == typeId
                || MT_GROUP_CHARGE.getTypeId() == typeId
                || DP_GROUP.getTypeId() == typeId
                || DP_GROUP_CHARGE.getTypeId() == typeId
                || NM_GROUP.getTypeId() == typeId;
    }

    /**
     * 是否是优惠买单
     */
    public static boolean isPigeonPayType(int typeId) {
        // True only for the ids of MT_MAIDAN (5) and MT_MAIDAN_CHARGE (17).
        return MT_MAIDAN.getTypeId() == typeId
                || MT_MAIDAN_CHARGE.getTypeId() == typeId;
    }

    /* get & set */
    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getChargeName() {
        return chargeName;
    }

    public void setChargeName(String chargeName) {
        this.chargeName = chargeName;
    }

    /**
     * 根据code查找，未匹配时返回现金支付的名称
     */
    public static String getName(final int typeId) {
        // An unknown id is not treated as an error: getName(40) returns CASHIER's name, so the
        // result alone cannot show that the id was unmatched.
        for (PayTypeEnum payTypeEnum : PayTypeEnum.values()) {
            if (payTypeEnum.typeId == typeId) {
                return payTypeEnum.payName;
            }
        }
        return CASHIER.payName;
    }

    /**
     * 查找找零的name
     */
    public static String getChargeName(final int typeId) {
        // Same scan and CASHIER fallback as getName, but returns the change label; for example, id
        // 99 gives OTHER's label.
        for (PayTypeEnum payTypeEnum : PayTypeEnum.values()) {
            if (payTypeEnum.typeId == typeId) {
                return payTypeEnum.chargeName;
            }
        }
        return CASHIER.chargeName;
    }
}
