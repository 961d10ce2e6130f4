/*
 * Immutable debtor company config built from one transfer object, with its individuals converted
 * into DebtorIndividualConfig entries. Lombok generates a getter for each field. The constructor
 * maps the numeric type to an enum and the status to a valid flag, and copies the other values.
 */
package com.sankuai.erp.component.configcenter.debtor;

import com.sankuai.erp.component.configcenter.DebtorConfigService;
import com.sankuai.erp.component.configcenter.to.DebtorInfoConfigTO;
import com.sankuai.erp.framework.enums.DebtorTypeEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lombok.Getter;

/**
 * 挂账配置(挂账单位), 含其下的挂账人
 */
@Getter
public class DebtorConfig {

    private final int id;
    private final String companyName;
    private final DebtorTypeEnum type;
    private final boolean valid;
    /**
     * Boxed Long fields, so either amount can be null.
     */
    private final Long debtAmount;
    private final Long limitAmount;
    private final int limitType;
    private final List<DebtorIndividualConfig> debtIndividualConfigs;

    public DebtorConfig(DebtorInfoConfigTO to) {
        this.id = to.getId();
        this.companyName = to.getCompanyName();
        this.type = toType(to.getType());
        // Any status other than the valid constant, unknown ones included, yields false.
        this.valid = DebtorConfigService.Constants.DEBTOR_VALID == to.getStatus();
        this.debtAmount = to.getDebtAmount();
        this.limitAmount = to.getLimitAmount();
        this.limitType = to.getLimitType();
        this.debtIndividualConfigs = buildIndividuals(to.getIndividuals());
    }

    /**
     * Linear scan over the enum values; an unmatched type returns null, so getType can return
     * null.
     */
    private static DebtorTypeEnum toType(int type) {
        for (DebtorTypeEnum typeEnum : DebtorTypeEnum.values()) {
            if (typeEnum.getType() == type) {
                return typeEnum;
            }
        }
        return null;
    }

    private static List<DebtorIndividualConfig> buildIndividuals(List<DebtorInfoConfigTO.DebtorIndividualTO> individuals) {
        // Null or empty input gives an immutable empty list rather than null.
        if (individuals == null || individuals.isEmpty()) {
            return Collections.emptyList();
        }
        // Presized to the input count, keeping the individuals in input order.
        List<DebtorIndividualConfig> configs = new ArrayList<>(individuals.size());
        for (DebtorInfoConfigTO.DebtorIndividualTO individual : individuals) {
            configs.add(new DebtorIndividualConfig(individual));
        }
        return configs;
    }
}
