/*
 * Routes each dish to one of four shared strategy instances by its order type and drives the
 * conversion in both directions. toOrderDishes flattens Dish beans into OrderDishTO rows, with
 * each parent followed by the children its strategy expands. toDishes groups stored rows by
 * parentDishNo and lets one strategy per group rebuild the nested Dish. The strategies keep the
 * last parent between toOrderDish and expandChildren, so strategyOf resets a strategy each time it
 * hands one out.
 */
package com.sankuai.erp.framework.business.helper.strategy;

import com.sankuai.erp.framework.business.bean.Dish;
import com.sankuai.erp.framework.business.bean.DishTOProxy;
import com.sankuai.erp.framework.enums.DishOrderTypeEnum;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.sjst.ls.to.order.OrderDishTO;

import org.jetbrains.annotations.NotNull;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 将 {@link DishStrategy} 按照 {@link DishOrderTypeEnum} 的类型进行划分
 *
 */
public class DishStrategyRouter
{

    /**
     * These are singletons shared by every caller of the static methods. FixedComboStrategy,
     * SideDishStrategy and TotalComboStrategy hold per-dish state in their instances.
     */
    private static DishStrategy defaultStrategy  = new DefaultDishStrategy();
    private static DishStrategy sideStrategy = new SideDishStrategy();
    private static DishStrategy fixedComboStrategy = new FixedComboStrategy();
    private static DishStrategy totalComboStrategy = new TotalComboStrategy();

    /**
     * List --> List
     *
     * 1. 根据菜品类型获取策略
     * 2. 片段（Dish --> OrderDishTO）转换
     * 3. 子片段（Dish --> List - OrderDishTO）转换
     *
     * @param lines - 一组单点数据
     * @return 持久化数据列表
     */
    public static List<OrderDishTO> toOrderDishes(Collection<Dish> lines)
    {
        if (CollectionUtils.isEmpty(lines))
        {
            // Empty or null input returns null, not an empty list.
            return null;
        }

        List<OrderDishTO> list = new LinkedList<OrderDishTO>();
        for (Dish dish : lines)
        {
            DishOrderTypeEnum type = dish.getType();
            DishStrategy strategy = strategyOf(type);
            // 普通菜带有加菜时，按加菜处理
            if(type == DishOrderTypeEnum.NORMAL && !CollectionUtils.isEmpty(dish.getSideDishList())) {
                // A NORMAL dish that carries side dishes goes through SideDishStrategy so that its
                // sides are expanded as children.
                strategy = strategyOf(DishOrderTypeEnum.SIDE);
            }

            // 片段转换
            OrderDishTO orderDish = strategy.toOrderDish(dish);
            // toOrderDish must run before expandChildren on the same strategy, because the combo
            // and side strategies store the converted parent there. FixedComboStrategy returns
            // null for its parent, so only that meal's children reach the list.
            if (orderDish != null)
            {
                list.add(orderDish);
            }

            // 衍生子项转换
            List<OrderDishTO> orderDishTOList = strategy.expandChildren(dish);
            if (!CollectionUtils.isEmpty(orderDishTOList))
            {
                list.addAll(orderDishTOList);
            }
        }

        return list;
    }

    /**
     * List --> List，按 parentDishNo 分组后聚合
     *
     * @param dtos - 持久化的菜品数据列表
     * @return 聚合后的菜品数据列表
     */
    public static List<Dish> toDishes(Collection<DishTOProxy> dtos)
    {
        if (CollectionUtils.isEmpty(dtos))
        {
            return null;
        }

        //0.先分类（根据parentDishNo）
        Map<String, List<DishTOProxy>> children = new HashMap<String, List<DishTOProxy>>(10);
        // Rows are grouped by parentDishNo. A HashMap permits a null key, so rows with no parent
        // number form a single group together.
        for (DishTOProxy dto : dtos)
        {
            List<DishTOProxy> list = children.get(dto.getParentDishNo());
            if (list == null)
            {
                list = new LinkedList<DishTOProxy>();
                children.put(dto.getParentDishNo(), list);
            }

            list.add(dto);
        }

        //1. 每组取单个普通菜或第一个非普通菜的类型作为策略；找不到则跳过该组
        List<Dish> result = new LinkedList<Dish>();
        // Groups are visited in HashMap order, so the result does not follow the input order. A
        // group of one NORMAL row uses the default strategy, and a group whose first non-NORMAL
        // row is FIXED_COMBO uses the fixed-combo strategy. A group of two or more NORMAL rows
        // finds no strategy and is dropped.
        for (List<DishTOProxy> list : children.values())
        {
            DishStrategy strategy = null;
            for(DishTOProxy dto : list) {
                DishOrderTypeEnum type = dto.getTypeEnum();
                if (list.size() == 1 && type == DishOrderTypeEnum.NORMAL) {
                    strategy = DishStrategyRouter.strategyOf(DishOrderTypeEnum.NORMAL);
                    break;
                }
                if (type != DishOrderTypeEnum.NORMAL) {
                    strategy = DishStrategyRouter.strategyOf(type);
                    break;
                }
            }

            if (strategy != null)
            {
                // 片段转换
                Dish dish = strategy.toDishFromList(list);
                if (dish != null)
                {
                    result.add(dish);
                }
            }
        }

        return result;
    }

    /**
     * 根据菜品类型,匹配菜品策略类型
     * <br/>
     * 策略对象常驻且有状态，为了避免状态混乱，每次获取策略时自动重置
     *
     * @param type - 菜品类型, 见 {@link DishOrderTypeEnum}
     */
    @NotNull
    private static DishStrategy strategyOf(DishOrderTypeEnum type)
    {

        DishStrategy strategy = null;
        switch (type)
        {
            case NORMAL:
                strategy = defaultStrategy;
                break;
            case SIDE:
                strategy = sideStrategy;
                break;
            case TOTAL_COMBO:
                strategy = totalComboStrategy;
                break;
            case FIXED_COMBO:
            case SELECT_COMBO: //可选套餐也按固定套餐处理
                strategy = fixedComboStrategy;
                break;
            default:
                break;
        }

        if (strategy == null)
        {
            // IllegalAccessError is an Error, so a catch of Exception does not stop it.
            throw new IllegalAccessError("菜品类型出错");
        }

        strategy.reset();
        return strategy;
    }

}
