/*
 * Converts a main dish together with its side dishes. Unlike in the fixed combo, the main dish is
 * persisted itself. Each side is written as a separate row whose parentDishNo is the main dish
 * number and whose serving flag follows the main dish. Reading back, a group of rows is split into
 * the main dish and its side list.
 */
package com.sankuai.erp.framework.business.helper.strategy;

import com.sankuai.erp.framework.business.bean.Dish;
import com.sankuai.erp.framework.business.bean.DishTOProxy;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.StringUtils2;
import com.sankuai.sjst.ls.to.order.OrderDishTO;

import java.util.LinkedList;
import java.util.List;

/**
 * 加菜处理策略
 *
 */
public class SideDishStrategy extends DefaultDishStrategy
{

    private OrderDishTO parentOrderDish;

    @Override
    public void reset()
    {
        super.reset();
        this.parentOrderDish = null;
    }

    /**
     * 将 {@link Dish} 处理为 {@link OrderDishTO}
     *
     * @param dish - 要处理的菜品
     * @return 处理结果
     */
    @Override
    public OrderDishTO toOrderDish(Dish dish)
    {
        // 保存主菜，子菜的parentDishNo等于主菜的DishNo
        this.parentOrderDish = super.toOrderDish(dish);
        return this.parentOrderDish;
    }

    /**
     * 加工子菜
     * <br/>
     *
     * @param dish - 主菜
     * @return 加工后的子菜，一般是 {@link OrderDishTO}, 持久化后使用
     */
    @Override
    public List<OrderDishTO> expandChildren(Dish dish)
    {
        final List<Dish> sideList = dish.getSideDishList();
        if (CollectionUtils.isEmpty(sideList))
        {
            return null;
        }
        // Sides can only be linked after toOrderDish has stored the main dish since the last
        // reset.
        if (parentOrderDish == null)
        {
            return null;
        }

        List<OrderDishTO> list = new LinkedList<OrderDishTO>();
        for (Dish d : sideList)
        {
            OrderDishTO dishTO = super.toOrderDish(d);
            if (dishTO == null)
            {
                continue;
            }
            // Only parentDishNo and laterServing come from the main dish; every other field comes
            // from the side dish itself.
            dishTO.setParentDishNo(parentOrderDish.getDishNo());
            dishTO.setLaterServing(parentOrderDish.getLaterServing());

            list.add(dishTO);
        }
        return list;
    }

    /**
     * 如果菜品列表中只有一个元素，则单点处理，否则加菜
     *
     * @param list - 菜品列表
     * @return 转换结果
     */
    @Override
    public Dish toDishFromList(List<DishTOProxy> list)
    {
        if (CollectionUtils.isEmpty(list))
        {
            return null;
        }

        // 只有一个元素时按单点处理
        if (list.size() == 1)
        {
            // A lone row is read as a plain dish with no side list.
            return super.toDish(list.get(0));
        }

        List<Dish> children = new LinkedList<Dish>();
        Dish parent = null;

        for (DishTOProxy dpto : list)
        {
            Dish d = super.toDish(dpto);
            if (d == null)
            {
                continue;
            }

            // 判断parent与child的关系：主菜的parentDishNo等于dishNo
            if (StringUtils2.contentEquals(d.getUUID(), d.getParentUUID()))
            {
                // The row whose UUID equals its own parentUUID is the main dish. If several rows
                // match, the last one wins, and if none does, the whole group yields null.
                parent = d;
            }
            else
            {
                children.add(d);
            }
        }

        if (parent == null)
        {
            return null;
        }

        parent.setSideDishList(children);

        return parent;
    }
}
