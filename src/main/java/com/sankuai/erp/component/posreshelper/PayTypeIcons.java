/*
 * Maps payment type ids to drawable resource ids for payment icons. A static SparseArray is filled
 * once when the class loads, keyed by each PayTypeEnum's type id. Both lookup methods read from
 * it, and the enum overload only forwards its type id to the int overload. An id with no entry
 * falls back to a default icon rather than yielding no resource, and the class cannot be
 * instantiated.
 */
package com.sankuai.erp.component.posreshelper;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.util.SparseArray;

import com.sankuai.erp.framework.enums.PayTypeEnum;

/**
 * 支付方式图标
 */

public class PayTypeIcons {

    /**
     * The capacity of 30 is only a sizing hint: the static block puts 31 entries and SparseArray
     * grows as needed. Values are boxed Integers, so get returns null for an absent key. If two
     * enum constants share a type id, the later put overwrites the earlier one.
     */
    private static final SparseArray<Integer> iconMap = new SparseArray<>(30);

    static {
        // Several type ids share one drawable, since the charge and self variants reuse the icon
        // of their base type. Replacing one drawable file therefore changes the icon for every id
        // mapped to it.
        iconMap.put(PayTypeEnum.CASHIER.getTypeId(), R.drawable.config_ic_pay_xianjin);
        iconMap.put(PayTypeEnum.DEBIT_CARD.getTypeId(), R.drawable.config_ic_pay_shuaka);
        iconMap.put(PayTypeEnum.MT_GROUP.getTypeId(), R.drawable.config_ic_pay_meituan);
        iconMap.put(PayTypeEnum.DP_GROUP.getTypeId(), R.drawable.config_ic_pay_dazhongdianping);
        iconMap.put(PayTypeEnum.MT_MAIDAN.getTypeId(), R.drawable.config_ic_pay_youhuimaidan);
        iconMap.put(PayTypeEnum.NM_GROUP.getTypeId(), R.drawable.config_ic_pay_nuomi);
        iconMap.put(PayTypeEnum.WEIXIN.getTypeId(), R.drawable.config_ic_pay_wechat);
        iconMap.put(PayTypeEnum.ALIPAY.getTypeId(), R.drawable.config_ic_pay_zhifubao);
        iconMap.put(PayTypeEnum.MT_WAIMAI.getTypeId(), R.drawable.config_ic_pay_meituanwaimai);
        iconMap.put(PayTypeEnum.ELEME_WAIMAI.getTypeId(), R.drawable.config_ic_pay_eleme);
        iconMap.put(PayTypeEnum.BD_WAIMAI.getTypeId(), R.drawable.config_ic_pay_baiduwaimai);
        iconMap.put(PayTypeEnum.CLUB_CARD.getTypeId(), R.drawable.config_ic_pay_vip);
        iconMap.put(PayTypeEnum.ONE_CARD.getTypeId(), R.drawable.config_ic_pay_yikatong);
        iconMap.put(PayTypeEnum.FREE.getTypeId(), R.drawable.config_ic_pay_miandan);
        iconMap.put(PayTypeEnum.MT_GROUP_CHARGE.getTypeId(), R.drawable.config_ic_pay_meituan);
        iconMap.put(PayTypeEnum.DP_GROUP_CHARGE.getTypeId(), R.drawable.config_ic_pay_dazhongdianping);
        iconMap.put(PayTypeEnum.MT_MAIDAN_CHARGE.getTypeId(), R.drawable.config_ic_pay_youhuimaidan);
        iconMap.put(PayTypeEnum.WEIXIN_CHARGE.getTypeId(), R.drawable.config_ic_pay_wechat);
        iconMap.put(PayTypeEnum.ALIPAY_CHARGE.getTypeId(), R.drawable.config_ic_pay_zhifubao);
        iconMap.put(PayTypeEnum.CRM_STORE_PAY.getTypeId(), R.drawable.config_ic_pay_meituan);
        iconMap.put(PayTypeEnum.DEBTOR_PAY.getTypeId(), R.drawable.config_ic_pay_debtor);
        iconMap.put(PayTypeEnum.BANK_CRAD.getTypeId(), R.drawable.config_ic_pay_bank_card);
        iconMap.put(PayTypeEnum.APPLE_PAY.getTypeId(), R.drawable.config_ic_pay_apple_pay);
        iconMap.put(PayTypeEnum.WEIXIN_SELF.getTypeId(), R.drawable.config_ic_pay_wechat);
        iconMap.put(PayTypeEnum.ALIPAY_SELF.getTypeId(), R.drawable.config_ic_pay_zhifubao);
        // The cash-back and credit-back types, with their scanner variants, all map to this one
        // icon.
        iconMap.put(PayTypeEnum.CASH_BACK.getTypeId(), R.drawable.config_ic_pay_yinlian);
        iconMap.put(PayTypeEnum.CREDIT_BACK.getTypeId(), R.drawable.config_ic_pay_yinlian);
        iconMap.put(PayTypeEnum.CASH_BACK_SCANNER.getTypeId(), R.drawable.config_ic_pay_yinlian);
        iconMap.put(PayTypeEnum.CREDIT_BACK_SCANNER.getTypeId(), R.drawable.config_ic_pay_yinlian);
        iconMap.put(PayTypeEnum.DECCA_PAY.getTypeId(), R.drawable.config_ic_pay_decca);
        iconMap.put(PayTypeEnum.OTHER.getTypeId(), R.drawable.config_ic_pay_more);
    }

    /**
     * Throwing here blocks instances even through reflection, because the class is only a static
     * lookup.
     */
    private PayTypeIcons(){
        throw new UnsupportedOperationException();
    }

    /**
     * 获取支付方式图标资源ID
     */
    @DrawableRes
    public static int getIconRes(@NonNull PayTypeEnum payType) {
        // The enum must be non-null, because a null would throw on getTypeId before any lookup
        // happens.
        return getIconResById(payType.getTypeId());
    }

    @DrawableRes
    public static int getIconResById(int typeId) {
        // No default is passed to get, so an unknown key gives null, and the next line turns that
        // into the default icon. For example, an id never put in the static block, such as a newly
        // added enum value, returns config_ic_pay_default.
        Integer resId = iconMap.get(typeId);
        return resId == null ? R.drawable.config_ic_pay_default : resId;
    }
}
