/*
 * Lombok bean for an order's base fields, answered by getOrderBase and nested in OrderTO,
 * OrderCheckoutTO and PlaceOrderTO.
 */
package com.sankuai.erp.framework.service.to;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 订单基础信息
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class OrderBaseTO implements Serializable {

    private String orderId;

    private int orderVersion;

    private String orderNo;

    /**
     * The fields from here through reductionPrice are boxed and are null when absent, while the
     * int fields below default to 0.
     */
    private Integer status;

    private Integer businessType;

    private Integer type;

    private Integer source;

    private Integer reductionPrice;

    private String orderComment;

    /**
     * A separate field from orderVersion; nothing here keeps the two equal.
     */
    private int versionCode;

    private int customerCount;

    private String tableNo;

    /**
     * The amounts from here on are ints, so they hold no fractional values.
     */
    private int amount;

    private int receivable;

    private int payed;

    private int changeOddment;
}
