/*
 * Holds one status code with its total count and a list of counts per delivery time type; status
 * is private behind accessors, while count and the list are public fields.
 */
package com.sankuai.erp.waimai.platform.bean;

import java.util.List;

/**
 * 各状态的订单数
 */
public class OrderStatusTO {
    private int status;
    public int count;
    public List<DeliveryTimeTypeCountTO> deliveryTimeAggregation;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * 按送达时间类型(DeliveryTimeType)的订单数
     */
    public static class DeliveryTimeTypeCountTO {
        public int deliveryTimeType;
        public int count;
    }
}
