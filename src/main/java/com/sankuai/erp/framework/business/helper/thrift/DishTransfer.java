/*
 * Contract for converting dishes between the local Dish model and thrift order dishes, one dish or
 * one parent-with-children group at a time.
 */
package com.sankuai.erp.framework.business.helper.thrift;

import com.sankuai.erp.framework.business.bean.Dish;
import com.sankuai.erp.framework.business.bean.DishTOProxy;
import com.sankuai.sjst.ls.to.order.OrderDishTOThrift;

import java.util.List;

/**
 * dish 转换器接口
 */
public interface DishTransfer {

    /**
     * 构建本地模型 dish
     */
    Dish toDish(DishTOProxy orderDish);

    /**
     * 构建本地套餐模型
     */
    Dish toComboDish(List<DishTOProxy> orderDishTOList);

    /**
     * 构建订单模型
     */
    OrderDishTOThrift toOrderDishThrift(Dish dish);

    /**
     * 构建 orderDishs 套餐/配菜 等
     */
    List<OrderDishTOThrift> toOrderDishThrifts(Dish dish);

    /**
     * Clears any state kept between toOrderDishThrift and toOrderDishThrifts in implementations
     * that cache a parent dish.
     */
    void reset();

}
