/*
 * Converts a main dish together with its side dishes. The main dish is sent as its own thrift
 * dish, and each side dish follows it, linked by parent dish number and sharing its later-serving
 * flag. On the way back, the entry whose UUID equals its parent UUID becomes the main dish and the
 * rest become its side dishes.
 */
package com.sankuai.erp.framework.business.helper.thrift;

import com.sankuai.erp.framework.business.bean.Dish;
import com.sankuai.erp.framework.business.bean.DishTOProxy;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.StringUtils2;
import com.sankuai.sjst.ls.to.order.OrderDishTOThrift;

import java.util.LinkedList;
import java.util.List;

/**
 * 配菜转换器
 */
public class SideDishTransfer extends DishTransferBase {

    /**
     * The main dish from the latest toOrderDishThrift call. toOrderDishThrifts reads it and reset
     * clears it, so they must run in that order for the same dish.
     */
    private OrderDishTOThrift lastOrderDish;

    @Override
    public void reset() {
        super.reset();
        lastOrderDish = null;
    }

    @Override
    public OrderDishTOThrift toOrderDishThrift(Dish dish) {
        lastOrderDish = super.toOrderDishThrift(dish);
        return lastOrderDish;
    }

    @Override
    public List<OrderDishTOThrift> toOrderDishThrifts(Dish dish) {
        final List<Dish> sideDishList = dish.getSideDishList();
        if (CollectionUtils.isEmpty(sideDishList)) {
            return null;
        }
        // Without a cached main dish the side dishes cannot be linked, so none are sent.
        if (lastOrderDish == null) {
            return null;
        }
        final List<OrderDishTOThrift> dishTOList = new LinkedList<>();
        for (Dish sideDish : sideDishList) {
            final OrderDishTOThrift dishTO = super.toOrderDishThrift(sideDish);
            if (dishTO == null) {
                continue;
            }

            //配菜需要关联主菜
            dishTO.setParentDishNo(lastOrderDish.getDishNo());
            // Side dishes take the main dish's later-serving flag, whatever their own flag was.
            dishTO.setLaterServing(lastOrderDish.isLaterServing());
            dishTOList.add(dishTO);
        }
        return dishTOList;
    }

    @Override
    public Dish toComboDish(List<DishTOProxy> orderDishTOList) {
        if (CollectionUtils.isEmpty(orderDishTOList)) {
            return null;
        }
        // Unlike the combo merger, a lone entry comes back as a plain dish.
        if (orderDishTOList.size() == 1) {
            return super.toDish(orderDishTOList.get(0));
        }
        //菜品
        Dish parentDish = null;
        List<Dish> comboDishList = new LinkedList<>();
        for (DishTOProxy orderDishTO : orderDishTOList) {
            Dish dish = super.toDish(orderDishTO);
            if (dish == null) {
                continue;
            }
            // If several entries match, the last one becomes the main dish and earlier ones are
            // dropped.
            if (StringUtils2.contentEquals(dish.getUUID(), dish.getParentUUID())) {
                parentDish = dish;
            } else {
                comboDishList.add(dish);
            }
        }
        // Returns null when no entry marks itself as the main dish.
        if (parentDish == null) {
            return null;
        }
        parentDish.setSideDishList(comboDishList);
        return parentDish;
    }
}
