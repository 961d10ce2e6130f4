/*
 * Adapts an OrderDishTO to the DishTOProxy view by forwarding each getter to the wrapped object.
 * Boxed numeric and boolean fields are unboxed through BoxUtils.unboxOrDefault so callers get
 * primitives: ids, prices, status, timestamps and type fall back to 0, counts to 1, the group id
 * to -1 and most flags to false, while strings pass through unchanged. getTypeEnum converts the
 * int type so the base class's isComboDish can work on it.
 */
package com.sankuai.erp.framework.business.bean;

import com.sankuai.erp.framework.enums.DishOrderTypeEnum;
import com.sankuai.erp.framework.util.BoxUtils;
import com.sankuai.sjst.ls.to.order.OrderDishTO;

/**
 * @description: 普通菜品的Proxy
 **/
public class DishNormalTOProxy extends DishTOProxy {

    /**
     * Group id used when the transfer object has none; Dish.groupId starts at the same -1.
     */
    public static final int DEFAULT_GROUP_ID = -1;

    /**
     * Keeps a reference to the transfer object rather than copying its fields, so later changes to
     * it show in every getter; it must be non-null, since each getter dereferences it.
     */
    public DishNormalTOProxy(OrderDishTO orderDishTO) {
        this.orderDishTO = orderDishTO;
    }

    private OrderDishTO orderDishTO;

    @Override
    public long getId() {
        return BoxUtils.unboxOrDefault(orderDishTO.getId(), 0L);
    }

    @Override
    public int getSpuId() {
        return BoxUtils.unboxOrDefault(orderDishTO.getSpuId(), 0);
    }

    @Override
    public int getSkuId() {
        return BoxUtils.unboxOrDefault(orderDishTO.getSkuId(), 0);
    }

    @Override
    public int getGroupId() {
        return BoxUtils.unboxOrDefault(orderDishTO.getGroupId(), DEFAULT_GROUP_ID);
    }

    @Override
    public String getDishNo() {
        return orderDishTO.getDishNo();
    }

    @Override
    public int getStatus() {
        return BoxUtils.unboxOrDefault(orderDishTO.getStatus(), 0);
    }

    @Override
    public int getCount() {
        // An absent count defaults to 1, so the dish counts as one portion rather than zero.
        return BoxUtils.unboxOrDefault(orderDishTO.getCount(), 1);
    }

    @Override
    public double getWeightCount() {
        // An absent weight count also defaults to 1.
        return BoxUtils.unboxOrDefault(orderDishTO.getWeightCount(), 1D);
    }

    @Override
    public boolean getWeight() {
        return BoxUtils.unboxOrDefault(orderDishTO.getWeight(), false);
    }

    @Override
    public int getSpuCount() {
        return BoxUtils.unboxOrDefault(orderDishTO.getSpuCount(), 1);
    }

    @Override
    public String getSpuName() {
        return orderDishTO.getSpuName();
    }

    @Override
    public boolean getLaterServing() {
        return BoxUtils.unboxOrDefault(orderDishTO.getLaterServing(), false);
    }

    @Override
    public String getAttrs() {
        return orderDishTO.getAttrs();
    }

    @Override
    public String getComment() {
        return orderDishTO.getComment();
    }

    @Override
    public String getComboComment() {
        return orderDishTO.getComboComment();
    }

    @Override
    public boolean getTemporary() {
        return BoxUtils.unboxOrDefault(orderDishTO.getTemporary(), false);
    }

    @Override
    public String getName() {
        return orderDishTO.getName();
    }

    @Override
    public String getSpecs() {
        return orderDishTO.getSpecs();
    }

    @Override
    public int getPrice() {
        return BoxUtils.unboxOrDefault(orderDishTO.getPrice(), 0);
    }

    @Override
    public int getActualPrice() {
        return BoxUtils.unboxOrDefault(orderDishTO.getActualPrice(), 0);
    }

    @Override
    public String getParentDishNo() {
        // Passed through as-is, so isInnerDish in the base class compares it unaltered against
        // getDishNo.
        return orderDishTO.getParentDishNo();
    }

    @Override
    public int getMemberPrice() {
        return BoxUtils.unboxOrDefault(orderDishTO.getMemberPrice(), 0);
    }

    @Override
    public String getPrinterId() {
        return orderDishTO.getPrinterId();
    }

    @Override
    public long getCreatedTime() {
        return BoxUtils.unboxOrDefault(orderDishTO.getCreatedTime(), 0L);
    }

    @Override
    public long getModifyTime() {
        return BoxUtils.unboxOrDefault(orderDishTO.getModifyTime(), 0L);
    }

    @Override
    public int getCateId() {
        return BoxUtils.unboxOrDefault(orderDishTO.getCateId(), 0);
    }

    @Override
    public int getType() {
        return BoxUtils.unboxOrDefault(orderDishTO.getType(), 0);
    }

    @Override
    public DishOrderTypeEnum getTypeEnum() {
        // Maps the int from getType, 0 when absent, through DishOrderTypeEnum.typeOf; the base
        // class compares the result against the combo types.
        return DishOrderTypeEnum.typeOf(getType());
    }

    @Override
    public boolean getMandatoryDish() {
        return orderDishTO.getMandatoryDish();
    }
}
