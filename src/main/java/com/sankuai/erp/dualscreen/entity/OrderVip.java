/*
 * Pairs an OrderVO with a VipVO in public fields; toString prints them on separate lines.
 */
package com.sankuai.erp.dualscreen.entity;

public class OrderVip {
    public OrderVO order;
    public VipVO vip;

    @Override
    public String toString() {
        return "OrderVip{" + "\n" +
                "order=" + order + ",\n" +
                " vip=" + vip +
                '}';
    }
}
