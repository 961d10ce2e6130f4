/*
 * Carries a checkout request as a Lombok data holder; the all-args constructor is package-private,
 * so code outside this package builds instances through builder().
 */
package com.sankuai.erp.platform2.event;

import android.support.annotation.Keep;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Data
@Builder
@Keep
public class RequestCheckoutEvent {
    private int businessType;
    private int payTypeId;
    private String payTypeName;
    private int payAmount;
    private String tradeNo;
    private boolean antiCheckout;
    private String orderId;
}
