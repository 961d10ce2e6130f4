/*
 * Carries one VIPBillBean as a message payload through a plain getter and setter.
 */
package com.sankuai.erp.module.vip2.bean.message;

import com.sankuai.erp.component.vip.bean.result.VIPBillBean;

public class VipBillMessage {
    private VIPBillBean bill;

    public VIPBillBean getBill() {
        return bill;
    }

    public void setBill(VIPBillBean bill) {
        this.bill = bill;
    }
}
