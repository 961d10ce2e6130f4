/*
 * Holds payment method configurations in an enum singleton map keyed by pay type id. init rebuilds
 * the map from transfer objects, and every query reads that map. The list methods copy the values
 * and sort them by ascending rank. The lookup methods fetch one entry by type id and turn a miss
 * into a fallback name or false. While the map holds no entries, lists come back empty and lookups
 * null.
 */
package com.sankuai.erp.component.configcenter;

import com.sankuai.erp.component.configcenter.pay.PayConfig;
import com.sankuai.erp.component.configcenter.to.PaymentConfigTO;
import com.sankuai.erp.framework.enums.PayTypeEnum;
import com.sankuai.erp.framework.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

enum PayConfigServiceImpl implements PayConfigService {
    INSTANCE;

    private Map<Integer, PayConfig> mPayConfigMap;

    @Override
    public List<PayConfig> getAllPayConfig() {
        if (CollectionUtils.isEmpty(mPayConfigMap)) {
            return Collections.emptyList();
        }

        // A fresh list is built on each call, so sorting it never touches the map; HashMap
        // iteration order is arbitrary, which is why the sort follows.
        List<PayConfig> result = new ArrayList<>(mPayConfigMap.size() + 1);
        for (Map.Entry<Integer, PayConfig> entry : mPayConfigMap.entrySet()) {
            result.add(entry.getValue());
        }

        Collections.sort(result, new Comparator<PayConfig>() {
            @Override
            public int compare(PayConfig lhs, PayConfig rhs) {
                // Ascending rank: an item of rank 1 sorts before one of rank 3, since 1 - 3 = -2.
                return lhs.getRankNo() - rhs.getRankNo();
            }
        });
        return result;
    }

    @Override
    public List<PayConfig> getValidPayConfig() {
        if (CollectionUtils.isEmpty(mPayConfigMap)) {
            return Collections.emptyList();
        }

        List<PayConfig> result = new ArrayList<>(mPayConfigMap.size() + 1);
        for (Map.Entry<Integer, PayConfig> entry : mPayConfigMap.entrySet()) {
            PayConfig item = entry.getValue();
            // Invalid entries stay in the map and are still returned by getPayConfig; they are
            // only left out of this list.
            if (!item.isValid()) {
                continue;
            }
            result.add(item);
        }

        Collections.sort(result, new Comparator<PayConfig>() {
            @Override
            public int compare(PayConfig lhs, PayConfig rhs) {
                return lhs.getRankNo() - rhs.getRankNo();
            }
        });
        return result;
    }

    @Override
    public PayConfig getPayConfig(int payType) {
        if (CollectionUtils.isEmpty(mPayConfigMap)) {
            return null;
        }

        // payType is autoboxed as the key; an id with no entry yields null.
        return mPayConfigMap.get(payType);
    }

    @Override
    public String getPayName(int payType) {
        PayConfig item = getPayConfig(payType);
        // A missing entry gives a fixed fallback label instead of null.
        return item == null ? "未知支付方式" : item.getName();
    }

    @Override
    public String getChargeName(int payType) {
        PayConfig item = getPayConfig(payType);
        return item == null ? "未知支付方式找零" : item.getChargeName();
    }

    @Override
    public boolean isOnlinePay(int payType) {
        PayConfig item = getPayConfig(payType);
        return item != null && item.isOnline();
    }

    @Override
    public boolean isSupportDeccaPay() {
        PayConfig item = getPayConfig(PayTypeEnum.DECCA_PAY.getTypeId());
        // A configured but invalid entry counts as unsupported.
        return item != null && item.isValid();
    }

    @Override
    public boolean isSupportCodePay() {
        PayConfig weixinCodePay = getPayConfig(PayTypeEnum.WEIXIN.getTypeId());
        PayConfig alipayCodePay = getPayConfig(PayTypeEnum.ALIPAY.getTypeId());

        PayConfig creditCodePay = getPayConfig(PayTypeEnum.CREDIT_BACK_SCANNER.getTypeId());
        PayConfig cashCodePay = getPayConfig(PayTypeEnum.CASH_BACK_SCANNER.getTypeId());

        // Any one of the four scan-based types being present and valid is enough.
        return (weixinCodePay != null && weixinCodePay.isValid())
                || (alipayCodePay != null && alipayCodePay.isValid())
                || (creditCodePay != null && creditCodePay.isValid())
                || (cashCodePay != null && cashCodePay.isValid());
    }

    public void init(List<PaymentConfigTO> paymentConfigs) {
        // The same map object is reused, so earlier entries are dropped before loading.
        if (mPayConfigMap == null) {
            mPayConfigMap = new HashMap<>();
        } else {
            mPayConfigMap.clear();
        }

        // An empty input leaves the map empty rather than keeping stale entries.
        if (CollectionUtils.isEmpty(paymentConfigs)) {
            return;
        }

        PayConfig payConfig;
        for (int index = 0; index < paymentConfigs.size(); ++index) {
            // The list position is passed to PayConfig; entries sharing a pay type id overwrite
            // one another in the map, so the last one in the list wins.
            payConfig = new PayConfig(paymentConfigs.get(index), index);
            mPayConfigMap.put(payConfig.getPayTypeId(), payConfig);
        }
    }

}
