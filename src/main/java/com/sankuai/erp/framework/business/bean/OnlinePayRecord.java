/*
 * Records the order id, order version and pays when an online payment is launched; fields are set
 * only by the constructor, which stores the list as passed.
 */
package com.sankuai.erp.framework.business.bean;

import java.util.List;

import lombok.Getter;
import lombok.ToString;

/**
 * 呼起在线支付时，呼起支付的记录
 *
 */
@ToString
public class OnlinePayRecord {

    @Getter
    private String orderId;
    @Getter
    private int orderVersion;
    @Getter
    private List<Pay> pays;

    public OnlinePayRecord(String orderId, int orderVersion, List<Pay> pays) {
        this.orderId = orderId;
        this.orderVersion = orderVersion;
        this.pays = pays;
    }

}
