/*
 * Singleton enum holding debtor configs keyed by id and answering lookups from them. init rebuilds
 * the map from a list of transfer objects after clearing earlier entries. Before init runs the map
 * is null, so getDebtorConfig returns null and getAllDebtorConfig an empty list.
 */
package com.sankuai.erp.component.configcenter;

import com.sankuai.erp.component.configcenter.debtor.DebtorConfig;
import com.sankuai.erp.component.configcenter.to.DebtorInfoConfigTO;
import com.sankuai.erp.framework.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 挂账配置服务, 按挂账id索引
 */
enum DebtorConfigServiceImpl implements DebtorConfigService {
    INSTANCE;

    /**
     * Linked map keeps insertion order, so getAllDebtorConfig lists configs in input order.
     */
    private Map<Integer, DebtorConfig> mDebtorConfigMap;

    @Override
    public DebtorConfig getDebtorConfig(int debtorId) {
        if (CollectionUtils.isEmpty(mDebtorConfigMap)) {
            return null;
        }
        return mDebtorConfigMap.get(debtorId);
    }

    @Override
    public List<DebtorConfig> getAllDebtorConfig() {
        if (CollectionUtils.isEmpty(mDebtorConfigMap)) {
            return Collections.emptyList();
        }
        // Copies the values so callers cannot change the map through the returned list.
        return new ArrayList<>(mDebtorConfigMap.values());
    }

    public void init(List<DebtorInfoConfigTO> debtorInfoConfigTOs) {
        if (mDebtorConfigMap == null) {
            mDebtorConfigMap = new LinkedHashMap<>();
        } else {
            // Clearing first means a later init fully replaces earlier data; an empty or null list
            // leaves the map empty.
            mDebtorConfigMap.clear();
        }
        if (CollectionUtils.isEmpty(debtorInfoConfigTOs)) {
            return;
        }
        for (DebtorInfoConfigTO to : debtorInfoConfigTOs) {
            DebtorConfig debtorConfig = new DebtorConfig(to);
            // A duplicate id replaces the earlier value but keeps the key's first position in the
            // order.
            mDebtorConfigMap.put(debtorConfig.getId(), debtorConfig);
        }
    }
}
