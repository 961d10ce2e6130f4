/*
 * Lombok bean answered by getDeccaPayOrderList. It pairs one table-card payment with the orders
 * that match it and those that do not.
 */
package com.sankuai.erp.framework.service.to;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 台卡支付匹配的订单：匹配与未匹配的订单
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class DeccaPayOrdersTO implements Serializable {

    private String tradeNo;

    private int payAmount;

    private String payTypeName;

    /**
     * Elements are OrderBaseTO, so each entry carries base order fields only, without dishes or
     * pays.
     */
    private List<OrderBaseTO> matchedList;

    private List<OrderBaseTO> unMatchedList;
}
