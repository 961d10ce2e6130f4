/*
 * Prunes a list of pay configurations in place for two different uses, and each use removes
 * invalid entries first. removeExcludedPayConfigs drops a fixed set of twelve pay types and keeps
 * the rest. removeUnsupportedPayConfigs keeps only the types listed in allowedPayTypeIds. The two
 * sets overlap but are not complements: CASHIER is only excluded, while MT_GROUP, DP_GROUP,
 * MT_MAIDAN (with their _CHARGE variants), CRM_STORE_PAY, DECCA_PAY and DEBTOR_PAY are only
 * allowed.
 */
package com.sankuai.erp.checkout.checkout.helper;

import com.sankuai.erp.component.configcenter.pay.PayConfig;
import com.sankuai.erp.framework.enums.PayTypeEnum;
import com.sankuai.erp.framework.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 过滤付款方式
 */
public class PayConfigFilter {

    /**
     * Whitelist for removeUnsupportedPayConfigs. It is filled once when the class loads and is
     * read only by membership checks.
     */
    private static List<Integer> allowedPayTypeIds = new ArrayList<>();

    static {
        allowedPayTypeIds.add(PayTypeEnum.APPLE_PAY.getTypeId());
        allowedPayTypeIds.add(PayTypeEnum.BANK_CRAD.getTypeId());
        allowedPayTypeIds.add(PayTypeEnum.WEIXIN_SELF.getTypeId());
        allowedPayTypeIds.add(PayTypeEnum.ALIPAY_SELF.getTypeId());

        allowedPayTypeIds.add(PayTypeEnum.WEIXIN.getTypeId());
        allowedPayTypeIds.add(PayTypeEnum.ALIPAY.getTypeId());

        allowedPayTypeIds.add(PayTypeEnum.MT_GROUP.getTypeId());
        allowedPayTypeIds.add(PayTypeEnum.MT_GROUP_CHARGE.getTypeId());
        allowedPayTypeIds.add(PayTypeEnum.DP_GROUP.getTypeId());
        allowedPayTypeIds.add(PayTypeEnum.DP_GROUP_CHARGE.getTypeId());
        allowedPayTypeIds.add(PayTypeEnum.MT_MAIDAN.getTypeId());
        allowedPayTypeIds.add(PayTypeEnum.MT_MAIDAN_CHARGE.getTypeId());

        allowedPayTypeIds.add(PayTypeEnum.WEIXIN.getTypeId());
        allowedPayTypeIds.add(PayTypeEnum.ALIPAY.getTypeId());

        allowedPayTypeIds.add(PayTypeEnum.CRM_STORE_PAY.getTypeId());
        allowedPayTypeIds.add(PayTypeEnum.SCAN.getTypeId());

        allowedPayTypeIds.add(PayTypeEnum.DECCA_PAY.getTypeId());
        allowedPayTypeIds.add(PayTypeEnum.DEBTOR_PAY.getTypeId());

        allowedPayTypeIds.add(PayTypeEnum.CASH_BACK.getTypeId());
        allowedPayTypeIds.add(PayTypeEnum.CASH_BACK_SCANNER.getTypeId());
        allowedPayTypeIds.add(PayTypeEnum.CREDIT_BACK.getTypeId());
        allowedPayTypeIds.add(PayTypeEnum.CREDIT_BACK_SCANNER.getTypeId());
    }

    /**
     * Mutates the caller's list through its iterator, so the list must support Iterator.remove; a
     * list that refuses removal throws UnsupportedOperationException at the first match. Returns
     * at once when CollectionUtils.isEmpty reports the list empty.
     */
    public static void removeExcludedPayConfigs(List<PayConfig> payConfigList) {
        if (CollectionUtils.isEmpty(payConfigList)) {
            return;
        }
        Iterator<PayConfig> iterator = payConfigList.iterator();
        while (iterator.hasNext()) {
            PayConfig payConfig = iterator.next();
            // An invalid entry is dropped before the type check, whatever its type.
            if (!payConfig.isValid()) {
                iterator.remove();
                continue;
            }

            // A config whose type id equals any of these twelve is removed; every other valid
            // config, such as MT_GROUP or DEBTOR_PAY, stays in the list.
            if (PayTypeEnum.APPLE_PAY.getTypeId() == payConfig.getPayTypeId() ||
                    PayTypeEnum.BANK_CRAD.getTypeId() == payConfig.getPayTypeId() ||
                    PayTypeEnum.WEIXIN_SELF.getTypeId() == payConfig.getPayTypeId() ||
                    PayTypeEnum.ALIPAY_SELF.getTypeId() == payConfig.getPayTypeId() ||
                    PayTypeEnum.WEIXIN.getTypeId() == payConfig.getPayTypeId() ||
                    PayTypeEnum.ALIPAY.getTypeId() == payConfig.getPayTypeId() ||
                    PayTypeEnum.CASH_BACK.getTypeId() == payConfig.getPayTypeId() ||
                    PayTypeEnum.CASH_BACK_SCANNER.getTypeId() == payConfig.getPayTypeId() ||
                    PayTypeEnum.CREDIT_BACK.getTypeId() == payConfig.getPayTypeId() ||
                    PayTypeEnum.CREDIT_BACK_SCANNER.getTypeId() == payConfig.getPayTypeId() ||
                    PayTypeEnum.CASHIER.getTypeId() == payConfig.getPayTypeId() ||
                    PayTypeEnum.SCAN.getTypeId() == payConfig.getPayTypeId()) {
                iterator.remove();
            }
        }
    }

    /**
     * Uses the same in-place, iterator-based removal as removeExcludedPayConfigs, but inverted: a
     * config survives only when it is valid and its type id is in allowedPayTypeIds, so a type
     * absent from the static block, such as CASHIER, is removed.
     */
    public static void removeUnsupportedPayConfigs(List<PayConfig> payConfigList) {
        if (CollectionUtils.isEmpty(payConfigList)) {
            return;
        }
        Iterator<PayConfig> iterator = payConfigList.iterator();
        while (iterator.hasNext()) {
            PayConfig payConfig = iterator.next();
            if (!payConfig.isValid() || !allowedPayTypeIds.contains(payConfig.getPayTypeId())) {
                iterator.remove();
            }
        }
    }

}
