/*
 * Read-only snapshot of one debtor at checkout, built by merging a company-level DebtorConfig with
 * one DebtorIndividualConfig. Names, ids and flags are copied once in the constructor, so later
 * changes to either config are not seen. Amounts and the limit settings come only from the company
 * config. Type is compared against TYPE_COMPANY or TYPE_INDIVIDUAL.
 */
package com.sankuai.erp.checkout.checkout.bean;

import com.sankuai.erp.component.configcenter.debtor.DebtorConfig;
import com.sankuai.erp.component.configcenter.debtor.DebtorIndividualConfig;

/**
 * 买单时对的客户信息
 *
 */

public class DebtorInfo {

    //1：企业，2：个人客户
    public static final int TYPE_COMPANY = 1;
    /**
     * Matched against type, which is read from the company config's type object.
     */
    public static final int TYPE_INDIVIDUAL = 2;

    private final String companyName;
    private final String individualName;
    private final String contact;

    /**
     * Holds the int from companyConfig.getType().getType(), not the type object itself.
     */
    private final int type;

    /**
     * individualId comes from the individual config and debtorId from the company config, so the
     * two ids refer to different records.
     */
    private final int individualId;
    private final int debtorId;

    /**
     * 客户是否有效
     */
    private final boolean valid;

    /**
     * 客户是否已经移除
     */
    private final boolean deleted;

    /**
     * 挂帐金额
     */
    private final Long debtAmount;
    /**
     * Limit fields are copied unchanged from the company config and are not checked against
     * debtAmount here.
     */
    private final Long limitAmount;
    private final int limitType;

    /**
     * 构造方法
     *
     * @param companyConfig
     * @param individualConfig
     */
    public DebtorInfo(DebtorConfig companyConfig, DebtorIndividualConfig individualConfig) {
        // Both configs are dereferenced right away, so neither argument may be null. Validity and
        // deletion come from different sources: valid is the company's flag, while deleted is the
        // individual's.
        companyName = companyConfig.getCompanyName();
        individualName = individualConfig.getIndividualName();
        contact = individualConfig.getContact();
        type = companyConfig.getType().getType();
        individualId = individualConfig.getId();
        debtorId = companyConfig.getId();

        valid = companyConfig.isValid();
        deleted = individualConfig.isDeleted();

        // The boxed Long values are stored as returned, so callers must handle null before
        // unboxing.
        debtAmount = companyConfig.getDebtAmount();
        limitAmount = companyConfig.getLimitAmount();
        limitType = companyConfig.getLimitType();
    }


    /**
     * 客户id
     */
    public int getIndividualId() {
        return individualId;
    }

    public String getIndividualName() {
        return individualName;
    }

    public String getContact() {
        return contact;
    }

    /**
     * 单位id
     */
    public int getDebtorId() {
        return debtorId;
    }

    public int getType() {
        return type;
    }

    public String getCompanyName() {
        return companyName;
    }

    public boolean isValid() {
        return valid;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public int getLimitType() {
        return limitType;
    }

    public Long getLimitAmount() {
        return limitAmount;
    }

    public Long getDebtAmount() {
        return debtAmount;
    }
}
