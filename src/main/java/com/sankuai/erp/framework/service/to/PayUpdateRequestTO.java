/*
 * Lombok bean sent as the body of startRefundOnlinePay and updateRefundOnlinePay.
 */
package com.sankuai.erp.framework.service.to;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 支付记录更新（线上退款）请求
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PayUpdateRequestTO implements Serializable {

    private String orderId;

    private int orderVersion;

    /**
     * Renaming this field renames its generated accessors and, with them, the serialized property.
     */
    private List<PayUpdateItemTO> orderOnlineRefundTOs;
}
