/*
 * Data holder for one charge-account customer, with its amounts, its limit and the individuals
 * allowed to charge to it.
 */
package com.sankuai.erp.component.configcenter.to;

import java.util.List;

import lombok.Data;

/**
 * 挂账配置
 */
@Data
public class DebtorInfoConfigTO {
    private int id;
    private String companyName;
    /**
     * 1：企业，2：个人客户
     */
    private int type;
    private int status;
    /**
     * Amounts are boxed Long, so unlike the int fields they can be null when not set.
     */
    private Long debtAmount;
    private Long limitAmount;
    private int limitType;
    private List<DebtorIndividualTO> individuals;

    /**
     * 挂账人
     */
    @Data
    public static class DebtorIndividualTO {
        private int id;
        private String name;
        private String contact;
        private int isDeleted;
    }
}
