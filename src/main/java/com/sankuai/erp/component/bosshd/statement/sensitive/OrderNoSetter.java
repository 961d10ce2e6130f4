/*
 * Contract for an object that can take and hold an order number.
 */
package com.sankuai.erp.component.bosshd.statement.sensitive;

public interface OrderNoSetter {
    void setAsHolder(String orderNo);
}
