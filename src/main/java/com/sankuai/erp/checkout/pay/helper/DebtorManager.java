/*
 * Keeps one process-wide list of debtor entries. loadDebtors reads every debtor config from
 * ConfigCenter and flattens each into one DebtorInfo per individual config, and the query methods
 * filter that list for display. The queries return empty lists until loadDebtors has run, and they
 * see whatever the last load produced. Every query keeps only entries that are valid and not
 * deleted, and each returns a new list except in the empty case, which returns
 * Collections.emptyList().
 */
package com.sankuai.erp.checkout.pay.helper;

import android.text.TextUtils;

import com.sankuai.erp.checkout.checkout.bean.DebtorInfo;
import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.configcenter.debtor.DebtorConfig;
import com.sankuai.erp.component.configcenter.debtor.DebtorIndividualConfig;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.platform.util.ObjectUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DebtorManager {
    private static final String TAG = "DebtorDialog";
    private static DebtorManager instance;
    private List<DebtorInfo> debtorItems;

    /**
     * Double-checked locking creates the instance on the first call; later calls return it without
     * locking.
     */
    public static DebtorManager getInstance() {
        if (instance == null) {
            synchronized (DebtorManager.class) {
                if (instance == null) {
                    instance = new DebtorManager();
                }
            }
        }
        return instance;
    }

    private DebtorManager() {
    }

    public void loadDebtors() {
        List<DebtorConfig> debtorConfigs = ConfigCenter.getDebtorConfigService().getAllDebtorConfig();
        // A fresh list is installed before the empty check, so a load with no configs clears
        // earlier results instead of keeping them.
        debtorItems = new ArrayList<>();
        if (CollectionUtils.isEmpty(debtorConfigs)) {
            return;
        }
        for (DebtorConfig debtorConfig : debtorConfigs) {
            List<DebtorIndividualConfig> individualConfigs = debtorConfig.getDebtIndividualConfigs();
            // A debtor config with no individual configs adds nothing.
            if (CollectionUtils.isEmpty(individualConfigs)) {
                continue;
            }
            for (DebtorIndividualConfig config : individualConfigs) {
                DebtorInfo uc = new DebtorInfo(debtorConfig, config);
                debtorItems.add(uc);
            }
        }
    }

    /**
     * 按公司名称去重，不重复显示
     */
    public List<DebtorInfo> getUniqueDebtors() {
        if (CollectionUtils.isEmpty(debtorItems)) {
            return Collections.emptyList();
        }
        List<DebtorInfo> filteredList = new ArrayList<>();
        List<String> foundTags = new ArrayList<>();
        for (DebtorInfo debtorInfo : debtorItems) {
            // The first valid entry for each company name wins; blank names are skipped. Both
            // validity and the deleted flag are checked here. contains is linear, so cost grows
            // with n².
            if (!foundTags.contains(debtorInfo.getCompanyName())
                    && !TextUtils.isEmpty(debtorInfo.getCompanyName())
                    && debtorInfo.isValid() && !debtorInfo.isDeleted()) {
                // The name is recorded only when an entry is kept, so an invalid or deleted first
                // entry does not hide a later valid one with the same name; type is not checked
                // here.
                foundTags.add(debtorInfo.getCompanyName());
                filteredList.add(debtorInfo);
            }
        }
        return filteredList;
    }

    /**
     * 按公司名称查找所有的挂账项
     */
    public List<DebtorInfo> findDebtors(String debtorName) {
        if (CollectionUtils.isEmpty(debtorItems)) {
            return Collections.emptyList();
        }
        List<DebtorInfo> filteredList = new ArrayList<>();
        for (DebtorInfo debtorInfo : debtorItems) {
            // Requires type 1, a non-empty company name equal to debtorName, and a valid,
            // undeleted entry, so a null or empty debtorName matches nothing. With entries A and B
            // of type 1 under name X, and C of type 2, findDebtors(X) returns A and B.
            if (!TextUtils.isEmpty(debtorInfo.getCompanyName())
                    && ObjectUtils.equalsNullSafe(Integer.valueOf(debtorInfo.getType()), Integer.valueOf(1))
                    && ObjectUtils.equalsNullSafe(debtorName, debtorInfo.getCompanyName())
                    && debtorInfo.isValid() && !debtorInfo.isDeleted()) {
                filteredList.add(debtorInfo);
            }
        }
        return filteredList;
    }

    /**
     * 获取类型为 2 的有效挂账列表
     */
    public List<DebtorInfo> getSecondaryDebtors() {
        if (CollectionUtils.isEmpty(debtorItems)) {
            return Collections.emptyList();
        }
        List<DebtorInfo> filteredList = new ArrayList<>();
        for (DebtorInfo debtorInfo : debtorItems) {
            // Unlike findDebtors, no company name is required here, so type 2 entries with a blank
            // name are kept.
            if (ObjectUtils.equalsNullSafe(Integer.valueOf(debtorInfo.getType()), Integer.valueOf(2))
                    && debtorInfo.isValid() && !debtorInfo.isDeleted()) {
                filteredList.add(debtorInfo);
            }
        }
        return filteredList;
    }
}
