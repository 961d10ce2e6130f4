/*
 * Event holding only an order id, with Lombok-generated accessors, equals and hashCode.
 */
package com.sankuai.erp.platform2.event;

import android.support.annotation.Keep;

import lombok.Data;

@Keep
@Data
public class SnackFetchOrderEvent {
    private String orderId;

    public SnackFetchOrderEvent(String orderId) {
        this.orderId = orderId;
    }
}
