/*
 * Converts a set meal between one local parent Dish with child dishes and a flat list of thrift
 * order dishes in which the parent appears only as spu fields copied onto each child. Going out,
 * toOrderDishThrift caches the parent without emitting it, and toOrderDishThrifts then emits the
 * children stamped with that parent's data and counts. Coming back, toComboDish rebuilds the
 * parent from the first entry's spu fields and spreads the children's summed prices over the combo
 * count.
 */
package com.sankuai.erp.framework.business.helper.thrift;

import com.sankuai.erp.framework.business.bean.Dish;
import com.sankuai.erp.framework.business.bean.DishTOProxy;
import com.sankuai.erp.framework.enums.DishOrderTypeEnum;
import com.sankuai.erp.framework.enums.DishStatusEnum;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.sjst.ls.to.order.OrderDishTOThrift;

import java.math.BigDecimal;
import java.util.LinkedList;
import java.util.List;

/**
 * 套餐转换器
 */
public class ComboDishBuilder extends DishTransferBase {

    /**
     * The parent converted by the latest toOrderDishThrift call. toOrderDishThrifts reads it and
     * reset clears it, so one instance handles one parent at a time.
     */
    private OrderDishTOThrift lastOrderDish;

    @Override
    public void reset() {
        super.reset();
        lastOrderDish = null;
    }

    /**
     * Converts the parent only to cache it.
     */
    @Override
    public OrderDishTOThrift toOrderDishThrift(Dish dish) {
        //..总菜不向下转化 缓存 返回子菜中
        lastOrderDish = super.toOrderDishThrift(dish);
        // Returning null keeps the parent out of the output; it shows up only through its fields
        // on each child.
        return null;
    }

    @Override
    public List<OrderDishTOThrift> toOrderDishThrifts(Dish dish) {
        //子菜品
        final List<Dish> comboDishList = dish.getComboDishList();
        // A dish without children yields null, the same as the base class.
        if (CollectionUtils.isEmpty(comboDishList)) {
            return null;
        }
        // With no cached parent, either toOrderDishThrift was not called for this dish since the
        // last reset or it returned null, and no children are sent.
        if (lastOrderDish == null) {
            return null;
        }
        final List<OrderDishTOThrift> dishTOList = new LinkedList<>();
        for (Dish comboDish : comboDishList) {
            final OrderDishTOThrift dishTO = super.toOrderDishThrift(comboDish);
            if (dishTO == null) {
                continue;
            }
            dishTO.setSpuId(lastOrderDish.getSpuId());
            dishTO.setSpuName(lastOrderDish.getName());
            dishTO.setSpuCount(lastOrderDish.getCount());
            dishTO.setLaterServing(lastOrderDish.isLaterServing());
            dishTO.setParentDishNo(lastOrderDish.getDishNo());
            dishTO.setComboComment(lastOrderDish.getComment());
            //子菜品数量需要 * 总菜品数量
            dishTO.setCount(dishTO.getCount() * lastOrderDish.getCount());
            dishTOList.add(dishTO);
        }
        return dishTOList;
    }

    @Override
    public Dish toComboDish(List<DishTOProxy> orderDishTOList) {
        if (CollectionUtils.isEmpty(orderDishTOList)) {
            return null;
        }
        // Each child carries the same spu fields, so the first entry is enough to rebuild the
        // parent.
        final DishTOProxy firstDish = orderDishTOList.get(0);
        Dish parentDish = new Dish();
        parentDish.setSpuId(firstDish.getSpuId());
        parentDish.setName(firstDish.getSpuName());
        // The combo count is a whole number on the wire, so the parent's count is always integral.
        parentDish.setCount(new BigDecimal(firstDish.getSpuCount()));
        parentDish.setLaterFood(firstDish.getLaterServing());
        parentDish.setUUID(firstDish.getParentDishNo());
        parentDish.setComment(firstDish.getComboComment());
        // 套餐微单，非微单无法鉴定，默认为非微单
        parentDish.setWeight(false);
        parentDish.setType(DishOrderTypeEnum.typeOf(firstDish.getType()));
        parentDish.setStatus(DishStatusEnum.typeOf(firstDish.getStatus()));
        // Making the parent its own parent gives it the UUID-equals-parentUUID mark that the
        // merger and side-dish transfers use to find a parent.
        parentDish.setParentUUID(parentDish.getUUID());
        //子菜品
        List<Dish> comboDishList = new LinkedList<>();
        for (DishTOProxy orderDishTO : orderDishTOList) {
            Dish dish = super.toDish(orderDishTO);
            if (dish == null) {
                continue;
            }
            comboDishList.add(dish);
        }
        //套餐 原价/现价 计算
        parentDish.setCurrentPrice(calculateCurrentPrice(orderDishTOList));
        parentDish.setOriginalPrice(calculateOriginalPrice(orderDishTOList));
        parentDish.setComboDishList(comboDishList);
        return parentDish;
    }

    /**
     * 套餐中原价均摊到单独主菜品上
     */
    private int calculateOriginalPrice(List<DishTOProxy> orderDishTOList) {
        // Only entries whose isComboDish() is true count toward the price. An empty list prices
        // the combo at 0.
        if (CollectionUtils.isEmpty(orderDishTOList)) {
            return 0;
        }
        int originalPrice = 0;
        int spuCount = 0;
        for (DishTOProxy orderDishTO : orderDishTOList) {
            if (!orderDishTO.isComboDish()) {
                continue;
            }
            spuCount = orderDishTO.getSpuCount();
            originalPrice += orderDishTO.getPrice() * orderDishTO.getCount();
        }
        // Integer division of the summed price times count by the combo count. Children at 10 x2
        // and 5 x2 in a combo counted 2 give (20+10)/2 = 15, and any remainder is dropped.
        // spuCount keeps the value from the last counted entry, and 0 is replaced by 1.
        return originalPrice / (spuCount == 0 ? 1 : spuCount);
    }

    private int calculateCurrentPrice(List<DishTOProxy> orderDishTOList) {
        if (CollectionUtils.isEmpty(orderDishTOList)) {
            return 0;
        }
        int actualPrice = 0;
        int spuCount = 0;
        for (DishTOProxy orderDishTO : orderDishTOList) {
            if (!orderDishTO.isComboDish()) {
                continue;
            }
            spuCount = orderDishTO.getSpuCount();
            actualPrice += orderDishTO.getActualPrice() * orderDishTO.getCount();
        }
        // Same arithmetic as the original price, but over actualPrice. For example, actual prices
        // 8 x2 and 5 x2 with a combo count of 2 give (16+10)/2 = 13.
        return actualPrice / (spuCount == 0 ? 1 : spuCount);
    }

}
