/*
 * Classifies pay type ids by comparing them with PayTypeEnum type ids. The groupings overlap; for
 * example, WEIXIN is online, scanner, direct and personal at once. CRM_STORE_PAY counts as online
 * or supported only while the config center reports CRM version VIP_2, and this is checked again
 * on every call. hasPayListChanged compares two Pay lists by size and then by element equality.
 */
package com.sankuai.erp.checkout.util;

import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.framework.business.bean.Pay;
import com.sankuai.erp.framework.enums.CrmVersionEnum;
import com.sankuai.erp.framework.enums.PayTypeEnum;

import java.util.List;

public class PayTypeUtils {

    /**
     * 判断支付项是否为支持的支付类型
     *
     * @param payTypeId 支付方式
     * @return 是否为支持的支付类型
     */
    public static boolean isSupportedPay(int payTypeId) {
        // True for any id that isOnlinePay accepts. CRM_STORE_PAY passes only when isCrmVip2 is
        // true at the time of the call.
        return isOnlinePay(payTypeId) || (payTypeId == PayTypeEnum.CRM_STORE_PAY.getTypeId() && isCrmVip2());
    }

    /**
     * 是否是 DECCA 支付
     *
     * @param payTypeId 支付方式
     */
    public static boolean isDeccaPay(int payTypeId) {
        return payTypeId == PayTypeEnum.DECCA_PAY.getTypeId();
    }

    /**
     * 是否是扫码支付
     *
     * @param payTypeId 支付方式
     */
    public static boolean isScanPay(int payTypeId) {
        return payTypeId == PayTypeEnum.SCAN.getTypeId();
    }

    public static boolean isScannerPay(int payTypeId) {
        // Matches five ids. SCAN is included here and in isOnlinePay, but not in isDirectPay or
        // isPersonalPay.
        return PayTypeEnum.ALIPAY.getTypeId() == payTypeId
                || PayTypeEnum.WEIXIN.getTypeId() == payTypeId
                || PayTypeEnum.CASH_BACK_SCANNER.getTypeId() == payTypeId
                || PayTypeEnum.CREDIT_BACK_SCANNER.getTypeId() == payTypeId
                || PayTypeEnum.SCAN.getTypeId() == payTypeId;
    }

    /**
     * 判断支付项是否为在线支付类型
     *
     * @param payTypeId 支付方式
     * @return 是否为在线支付
     */
    public static boolean isOnlinePay(int payTypeId) {
        // The CRM_STORE_PAY clause is checked only when the id equals that type. The same id can
        // therefore give different answers over time if the CRM version configuration changes.
        return payTypeId == PayTypeEnum.WEIXIN.getTypeId() ||
                payTypeId == PayTypeEnum.ALIPAY.getTypeId() ||
                payTypeId == PayTypeEnum.WEIXIN_SELF.getTypeId() ||
                payTypeId == PayTypeEnum.ALIPAY_SELF.getTypeId() ||
                payTypeId == PayTypeEnum.MT_GROUP.getTypeId() ||
                payTypeId == PayTypeEnum.DP_GROUP.getTypeId() ||
                payTypeId == PayTypeEnum.MT_MAIDAN.getTypeId() ||
                (payTypeId == PayTypeEnum.CRM_STORE_PAY.getTypeId() && isCrmVip2()) ||
                payTypeId == PayTypeEnum.APPLE_PAY.getTypeId() ||
                payTypeId == PayTypeEnum.BANK_CRAD.getTypeId() ||
                payTypeId == PayTypeEnum.CASH_BACK.getTypeId() ||
                payTypeId == PayTypeEnum.CREDIT_BACK.getTypeId() ||
                payTypeId == PayTypeEnum.CASH_BACK_SCANNER.getTypeId() ||
                payTypeId == PayTypeEnum.CREDIT_BACK_SCANNER.getTypeId() ||
                payTypeId == PayTypeEnum.SCAN.getTypeId();
    }

    /**
     * 判断是否使用其他移动支付工具。
     *
     * @param payTypeId 支付方式
     * @return 是否是使用其他移动支付工具
     */
    public static boolean isDirectPay(int payTypeId) {
        // Accepts the same ids as isOnlinePay except CRM_STORE_PAY, BANK_CRAD and SCAN.
        return payTypeId == PayTypeEnum.WEIXIN.getTypeId() || payTypeId == PayTypeEnum.ALIPAY.getTypeId() ||
                payTypeId == PayTypeEnum.WEIXIN_SELF.getTypeId() || payTypeId == PayTypeEnum.ALIPAY_SELF.getTypeId() ||
                payTypeId == PayTypeEnum.CASH_BACK.getTypeId() || payTypeId == PayTypeEnum.CREDIT_BACK.getTypeId() ||
                payTypeId == PayTypeEnum.CASH_BACK_SCANNER.getTypeId() || payTypeId == PayTypeEnum.CREDIT_BACK_SCANNER.getTypeId() ||
                payTypeId == PayTypeEnum.MT_GROUP.getTypeId() || payTypeId == PayTypeEnum.DP_GROUP.getTypeId() || payTypeId == PayTypeEnum.MT_MAIDAN.getTypeId() ||
                payTypeId == PayTypeEnum.APPLE_PAY.getTypeId();
    }

    private static boolean isCrmVip2() {
      // Reads the configuration on every call, with no caching.
      return CrmVersionEnum.VIP_2 == ConfigCenter.getBusinessConfigService().getCrmVersion();
    }

    /**
     * 使用其他移动支付直接支付的 PayType
     *
     * @param payTypeId 支付方式
     * @return 是否是使用其他移动支付直接支付
     */
    public static boolean isPersonalPay(int payTypeId) {
        // Accepts the ids of isDirectPay without MT_GROUP, DP_GROUP, MT_MAIDAN and APPLE_PAY.
        return payTypeId == PayTypeEnum.WEIXIN.getTypeId() || payTypeId == PayTypeEnum.ALIPAY.getTypeId() ||
                payTypeId == PayTypeEnum.WEIXIN_SELF.getTypeId() || payTypeId == PayTypeEnum.ALIPAY_SELF.getTypeId() ||
                payTypeId == PayTypeEnum.CASH_BACK.getTypeId() || payTypeId == PayTypeEnum.CREDIT_BACK.getTypeId() ||
                payTypeId == PayTypeEnum.CASH_BACK_SCANNER.getTypeId() || payTypeId == PayTypeEnum.CREDIT_BACK_SCANNER.getTypeId();
    }

    /** 判断是否是团购型支付类型 */
    public static boolean isGroupPay(int payTypeId) {
        // Checks the same three ids as isGroupOrMaidanPay. isGroupBuyPay is this set without
        // MT_MAIDAN, and isMaidanPay is MT_MAIDAN alone.
        return payTypeId == PayTypeEnum.MT_GROUP.getTypeId() || payTypeId == PayTypeEnum.DP_GROUP.getTypeId() || payTypeId == PayTypeEnum.MT_MAIDAN.getTypeId();
    }

    /** 判断是不是团购支付 */
    public static boolean isGroupBuyPay(int payTypeId) {
        return payTypeId == PayTypeEnum.MT_GROUP.getTypeId() || payTypeId == PayTypeEnum.DP_GROUP.getTypeId();
    }

    /** 判断是否是买单支付 */
    public static boolean isMaidanPay(int payTypeId) {
        return payTypeId == PayTypeEnum.MT_MAIDAN.getTypeId();
    }

    /**
     * 判断是否是团购型支付
     *
     * @param payTypeId 支付方式
     */
    public static boolean isGroupOrMaidanPay(int payTypeId) {
        return payTypeId == PayTypeEnum.MT_GROUP.getTypeId() || payTypeId == PayTypeEnum.DP_GROUP.getTypeId() || payTypeId == PayTypeEnum.MT_MAIDAN.getTypeId();
    }

    /**
     * 判断支付列表信息是否发生改变
     */
    public static boolean hasPayListChanged(List<Pay> oldPays, List<Pay> newPays) {
        // If either list is null, the lists count as unchanged and the method returns false.
        if ( null == newPays || null == oldPays ) {
            return false;
        } else if ( oldPays.size() != newPays.size() ) {
            return true;
        } else {
                // List.equals compares by position using Pay.equals, so order matters. The same
                // pays in a different order, such as [a, b] against [b, a] with a not equal to b,
                // count as changed.
                return !oldPays.equals(newPays);
        }
    }
}
