/*
 * Plain data holder for one delivery order: ids, an int amount, a source code, a payed status, and
 * order and pay times as longs.
 */
package com.sankuai.erp.component.bosshd.statement.gather.bean;

import com.sankuai.erp.sdk.annotation.NoProGuard;

@NoProGuard
public class DeliveryOrderBean {

    public String orderId;
    public String orderNo;
    public int amount;
    public int source;
    public long orderTime;
    public long payTime;

    public int payed;
}
