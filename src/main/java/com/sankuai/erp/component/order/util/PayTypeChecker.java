/*
 * Groups pay type ids from PayTypeEnum into overlapping sets with boolean checks. Each check
 * compares the id with the enum's getTypeId() values; none caches results. Membership of
 * CRM_STORE_PAY alone also depends on the CRM version read from the config center at call time, so
 * the same id can give different answers if the config changes.
 */
package com.sankuai.erp.component.order.util;

import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.framework.enums.CrmVersionEnum;
import com.sankuai.erp.framework.enums.PayTypeEnum;

public class PayTypeChecker {

    public static boolean isSupportedPayType(int payTypeId) {
        // && binds tighter than ||, so CRM_STORE_PAY counts only when isCrmVipTwo() is true.
        return isMainOnlinePayType(payTypeId) || payTypeId == PayTypeEnum.CRM_STORE_PAY.getTypeId() && isCrmVipTwo();
    }

    /**
     * The broadest set: the common online types plus BANK_CRAD, and CRM_STORE_PAY under CRM VIP_2.
     */
    public static boolean isMainOnlinePayType(int payTypeId) {
        return payTypeId == PayTypeEnum.WEIXIN.getTypeId()
                || payTypeId == PayTypeEnum.ALIPAY.getTypeId()
                || payTypeId == PayTypeEnum.WEIXIN_SELF.getTypeId()
                || payTypeId == PayTypeEnum.ALIPAY_SELF.getTypeId()
                || payTypeId == PayTypeEnum.MT_GROUP.getTypeId()
                || payTypeId == PayTypeEnum.DP_GROUP.getTypeId()
                || payTypeId == PayTypeEnum.MT_MAIDAN.getTypeId()
                || payTypeId == PayTypeEnum.CRM_STORE_PAY.getTypeId() && isCrmVipTwo()
                || payTypeId == PayTypeEnum.APPLE_PAY.getTypeId()
                || payTypeId == PayTypeEnum.BANK_CRAD.getTypeId()
                || payTypeId == PayTypeEnum.CASH_BACK.getTypeId()
                || payTypeId == PayTypeEnum.CASH_BACK_SCANNER.getTypeId()
                || payTypeId == PayTypeEnum.CREDIT_BACK.getTypeId()
                || payTypeId == PayTypeEnum.CREDIT_BACK_SCANNER.getTypeId();
    }

    /**
     * Same as isMainOnlinePayType without CRM_STORE_PAY and BANK_CRAD, so it needs no config
     * lookup.
     */
    public static boolean isCommonOnlinePay(int payTypeId) {
        return payTypeId == PayTypeEnum.WEIXIN.getTypeId()
                || payTypeId == PayTypeEnum.ALIPAY.getTypeId()
                || payTypeId == PayTypeEnum.WEIXIN_SELF.getTypeId()
                || payTypeId == PayTypeEnum.ALIPAY_SELF.getTypeId()
                || payTypeId == PayTypeEnum.CASH_BACK.getTypeId()
                || payTypeId == PayTypeEnum.CASH_BACK_SCANNER.getTypeId()
                || payTypeId == PayTypeEnum.CREDIT_BACK.getTypeId()
                || payTypeId == PayTypeEnum.CREDIT_BACK_SCANNER.getTypeId()
                || payTypeId == PayTypeEnum.MT_GROUP.getTypeId()
                || payTypeId == PayTypeEnum.DP_GROUP.getTypeId()
                || payTypeId == PayTypeEnum.MT_MAIDAN.getTypeId()
                || payTypeId == PayTypeEnum.APPLE_PAY.getTypeId();
    }

    private static boolean isCrmVipTwo() {
        // Reads the CRM version from config on every call; == works here because enum constants
        // are singletons.
        return CrmVersionEnum.VIP_2 ==
                ConfigCenter.getBusinessConfigService().getCrmVersion();
    }

    /**
     * isCommonOnlinePay without the three group-buy types and APPLE_PAY.
     */
    public static boolean isPersonalOnlinePay(int payTypeId) {
        return payTypeId == PayTypeEnum.WEIXIN.getTypeId()
                || payTypeId == PayTypeEnum.ALIPAY.getTypeId()
                || payTypeId == PayTypeEnum.WEIXIN_SELF.getTypeId()
                || payTypeId == PayTypeEnum.ALIPAY_SELF.getTypeId()
                || payTypeId == PayTypeEnum.CASH_BACK.getTypeId()
                || payTypeId == PayTypeEnum.CASH_BACK_SCANNER.getTypeId()
                || payTypeId == PayTypeEnum.CREDIT_BACK.getTypeId()
                || payTypeId == PayTypeEnum.CREDIT_BACK_SCANNER.getTypeId();
    }

    public static boolean isGroupBuyPay(int payTypeId) {
        // Equals isMeituanOrDianpingPay(id) || isMaidanPay(id).
        return payTypeId == PayTypeEnum.MT_GROUP.getTypeId()
                || payTypeId == PayTypeEnum.DP_GROUP.getTypeId()
                || payTypeId == PayTypeEnum.MT_MAIDAN.getTypeId();
    }

    public static boolean isMeituanOrDianpingPay(int payTypeId) {
        return payTypeId == PayTypeEnum.MT_GROUP.getTypeId() || payTypeId == PayTypeEnum.DP_GROUP.getTypeId();
    }

    public static boolean isMaidanPay(int payTypeId) {
        return payTypeId == PayTypeEnum.MT_MAIDAN.getTypeId();
    }
}
