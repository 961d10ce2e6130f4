/*
 * Immutable debtor individual built from one transfer object, with Lombok getters. The name and
 * contact are copied, and deleted is true only when the deletion marker equals the deleted
 * constant.
 */
package com.sankuai.erp.component.configcenter.debtor;

import com.sankuai.erp.component.configcenter.DebtorConfigService;
import com.sankuai.erp.component.configcenter.to.DebtorInfoConfigTO;

import lombok.Getter;

/**
 * 挂账人配置
 */
@Getter
public class DebtorIndividualConfig {

    private final int id;
    private final String individualName;
    private final String contact;
    private final boolean deleted;

    public DebtorIndividualConfig(DebtorInfoConfigTO.DebtorIndividualTO to) {
        this.id = to.getId();
        this.individualName = to.getName();
        this.contact = to.getContact();
        this.deleted = DebtorConfigService.Constants.DEBTOR_DELETED == to.getIsDeleted();
    }
}
