/*
 * Carries an order change notice: a type code, the affected orderId and, for merges, the merged
 * order id. It has only Lombok accessors and no validation.
 */
package com.sankuai.erp.framework.business.bean;

import java.io.Serializable;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * 订单变更通知：变更类型、订单id，并单时带被并入的订单id
 */
@Getter
@Setter
@NoArgsConstructor
@ToString
public class OrderOperationBo implements Serializable {

    private int type;

    private String orderId;

    private String mergedOrderId;
}
