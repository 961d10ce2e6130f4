/*
 * Maps pay type ids to payment icon drawables and falls back to a generic icon for ids it does not
 * know. The map is static but is filled by the private constructor, which runs once when
 * getInstance first creates the instance, so lookups go through getInstance. Several pay types
 * share an icon, such as the charge and self-service variants of the WeChat and Alipay types.
 */
package com.sankuai.erp.checkout.pay.helper;

import android.util.ArrayMap;

import com.sankuai.erp.checkout.R;
import com.sankuai.erp.framework.enums.PayTypeEnum;

public class PayIconHelper {
    private static PayIconHelper instance;
    /**
     * Keys are boxed type ids; if two enum entries return the same type id, the later put replaces
     * the earlier icon.
     */
    private static final ArrayMap<Integer, Integer> iconMap = new ArrayMap<>();

    private PayIconHelper() {
        iconMap.put(PayTypeEnum.CASHIER.getTypeId(), R.drawable.icon_pay_xianjin);
        iconMap.put(PayTypeEnum.DEBIT_CARD.getTypeId(), R.drawable.icon_pay_shuaka);
        iconMap.put(PayTypeEnum.MT_GROUP.getTypeId(), R.drawable.icon_pay_meituan);
        iconMap.put(PayTypeEnum.DP_GROUP.getTypeId(), R.drawable.icon_pay_dazhongdianping);
        iconMap.put(PayTypeEnum.MT_MAIDAN.getTypeId(), R.drawable.icon_pay_youhuimaidan);
        iconMap.put(PayTypeEnum.NM_GROUP.getTypeId(), R.drawable.icon_pay_nuomi);
        iconMap.put(PayTypeEnum.WEIXIN.getTypeId(), R.drawable.icon_pay_wechat);
        iconMap.put(PayTypeEnum.ALIPAY.getTypeId(), R.drawable.icon_pay_zhifubao);
        iconMap.put(PayTypeEnum.MT_WAIMAI.getTypeId(), R.drawable.icon_pay_meituanwaimai);
        iconMap.put(PayTypeEnum.ELEME_WAIMAI.getTypeId(), R.drawable.icon_pay_eleme);
        iconMap.put(PayTypeEnum.BD_WAIMAI.getTypeId(), R.drawable.icon_pay_baiduwaimai);
        iconMap.put(PayTypeEnum.CLUB_CARD.getTypeId(), R.drawable.icon_pay_vip2);
        iconMap.put(PayTypeEnum.ONE_CARD.getTypeId(), R.drawable.icon_pay_yikatong);
        iconMap.put(PayTypeEnum.FREE.getTypeId(), R.drawable.icon_pay_miandan);
        iconMap.put(PayTypeEnum.MT_GROUP_CHARGE.getTypeId(), R.drawable.icon_pay_meituan);
        iconMap.put(PayTypeEnum.DP_GROUP_CHARGE.getTypeId(), R.drawable.icon_pay_dazhongdianping);
        iconMap.put(PayTypeEnum.MT_MAIDAN_CHARGE.getTypeId(), R.drawable.icon_pay_youhuimaidan);
        iconMap.put(PayTypeEnum.WEIXIN_CHARGE.getTypeId(), R.drawable.icon_pay_wechat);
        iconMap.put(PayTypeEnum.ALIPAY_CHARGE.getTypeId(), R.drawable.icon_pay_zhifubao);
        // The stored-value type shares the member icon with the club card type.
        iconMap.put(PayTypeEnum.CRM_STORE_PAY.getTypeId(), R.drawable.icon_pay_vip2);
        iconMap.put(PayTypeEnum.DEBTOR_PAY.getTypeId(), R.drawable.icon_pay_debtor);
        iconMap.put(PayTypeEnum.BANK_CRAD.getTypeId(), R.drawable.icon_pay_bank_card);
        iconMap.put(PayTypeEnum.APPLE_PAY.getTypeId(), R.drawable.icon_pay_apple_pay);
        iconMap.put(PayTypeEnum.WEIXIN_SELF.getTypeId(), R.drawable.icon_pay_wechat);
        iconMap.put(PayTypeEnum.ALIPAY_SELF.getTypeId(), R.drawable.icon_pay_zhifubao);
        iconMap.put(PayTypeEnum.DECCA_PAY.getTypeId(), R.drawable.icon_pay_decca);
        // OTHER's entry is also the fallback that getIconRes uses for ids missing from the map.
        iconMap.put(PayTypeEnum.OTHER.getTypeId(), R.drawable.icon_pay_more);
        iconMap.put(PayTypeEnum.SCAN.getTypeId(), R.drawable.icon_pay_more);
        iconMap.put(PayTypeEnum.CASH_BACK.getTypeId(), R.drawable.icon_pay_yinlian);
        iconMap.put(PayTypeEnum.CASH_BACK_SCANNER.getTypeId(), R.drawable.icon_pay_yinlian);
        iconMap.put(PayTypeEnum.CREDIT_BACK.getTypeId(), R.drawable.icon_pay_yinlian);
        iconMap.put(PayTypeEnum.CREDIT_BACK_SCANNER.getTypeId(), R.drawable.icon_pay_yinlian);
    }

    public static PayIconHelper getInstance() {
        // Double-checked locking builds the instance, and so fills the map, on the first call
        // only.
        if (instance == null) {
            synchronized (PayIconHelper.class) {
                if (instance == null) {
                    instance = new PayIconHelper();
                }
            }
        }

        return instance;
    }

    /**
     * Looks up the id, then OTHER's icon, then icon_pay_more as a last resort, so the result is
     * always a drawable id and never -1 or null. An id absent from the map returns OTHER's entry,
     * which is icon_pay_more.
     */
    public int getIconRes(int payTypeId) {
        // The int argument is boxed to Integer for the lookup, and a miss returns null rather than
        // throwing.
        Integer intValue = iconMap.get(payTypeId);
        if (intValue == null) {
            intValue = iconMap.get(PayTypeEnum.OTHER.getTypeId());
            if (intValue == null) {
                return R.drawable.icon_pay_more;
            }
        }
        return intValue;
    }
}
