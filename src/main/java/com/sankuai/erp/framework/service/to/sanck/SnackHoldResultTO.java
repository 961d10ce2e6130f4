/*
 * Result of holding a snack order: the order id, its new version and the change amount, with ints
 * defaulting to 0.
 */
package com.sankuai.erp.framework.service.to.sanck;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 快餐存单结果
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class SnackHoldResultTO implements Serializable {

    private String orderId;

    private int orderVersion;

    private int changeOddment;
}
