/*
 * Lists vip pay channels, each with a numeric id, a drawable icon and a display name.
 * getPayTypeById maps an id back to its constant through a SparseArray that is built from values()
 * on the first lookup and reused after that. The method is synchronized so that the build happens
 * only once.
 */
package com.sankuai.erp.module.vip2.constant;

import android.support.annotation.DrawableRes;
import android.util.SparseArray;

import com.sankuai.erp.module.vip2.R;

/**
 * des:VIP相关支付渠道枚举
 */

public enum PayTypeEnum {
    CASHIER(1, R.drawable.vip2_icon_pay_xianjin,"现金"),//现金支付
    DEBIT_CARD(2, R.drawable.vip2_icon_pay_shuaka,"银行卡"),//刷卡支付
    MT_GROUP(3, R.drawable.vip2_icon_pay_meituan, "验券"),//团购
    DP_GROUP(4, R.drawable.vip2_icon_pay_dazhongdianping,"验券"),//团购
    MT_MAIDAN(5, R.drawable.vip2_icon_pay_youhuimaidan, "验券"),//优惠买单
    NM_GROUP(6, R.drawable.vip2_icon_pay_nuomi,"糯米"),//糯米团购
    WEIXIN(7, R.drawable.vip2_icon_pay_wechat,"扫码枪"),//微信支付
    ALIPAY(8, R.drawable.vip2_icon_pay_zhifubao,"扫码枪"),//支付宝支付
    MT_WAIMAI(9, R.drawable.vip2_icon_pay_meituanwaimai,"美团外卖"),//外卖
    ELEME_WAIMAI(10, R.drawable.vip2_icon_pay_eleme,"饿了么"),//饿了么外卖
    BD_WAIMAI(11, R.drawable.vip2_icon_pay_baiduwaimai,"百度外卖"),//百度外卖
    CLUB_CARD(12, R.drawable.vip2_icon_pay_vip,"会员卡"),//会员卡
    ONE_CARD(13, R.drawable.vip2_icon_pay_yikatong,"一卡通"),//一卡通
    FREE(14, R.drawable.vip2_icon_pay_miandan,"免单"),//免单
    MT_GROUP_CHARGE(15, R.drawable.vip2_icon_pay_meituan,"美团团购"),//团购充值
    DP_GROUP_CHARGE(16, R.drawable.vip2_icon_pay_dazhongdianping,"点评团购"),//团购充值
    MT_MAIDAN_CHARGE(17, R.drawable.vip2_icon_pay_youhuimaidan,"买单"),//优惠买单充值
    WEIXIN_CHARGE(18, R.drawable.vip2_icon_pay_wechat,"微信记账"),//微信记账
    ALIPAY_CHARGE(19, R.drawable.vip2_icon_pay_zhifubao,"支付宝记账"),//支付宝记账
    CRM_STORE_PAY(20, R.drawable.vip2_icon_pay_meituan,"会员储值"),//CRM储值
    DEBTOR_PAY(21, R.drawable.vip2_icon_pay_debtor,"挂账支付"),//挂账支付
    BANK_CRAD(22, R.drawable.vip2_icon_pay_bank_card,"银行卡刷卡"),//银行卡刷卡
    APPLE_PAY(23, R.drawable.vip2_icon_pay_apple_pay,"Apple Pay"),//ApplePay
    WEIXIN_SELF(24, R.drawable.vip2_icon_pay_wechat,"自助扫码"),//微信自助扫码
    ALIPAY_SELF(25, R.drawable.vip2_icon_pay_zhifubao,"自助扫码"),//支付宝自助扫码
    DECCA_PAY(26, R.drawable.vip2_icon_pay_decca,"台卡支付"),//台卡支付
    /**
     * Ids jump from 26 to 32 and from 33 to 51, so ids such as 27 or 40 have no constant.
     */
    CASH_BACK(32, R.drawable.vip2_icon_pay_yinlian,"银联二维码（储蓄卡）"),//银联二维码（储蓄卡）
    CREDIT_BACK(33, R.drawable.vip2_icon_pay_yinlian,"银联二维码（信用卡）"),//银联二维码（信用卡）
    CASH_BACK_SCANNER(51, R.drawable.vip2_icon_pay_yinlian, "银联扫码枪（储蓄卡）"),//银联扫码枪（储蓄卡）
    CREDIT_BACK_SCANNER(52, R.drawable.vip2_icon_pay_yinlian, "银联扫码枪（信用卡）"),//银联扫码枪（信用卡）
    OTHER(99, R.drawable.vip2_icon_pay_more,"其它");

    /**
     * Null until the first getPayTypeById call fills it.
     */
    private static SparseArray<PayTypeEnum> payTypeSparseArray;
    private int id;//支付渠道id
    /**
     * Icon ids repeat across constants; MT_GROUP, MT_GROUP_CHARGE and CRM_STORE_PAY all use the
     * meituan icon.
     */
    @DrawableRes
    private int icon;//支付渠道图标
    /**
     * Display name, also not unique: MT_GROUP, DP_GROUP and MT_MAIDAN all show "验券", so compare
     * ids, not names.
     */
    private String typename;
    PayTypeEnum(int id, @DrawableRes int icon, String typename) {
        this.id = id;
        this.icon = icon;
        this.typename = typename;
    }

    /**
     * Ids are unique, so no put overwrites another. An unknown id returns null; for example, 30
     * gives null while 99 gives OTHER.
     */
    public synchronized static PayTypeEnum getPayTypeById(int id){
        if(payTypeSparseArray == null){
            payTypeSparseArray = new SparseArray<>();
            for (PayTypeEnum payTypeEnum : PayTypeEnum.values()) {
                payTypeSparseArray.put(payTypeEnum.getId(), payTypeEnum);
            }
        }
        return payTypeSparseArray.get(id);
    }

    public int getId() {
        return id;
    }

    public int getIcon() {
        return icon;
    }

    public String getTypename() {
        return typename;
    }
}
