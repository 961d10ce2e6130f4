/*
 * Converts dishes between the app's Dish model and the flat OrderDishTOThrift rows of the order
 * protocol by handing each dish to one of four shared strategy objects. Outbound, each Dish
 * becomes its own row plus any extra rows its strategy returns. Inbound, rows are grouped by
 * parent dish number and each group is folded back into one Dish. getStrategy maps a dish type to
 * a strategy and calls reset() on that shared instance before returning it, so each conversion
 * starts from a reset strategy.
 */
package com.sankuai.erp.framework.business.helper.thrift;

import com.sankuai.erp.framework.business.bean.Dish;
import com.sankuai.erp.framework.business.bean.DishTOProxy;
import com.sankuai.erp.framework.enums.DishOrderTypeEnum;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.sjst.ls.to.order.OrderDishTOThrift;

import org.jetbrains.annotations.NotNull;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class DishThriftConverter {
    /**
     * Single static instances shared by every call; getStrategy resets them rather than creating
     * new ones.
     */
    private static DishTransfer normalStrategy = new DishTransferBase();
    private static DishTransfer sideStrategy = new SideDishTransfer();
    private static DishTransfer comboStrategy = new ComboDishBuilder();
    private static DishTransfer totalComboStrategy = new ComboDishMerger();

    public static List<OrderDishTOThrift> toDishThriftList(final Collection<Dish> dishes) {
        if (CollectionUtils.isEmpty(dishes)) {
            return null;
        }
        List<OrderDishTOThrift> result = new LinkedList<>();
        DishTransfer transfer;
        OrderDishTOThrift orderDish;
        List<OrderDishTOThrift> orderSideDishes;
        for (Dish dish : dishes) {
            transfer = getStrategy(dish.getType());
            // A NORMAL dish that carries side dishes is converted with the SIDE strategy instead
            // of the normal one.
            if (dish.getType() == DishOrderTypeEnum.NORMAL && !CollectionUtils.isEmpty(dish.getSideDishList())) {
                //单品主品格式化
                transfer = getStrategy(DishOrderTypeEnum.SIDE);
            }
            orderDish = transfer.toOrderDishThrift(dish);
            if (orderDish != null) {
                result.add(orderDish);
            }
            // Any extra rows the strategy returns for this dish are appended right after its main
            // row, so each dish's rows stay together in the output.
            orderSideDishes = transfer.toOrderDishThrifts(dish);
            if (!CollectionUtils.isEmpty(orderSideDishes)) {
                result.addAll(orderSideDishes);
            }
        }
        return result;
    }

    public static List<Dish> toDishList(final Collection<DishTOProxy> orderDishes) {
        if (CollectionUtils.isEmpty(orderDishes)) {
            return null;
        }

        // Groups rows by parent dish number; rows sharing a number, including a null one, land in
        // one list. Groups are then walked in HashMap order, so the result does not follow the
        // input order.
        Map<String, List<DishTOProxy>> maps = new HashMap<>(10);
        List<DishTOProxy> dishes;
        for (DishTOProxy dto : orderDishes) {
            dishes = maps.get(dto.getParentDishNo());
            if (dishes == null) {
                dishes = new LinkedList<>();
                maps.put(dto.getParentDishNo(), dishes);
            }
            dishes.add(dto);
        }

        List<Dish> result = new LinkedList<>();
        for (List<DishTOProxy> downs : maps.values()) {
            DishTransfer transfer = null;
            // Picks the strategy for a group: a lone NORMAL row uses the normal strategy,
            // otherwise the first non-NORMAL row's type decides. For example [NORMAL, SIDE] uses
            // the side strategy, while a group of two NORMAL rows gets none and is left out of the
            // result.
            for (DishTOProxy dto : downs) {
                DishOrderTypeEnum type = dto.getTypeEnum();
                if (downs.size() == 1 && type == DishOrderTypeEnum.NORMAL) {
                    transfer = getStrategy(DishOrderTypeEnum.NORMAL);
                    break;
                }
                if (type != DishOrderTypeEnum.NORMAL) {
                    transfer = getStrategy(type);
                    break;
                }
            }

            if (transfer != null) {
                Dish dish = transfer.toComboDish(downs);
                if (dish != null) {
                    result.add(dish);
                }
            }
        }
        return result;
    }

    @NotNull
    private static DishTransfer getStrategy(DishOrderTypeEnum type) {
        DishTransfer transfer = null;
        switch (type) {
            case NORMAL:
                transfer = normalStrategy;
                break;
            case FIXED_COMBO:
            case SELECT_COMBO:
                transfer = comboStrategy;
                break;
            case TOTAL_COMBO:
                transfer = totalComboStrategy;
                break;
            case SIDE:
                transfer = sideStrategy;
                break;
            default:
                break;
        }

        // Any type not listed above ends here with IllegalAccessError; a null type fails earlier
        // with NullPointerException from the switch.
        if (transfer == null) {
            throw new IllegalAccessError("菜品类型出错");
        }
        transfer.reset();
        return transfer;
    }
}
