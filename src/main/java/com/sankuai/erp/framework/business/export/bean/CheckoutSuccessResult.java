/*
 * Holds the fields that describe a finished checkout; Lombok @Data generates its getters, setters,
 * equals, hashCode and toString.
 */
package com.sankuai.erp.framework.business.export.bean;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

import lombok.Data;

@Data
@NoProGuard
public class CheckoutSuccessResult {
    private String orderId;
    private int tableId;
    private int businessType;
    private int changeOddment;

    private int changeOddmentType;

    private String changeOddmentName;

    private boolean isAntiCheckout;
}
