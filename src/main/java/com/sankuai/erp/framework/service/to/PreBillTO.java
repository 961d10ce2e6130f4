/*
 * Lombok bean posted by printPreBill.
 */
package com.sankuai.erp.framework.service.to;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 预结单
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PreBillTO implements Serializable {

    /**
     * The only field, so a pre-bill is requested by order id alone.
     */
    private String orderId;
}
