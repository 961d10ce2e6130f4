/*
 * Lombok bean for an order's charge-to-account details, carried as orderDebtor in OrderTO and
 * OrderCheckoutTO. @Builder needs the all-args constructor beside the no-arg one.
 */
package com.sankuai.erp.framework.service.to;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 订单挂账信息
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class DebtorTO implements Serializable {

    /**
     * An int, so it holds no fractional amount.
     */
    private int payDebtorAmount;

    private String companyName;

    private String contact;

    private String name;

    private int individualId;

    private int type;
}
