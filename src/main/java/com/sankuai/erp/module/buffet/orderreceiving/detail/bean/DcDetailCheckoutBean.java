/*
 * Holds self-checkout message content: a list of order bills, each with paid amount, order ids,
 * tips and its discounts.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail.bean;

import java.util.List;

import lombok.Data;

/**
 * 自助结账消息内容
 */
@Data
public class DcDetailCheckoutBean {
    private List<OrderBillsBean> orderBills;

    @Data
    public static class OrderBillsBean {
        /**
         * 已付金额(分)
         */
        private int payed;
        private String orderId;
        private String orderNo;
        private String tips;
        private List<DcCampaignTO> campaigns;
    }
}
