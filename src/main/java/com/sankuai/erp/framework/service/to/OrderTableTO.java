/*
 * Lombok bean for the table that an order sits at, nested in OrderTO as orderTable.
 */
package com.sankuai.erp.framework.service.to;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 订单桌台信息
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class OrderTableTO implements Serializable {

    private String orderId;

    private int tableId;

    private String name;

    private int virtualNum;

    private int seats;

    /**
     * Also held as OrderBaseTO.customerCount; nothing here keeps the two in step.
     */
    private int customerCount;

    private long createTime;
}
