/*
 * Pairs an order's base record with the list of its dish records for one order's detail view. Both
 * types come from the dao package. The setters store the references passed in, so later changes to
 * those objects show up here.
 */
package com.sankuai.erp.domain.bean.to.action;

import java.util.List;

/**
 * 本地服务订单详情
 */
public class LSOrderDetailTO {

    private com.sankuai.erp.domain.dao.OrderBase orderBase;

    private List<com.sankuai.erp.domain.dao.OrderDish> orderDishes;

    public com.sankuai.erp.domain.dao.OrderBase getOrderBase() {
        return orderBase;
    }

    public void setOrderBase(com.sankuai.erp.domain.dao.OrderBase orderBase) {
        this.orderBase = orderBase;
    }

    public List<com.sankuai.erp.domain.dao.OrderDish> getOrderDishes() {
        return orderDishes;
    }

    public void setOrderDishes(List<com.sankuai.erp.domain.dao.OrderDish> orderDishes) {
        this.orderDishes = orderDishes;
    }


    @Override
    public String toString() {
        // The dish list prints through List.toString, so every OrderDish's own toString appears
        // inline.
        return "LSOrderDetailTO{" + "orderBase=" + orderBase + ", " + "orderDishes=" + orderDishes + "}";
    }
}
