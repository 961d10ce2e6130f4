/*
 * Converts a set meal in the form where the parent is sent as its own thrift order dish and each
 * child follows, linked to the parent's dish number and carrying its spu fields. Unlike
 * ComboDishBuilder, child counts are sent unchanged. On the way back, the parent is the entry
 * whose UUID equals its parent UUID, and the rest become its children.
 */
package com.sankuai.erp.framework.business.helper.thrift;

import com.sankuai.erp.framework.business.bean.Dish;
import com.sankuai.erp.framework.business.bean.DishTOProxy;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.StringUtils2;
import com.sankuai.sjst.ls.to.order.OrderDishTOThrift;

import java.util.LinkedList;
import java.util.List;

public class ComboDishMerger extends DishTransferBase {

    /**
     * The parent from the latest toOrderDishThrift call. toOrderDishThrifts reads it and reset
     * clears it, so the two calls must run in that order for the same parent.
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
        // The parent is both cached and returned, so it is sent as a dish of its own.
        return lastOrderDish;
    }

    @Override
    public List<OrderDishTOThrift> toOrderDishThrifts(Dish dish) {
        //子菜品
        final List<Dish> comboDishList = dish.getComboDishList();
        if (CollectionUtils.isEmpty(comboDishList)) {
            return null;
        }
        // Without a cached parent the children cannot be linked, so none are sent.
        if (lastOrderDish == null) {
            return null;
        }

        final List<OrderDishTOThrift> dishTOList = new LinkedList<>();
        for (Dish comboDish : comboDishList) {
            final OrderDishTOThrift dishTO = super.toOrderDishThrift(comboDish);
            if (dishTO == null) {
                continue;
            }
            //子菜品单独处理
            dishTO.setSpuId(lastOrderDish.getSpuId());
            dishTO.setSpuName(lastOrderDish.getName());
            dishTO.setSpuCount(lastOrderDish.getCount());
            dishTO.setLaterServing(lastOrderDish.isLaterServing());
            dishTO.setParentDishNo(lastOrderDish.getDishNo());
            dishTO.setComboComment(lastOrderDish.getComment());
            dishTOList.add(dishTO);
        }
        return dishTOList;
    }


    @Override
    public Dish toComboDish(List<DishTOProxy> orderDishTOList) {
        if (CollectionUtils.isEmpty(orderDishTOList)) {
            return null;
        }
        // A single entry yields null rather than a set meal.
        if (orderDishTOList.size() == 1) {
            //单菜品
            return null;
        }
        //套餐菜品
        Dish parentDish = null;
        List<Dish> comboDishList = new LinkedList<>();
        for (DishTOProxy orderDishTO : orderDishTOList) {
            Dish dish = super.toDish(orderDishTO);
            if (dish == null) {
                continue;
            }
            // If several entries match, the last one is kept and earlier ones are dropped rather
            // than added as children.
            if (StringUtils2.contentEquals(dish.getUUID(), dish.getParentUUID())) {
                //父菜品
                parentDish = dish;
            } else {
                comboDishList.add(dish);
            }
        }
        // Returns null when no entry marks itself as the parent, even if children were built.
        if (parentDish == null) {
            return null;
        }
        parentDish.setComboDishList(comboDishList);
        return parentDish;
    }
}
