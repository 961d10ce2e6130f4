/*
 * Lombok bean posted as the body of deletePay.
 */
package com.sankuai.erp.framework.service.to;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 删除支付
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PayDeleteTO implements Serializable {

    /**
     * Sent with orderVersion, as in the other pay request bodies here.
     */
    private String orderId;

    private int orderVersion;

    private int payTypeId;

    private String tradeNo;
}
