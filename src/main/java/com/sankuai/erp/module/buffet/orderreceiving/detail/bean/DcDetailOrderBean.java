/*
 * Holds order message content: the base order fields, its dish groups and its discounts.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail.bean;

import com.sankuai.erp.module.buffet.bean.DishesBean;

import java.util.List;

import lombok.Data;

/**
 * 自助点餐订单消息内容
 */
@Data
public class DcDetailOrderBean {
    private OrderBaseBean orderBase;
    private List<DishesBean> dishes;
    private List<DcCampaignTO> campaigns;

    /**
     * Returns 0 when dishes is null, so callers can size views without a null check.
     */
    public int getDishesSize() {
        return dishes == null ? 0 : dishes.size();
    }

    @Data
    public static class OrderBaseBean {
        private String id;
        private String orderNo;
        private String tips;
        /**
         * 应收(分)
         */
        private String receivable;
        private String comment;
    }
}
