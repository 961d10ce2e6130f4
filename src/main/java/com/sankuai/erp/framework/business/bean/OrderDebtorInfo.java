/*
 * Stores an order's debt charge: the amount in cents, the company, contact and name, an individual
 * id and a debt type code. Access is through Lombok-generated getters and setters with no checks.
 */
package com.sankuai.erp.framework.business.bean;

import java.io.Serializable;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * 订单挂账信息
 */
@Getter
@Setter
@NoArgsConstructor
@ToString
public class OrderDebtorInfo implements Serializable {

    /**
     * 挂账金额（分）
     */
    private int payDebtorAmount;

    private String companyName;

    private String contact;

    private String name;

    private int individualId;

    /**
     * 挂账类型，见 DebtorTypeEnum
     */
    private int type;
}
