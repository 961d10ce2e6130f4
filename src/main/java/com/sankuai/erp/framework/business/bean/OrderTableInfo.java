/*
 * Holds an order's table data: order id, table id and number, seat count, diner count and creation
 * time. Order.setCustomNumber writes customerCount here.
 */
package com.sankuai.erp.framework.business.bean;

import java.io.Serializable;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * 订单的桌台信息
 */
@Getter
@Setter
@NoArgsConstructor
@ToString
public class OrderTableInfo implements Serializable {

    private String orderId;

    private int tableId;

    /**
     * 桌号（含虚拟桌号）
     */
    private String tableNo;

    private int seats;

    /**
     * 就餐人数
     */
    private int customerCount;

    private long createTime;
}
