/*
 * Classifies pays and pay type ids, searches and edits lists of Pay, and builds new Pay and
 * transport objects. The type checks compare an id against fixed PayTypeEnum ids. Only
 * isOnlinePayType also depends on configuration: it counts CRM store pay as online when the
 * configured CRM version is VIP_2. The list helpers take a caller-supplied ItemFilter, and
 * filterRealPays combines filterPays with the in-account and online checks. The factory methods
 * read pay names and online flags from the pay config service, and the class keeps no state of its
 * own.
 */
package com.sankuai.erp.framework.business.helper;

import com.sankuai.erp.framework.business.bean.Pay;
import com.sankuai.erp.framework.enums.AccountTypeEnum;
import com.sankuai.erp.framework.enums.CrmVersionEnum;
import com.sankuai.erp.framework.enums.PayStatusEnum;
import com.sankuai.erp.framework.enums.PayTypeEnum;
import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.framework.service.to.OnlinePayRecordTO;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.UuidUtils;
import com.sankuai.sjst.ls.to.order.OrderPayTO;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 支付业务工具类
 *
 */
public class PayHelper {

    /**
     * Static-only utility; the throw also blocks instantiation through reflection.
     */
    private PayHelper() {
        throw new UnsupportedOperationException();
    }

    /**
     * pay是否是入账
     *
     * @param pay          支付
     * @param defaultValue pay为空时返回的默认值
     * @return pay是否是入账
     */
    public static boolean isInAccount(@Nullable Pay pay, boolean defaultValue) {
        // A null pay returns the caller's default, so each caller decides how a missing pay
        // counts.
        if (pay == null) {
            return defaultValue;
        }

        // An account type of AccountTypeEnum.IN counts as in-account; any other value, unknown
        // ones included, counts as not.
        return isInAccountType(pay.getType());
    }

    /**
     * 是否是入账的支付类型
     *
     * @param accountType 入账类型
     * @return 是否是入账的支付类型
     */
    public static boolean isInAccountType(int accountType) {
        return accountType == AccountTypeEnum.IN.getType();
    }

    /**
     * pay是否是储值支付
     *
     * @param pay          支付
     * @param defaultValue pay为空时返回的默认值
     * @return pay是否是储值支付
     */
    public static boolean isCrmStorePay(@Nullable Pay pay, boolean defaultValue) {
        if (pay == null) {
            return defaultValue;
        }

        // Only the pay type id is checked, so a CRM store pay is recognised whatever its account
        // type or status.
        return isCrmStorePayType(pay.getPayTypeId());
    }

    /**
     * 是否是储值支付的支付类型
     *
     * @param payTypeId 支付类型id
     * @return 是否是储值支付的支付类型
     */
    public static boolean isCrmStorePayType(int payTypeId) {
        return payTypeId == PayTypeEnum.CRM_STORE_PAY.getTypeId();
    }

    /**
     * pay是否是线上支付
     *
     * @param pay          支付
     * @param defaultValue pay为空时返回的默认值
     * @return pay是否是线上支付
     */
    public static boolean isOnlinePay2(@Nullable Pay pay, boolean defaultValue) {
        if (pay == null) {
            return defaultValue;
        }

        // Delegates to isOnlinePayType, so the result for CRM store pays changes with the
        // configured CRM version.
        return isOnlinePayType(pay.getPayTypeId());
    }

    /**
     * 是否是线上支付的支付类型。
     *
     * @param payTypeId 支付类型id
     * @return 是否是线上支付的支付类型
     */
    public static boolean isOnlinePayType(int payTypeId) {
        // Because && binds tighter than ||, the last term reads as CRM_STORE_PAY and VIP_2
        // enabled. The configuration is read only when every earlier id fails to match and the id
        // equals the CRM store pay id. Example: a CRM store pay id counts as online under VIP_2
        // and as not online under any other CRM version, while WEIXIN counts as online either way.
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
                || payTypeId == PayTypeEnum.APPLE_PAY.getTypeId()
                || payTypeId == PayTypeEnum.BANK_CRAD.getTypeId()
                || payTypeId == PayTypeEnum.SCAN.getTypeId()
                || payTypeId == PayTypeEnum.CRM_STORE_PAY.getTypeId() && isVip2CrmEnabled();
    }

    /**
     * 是否是线上支付且不是扫码支付的支付类型。
     *
     * @param payTypeId 支付类型id
     * @return 是否是非扫码的线上支付类型
     */
    public static boolean isOfflinePayType(int payTypeId) {
        // The expression is true exactly when the type is online and not a scan type. WEIXIN_SELF
        // gives true, WEIXIN gives false because it is a scan type, and a type outside the online
        // list gives false.
        return !isOnlinePayType(payTypeId) || isScanPayType(payTypeId) ? false : true;
    }

    /**
     * Every id listed here is also in the online list, so each scan type is also accepted by
     * isOnlinePayType.
     */
    public static boolean isScanPayType(int payTypeId) {
        return (PayTypeEnum.ALIPAY.getTypeId() == payTypeId
                || PayTypeEnum.WEIXIN.getTypeId() == payTypeId
                || PayTypeEnum.SCAN.getTypeId() == payTypeId
                || payTypeId == PayTypeEnum.CASH_BACK_SCANNER.getTypeId()
                || payTypeId == PayTypeEnum.CREDIT_BACK_SCANNER.getTypeId());
    }

    /**
     * 找到第一个符合条件的支付
     *
     * @param pays        支付列表
     * @param payFilter 支付过滤条件
     * @return 第一个满足filter的支付, 没有则为null
     * @see ItemFilter
     */
    @Nullable
    public static Pay findFirstPay(List<Pay> pays, ItemFilter<Pay> payFilter) {
        // A null filter is handled like an empty list and gives null, not an exception.
        if (CollectionUtils.isEmpty(pays) || payFilter == null) {
            return null;
        }
        for (Pay pay : pays) {
            // Null elements are skipped before the filter is called, so a filter can assume a
            // non-null pay.
            if (pay != null && payFilter.matches(pay)) {
                return pay;
            }
        }
        return null;
    }

    /**
     * 找到最后一个符合符合条件的支付
     *
     * @param pays        支付列表
     * @param payFilter 支付过滤条件
     * @return 最后一个满足filter的支付, 没有则为null
     * @see ItemFilter
     */
    @Nullable
    public static Pay findLastPay(List<Pay> pays, ItemFilter<Pay> payFilter) {
        if (CollectionUtils.isEmpty(pays) || payFilter == null) {
            return null;
        }
        // Walks by index from the end, so the first match found is the last one in list order.
        for (int i = pays.size() - 1; i >= 0; i--) {
            Pay pay = pays.get(i);
            if (pay != null && payFilter.matches(pay)) {
                return pay;
            }
        }
        return null;
    }

    /**
     * 根据条件过滤出支付
     *
     * @param pays        支付列表
     * @param payFilter 支付过滤条件
     * @return 满足filter的支付列表
     * @see ItemFilter
     */
    public static List<Pay> filterPays(List<Pay> pays, ItemFilter<Pay> payFilter) {
        // Returns a new list that is empty for a null or empty input or a null filter. The input
        // list is not modified, and matches keep their input order.
        List<Pay> filterPays = new ArrayList<Pay>();
        if (CollectionUtils.isEmpty(pays) || payFilter == null) {
            return filterPays;
        }
        for (Pay pay : pays) {
            if (pay != null && payFilter.matches(pay)) {
                filterPays.add(pay);
            }
        }
        return filterPays;
    }

    /**
     * 移除支付
     *
     * @param pays        支付列表
     * @param payFilter 支付过滤条件
     * @return 是否移除了满足filter的支付
     * @see ItemFilter
     */
    public static boolean removePays(List<Pay> pays, ItemFilter<Pay> payFilter) {
        boolean isDeleted = false;
        if (CollectionUtils.isEmpty(pays) || payFilter == null) {
            return isDeleted;
        }

        // Removes matches in place through the iterator, which avoids the
        // ConcurrentModificationException that removing inside a for-each would raise. The list
        // must support Iterator.remove. The result is true when at least one pay was removed.
        for (Iterator<Pay> it = pays.iterator(); it.hasNext(); ) {
            Pay pay = it.next();
            if (payFilter.matches(pay)) {
                it.remove();
                isDeleted = true;
            }
        }

        return isDeleted;
    }

    /**
     * The online list without BANK_CRAD, SCAN and CRM store pay, and with no configuration lookup.
     */
    public static boolean isElectronicPayType(int payTypeId) {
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

    /**
     * Reads the CRM version from the business config service on each call, so a changed setting
     * applies to the next check.
     */
    private static boolean isVip2CrmEnabled() {
        return ConfigCenter.getBusinessConfigService().getCrmVersion() == CrmVersionEnum.VIP_2;
    }

    /**
     * The first eight ids of the online list: WEIXIN and ALIPAY, their SELF variants, and the
     * CASH_BACK and CREDIT_BACK types with their SCANNER variants.
     */
    public static boolean isDirectPayType(int payTypeId) {
        return payTypeId == PayTypeEnum.WEIXIN.getTypeId()
                || payTypeId == PayTypeEnum.ALIPAY.getTypeId()
                || payTypeId == PayTypeEnum.WEIXIN_SELF.getTypeId()
                || payTypeId == PayTypeEnum.ALIPAY_SELF.getTypeId()
                || payTypeId == PayTypeEnum.CASH_BACK.getTypeId()
                || payTypeId == PayTypeEnum.CASH_BACK_SCANNER.getTypeId()
                || payTypeId == PayTypeEnum.CREDIT_BACK.getTypeId()
                || payTypeId == PayTypeEnum.CREDIT_BACK_SCANNER.getTypeId();
    }

    /**
     * 是否是团购的支付类型，1.美团团购;2.点评团购;3.美团买单;
     * 如果是团购,一定是线上支付
     *
     * @param payTypeId 支付类型id
     * @return 是否是团购的支付类型，1.美团团购;2.点评团购;3.美团买单;
     */
    public static boolean isGroupPayType(int payTypeId) {
        return payTypeId == PayTypeEnum.MT_GROUP.getTypeId()
                || payTypeId == PayTypeEnum.DP_GROUP.getTypeId()
                || payTypeId == PayTypeEnum.MT_MAIDAN.getTypeId();
    }

    /**
     * 是否是团购批量消费券的支付方式
     *
     * @param payTypeId 支付类型id
     * @return 是否是团购的支付类型，1.美团团购;2.点评团购;
     */
    public static boolean isGroupBuyPayType(int payTypeId) {
        // Same ids as isGroupPayType without MT_MAIDAN.
        return payTypeId == PayTypeEnum.MT_GROUP.getTypeId()
                || payTypeId == PayTypeEnum.DP_GROUP.getTypeId();
    }

    /**
     * 是否是美团买单类型
     *
     * @param payTypeId 支付类型id
     * @return 是否是美团买单, true 是, false 不是
     */
    public static boolean isMaidanPayType(int payTypeId) {
        return payTypeId == PayTypeEnum.MT_MAIDAN.getTypeId();
    }

    /**
     * Each call generates a new UUID, so two pays built from the same arguments are separate
     * records. The name and online flag come from the pay config service for this id, not from the
     * arguments. accountTypeEnum and payStatusEnum must be non-null because their getters are
     * called directly.
     */
    public static Pay createPay(int payTypeId, int payAmount,
                                @NotNull AccountTypeEnum accountTypeEnum, String thirdTradeNo, @NotNull PayStatusEnum payStatusEnum) {
        return com.sankuai.erp.framework.business.bean.Pay.builder()
                .UUID(UuidUtils.generate())
                .payTypeId(payTypeId)
                .payTypeName(ConfigCenter.getPayConfigService().getPayName(payTypeId))
                .payed(payAmount)
                .status(payStatusEnum.getStatus())
                .online(ConfigCenter.getPayConfigService().isOnlinePay(payTypeId))
                .type(accountTypeEnum.getType())
                .tradeNo(thirdTradeNo)
                .build();
    }

    /**
     * Like createPay, but the status is fixed to PAYED and the account type to IN, the group
     * coupon is attached, and consumeAmount becomes the payed amount.
     */
    public static Pay createGroupCouponPay(int payTypeId, int consumeAmount, String thirdOuterNo,
                                           Pay.GroupCoupon coupon) {
        return Pay.builder()
                .UUID(UuidUtils.generate())
                .payTypeId(payTypeId)
                .payTypeName(ConfigCenter.getPayConfigService().getPayName(payTypeId))
                .payed(consumeAmount)
                .status(PayStatusEnum.PAYED.getStatus())
                .online(ConfigCenter.getPayConfigService().isOnlinePay(payTypeId))
                .type(AccountTypeEnum.IN.getType())
                .tradeNo(thirdOuterNo)
                .coupon(coupon)
                .build();
    }

    /**
     * Shorthand for createPay with account type IN.
     */
    public static Pay createPayWithStatus(int payTypeId, int payAmount, String thirdTradeNo, @NotNull PayStatusEnum payStatusEnum) {
        return createPay(payTypeId, payAmount, AccountTypeEnum.IN, thirdTradeNo, payStatusEnum);
    }

    /**
     * Builds the transport form directly instead of a Pay. No UUID is set, the status is PAYED and
     * the account type IN, and the name and online flag come from the pay config service.
     */
    public static OrderPayTO createPayTO(int payTypeId, int payAmount, String tradeNo) {
        OrderPayTO payTO = new OrderPayTO();
        payTO.setPayTypeId(payTypeId);
        payTO.setPayTypeName(ConfigCenter.getPayConfigService().getPayName(payTypeId));
        payTO.setPayed(payAmount);
        payTO.setStatus(PayStatusEnum.PAYED.getStatus());
        payTO.setType(AccountTypeEnum.IN.getType());
        payTO.setTradeNo(tradeNo);
        payTO.setOnline(ConfigCenter.getPayConfigService().isOnlinePay(payTypeId));
        return payTO;
    }

    public static OnlinePayRecordTO createOnlinePayRecordTO(String orderId, int orderVersion, List<Pay> payList) {
        OnlinePayRecordTO payRecordTO = new OnlinePayRecordTO();
        payRecordTO.setOrderId(orderId);
        payRecordTO.setOrderVersion(orderVersion);
        // The pays are converted by PayConverter.toPooledOrderPayTOList; orderId and orderVersion
        // pass through unchanged.
        payRecordTO.setOrderPays(PayConverter.toPooledOrderPayTOList(payList));
        return payRecordTO;
    }

    public static List<Pay> filterRealPays(List<Pay> payList) {
        // Keeps pays that are in-account and not online. Example: an IN pay whose type is outside
        // the online list is kept, an IN WEIXIN pay is dropped, and an out-of-account pay is
        // dropped. An IN CRM store pay is kept only when VIP_2 is not enabled. The true default
        // given to isOnlinePay2 never applies, because filterPays drops nulls before calling the
        // filter.
        return filterPays(payList, new ItemFilter<Pay>() {
            @Override
            public boolean matches(@NotNull Pay pay) {
                if (isInAccount(pay, false) && !isOnlinePay2(pay, true)) return true;
                return false;
            }
        });
    }
}
