/*
 * Handles fixed and selectable set meals, where the parent dish is never persisted. Only its
 * children are written, each carrying the parent's spu id, name, portion count, serving flag,
 * number and comment. Reading back, toDishFromList rebuilds the parent from those copied fields of
 * the first row and turns each child's total count back into a per-portion count. The parent
 * converted in toOrderDish is kept in a field for the following expandChildren call and cleared by
 * reset.
 */
package com.sankuai.erp.framework.business.helper.strategy;

import com.sankuai.erp.framework.business.bean.Dish;
import com.sankuai.erp.framework.business.bean.DishTOProxy;
import com.sankuai.erp.framework.enums.DishOrderTypeEnum;
import com.sankuai.erp.framework.enums.DishStatusEnum;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.sjst.ls.to.order.OrderDishTO;

import java.math.BigDecimal;
import java.util.LinkedList;
import java.util.List;

/**
 * 固定套餐处理策略
 *
 */
public class FixedComboStrategy extends DefaultDishStrategy
{

    /**
     * Set by toOrderDish, read by expandChildren, and null after reset.
     */
    private OrderDishTO parentOrderDish;

    @Override
    public void reset()
    {
        super.reset();
        this.parentOrderDish = null;
    }

    /**
     * 将 {@link Dish} 处理为 {@link OrderDishTO}
     * <br/>
     * 固定套餐的母菜不持久化，始终返回null
     *
     * @param dish - 要处理的菜品
     * @return 处理结果
     */
    @Override
    public OrderDishTO toOrderDish(Dish dish)
    {
        //保存母菜，后续拓展子菜时，子菜需要使用母菜的部分属性；不会持久化下去
        parentOrderDish = super.toOrderDish(dish);
        // Returning null keeps the parent out of the router's output list, while the converted
        // copy stays in parentOrderDish.
        return null;
    }

    /**
     * 加工子菜，子菜带上母菜的套餐信息，数量乘以套餐份数
     *
     * @param dish - 套餐母菜
     * @return 加工后的子菜，一般是 {@link OrderDishTO}, 持久化后使用
     */
    @Override
    public List<OrderDishTO> expandChildren(Dish dish)
    {
        final List<Dish> comboList = dish.getComboDishList();
        if (CollectionUtils.isEmpty(comboList))
        {
            return null;
        }
        // Without a preceding toOrderDish since the last reset there is nothing to copy from, so
        // no children are produced.
        if (parentOrderDish == null)
        {
            return null;
        }

        List<OrderDishTO> list = new LinkedList<OrderDishTO>();
        for (Dish d : comboList)
        {
            OrderDishTO orderDish = super.toOrderDish(d);
            if (orderDish == null)
            {
                continue;
            }
            orderDish.setSpuId(parentOrderDish.getSpuId());
            orderDish.setSpuName(parentOrderDish.getName());
            orderDish.setSpuCount(parentOrderDish.getCount());
            orderDish.setLaterServing(parentOrderDish.getLaterServing());
            orderDish.setParentDishNo(parentOrderDish.getDishNo());
            orderDish.setComboComment(parentOrderDish.getComment()); // 同步套餐备注到子菜
            // A child with count 1 in a meal ordered twice is stored with count 2 and spuCount 2.
            orderDish.setCount(orderDish.getCount() * parentOrderDish.getCount()); // 子菜数量乘以套餐份数

            list.add(orderDish);
        }
        return list;
    }

    /**
     * 将一组菜品数据 {@link DishTOProxy} 转化为带子菜的套餐 {@link Dish}。
     *
     * @param list - 菜品数据列表
     * @return 聚合后的结果
     */
    @Override
    public Dish toDishFromList(List<DishTOProxy> list)
    {
        if (CollectionUtils.isEmpty(list))
        {
            return null;
        }

        // 由第一条子菜数据还原套餐母菜
        DishTOProxy parentDTO = list.get(0);
        Dish parentDish = new Dish();
        parentDish.setSpuId(parentDTO.getSpuId());
        parentDish.setName(parentDTO.getSpuName());
        parentDish.setCount(new BigDecimal(parentDTO.getSpuCount()));
        parentDish.setLaterFood(parentDTO.getLaterServing());
        parentDish.setUUID(parentDTO.getParentDishNo());
        parentDish.setComment(parentDTO.getComboComment());
        parentDish.setWeight(false);
        parentDish.setType(DishOrderTypeEnum.typeOf(parentDTO.getType()));
        parentDish.setStatus(DishStatusEnum.typeOf(parentDTO.getStatus()));
        // The rebuilt parent points to itself through parentUUID. Its weight flag is forced to
        // false, and its type and status come from the first row.
        parentDish.setParentUUID(parentDish.getUUID());

        // 包装成套餐结构
        List<Dish> children = new LinkedList<Dish>();
        for (DishTOProxy dpto : list)
        {
            Dish d = super.toDish(dpto);
            // Rows with spuCount 0 are skipped, which also keeps the division below from dividing
            // by zero.
            if (d == null || dpto.getSpuCount() == 0)
            {
                continue;
            }

            // Integer division undoes the multiplication in expandChildren: stored count 4 with
            // spuCount 2 gives 2 per portion, and 5 with 2 also gives 2.
            int scale = dpto.getCount() / dpto.getSpuCount(); // 每份套餐包含的子菜数量
            d.setCount(new BigDecimal(scale));
            children.add(d);
        }

        parentDish.setCurrentPrice(calcActualPrice(list));
        parentDish.setOriginalPrice(calcOriginalPrice(list));
        parentDish.setComboDishList(children);

        return parentDish;
    }

    /**
     * Over rows whose isComboDish is true, this sums price times count and divides by the spuCount
     * of the last such row, or by 1 if that is 0. Prices 10 and 5, each with count 2 and spuCount
     * 2, give (20 + 10) / 2 = 15.
     */
    private int calcOriginalPrice(List<DishTOProxy> list)
    {
        if (CollectionUtils.isEmpty(list))
        {
            return 0;
        }

        int spuCount = 0;
        int originalPrice = 0;
        // 子菜原价累加后除以套餐份数即为套餐原价
        for (DishTOProxy dpto : list)
        {
            if (!dpto.isComboDish())
            {
                continue;
            }
            spuCount = dpto.getSpuCount();
            originalPrice += dpto.getPrice() * dpto.getCount();
        }
        return originalPrice / (spuCount == 0 ? 1 : spuCount);
    }

    private int calcActualPrice(List<DishTOProxy> list)
    {
        if (CollectionUtils.isEmpty(list))
        {
            return 0;
        }

        int spuCount = 0;
        int actualPrice = 0;

        for (DishTOProxy dpto : list)
        {
            if (!dpto.isComboDish())
            {
                continue;
            }

            spuCount = dpto.getSpuCount();
            actualPrice += dpto.getActualPrice() * dpto.getCount();
        }
        // Same calculation as calcOriginalPrice but on actualPrice; integer division drops any
        // remainder, so 31 / 2 gives 15.
        return actualPrice / (spuCount == 0 ? 1 : spuCount);

    }
}
