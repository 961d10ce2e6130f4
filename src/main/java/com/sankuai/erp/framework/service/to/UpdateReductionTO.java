/*
 * Request to set an order's reduction amount at a given order version; an unset reductionPrice
 * reads as 0.
 */
package com.sankuai.erp.framework.service.to;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 修改抹零/减免
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class UpdateReductionTO implements Serializable {

    private String orderId;

    private int orderVersion;

    private int reductionPrice;
}
