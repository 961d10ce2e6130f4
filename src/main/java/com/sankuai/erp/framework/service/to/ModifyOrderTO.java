/*
 * Lombok bean posted as the body of changeCustomerNumber.
 */
package com.sankuai.erp.framework.service.to;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 修改订单（就餐人数）
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ModifyOrderTO implements Serializable {

    private String orderId;

    /**
     * Sent with orderId, as the other order request bodies here are.
     */
    private int orderVersion;

    private int customerNumber;
}
