/*
 * Lombok bean with the same three payment fields that head DeccaPayOrdersTO, but without the order
 * lists.
 */
package com.sankuai.erp.framework.service.to;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 台卡支付信息
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class DeccaPayTO implements Serializable {

    private String payTypeName;

    private int payAmount;

    private String tradeNo;
}
