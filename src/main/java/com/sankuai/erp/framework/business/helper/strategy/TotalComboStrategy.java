/*
 * Converts a free-combination set meal whose parent is persisted alongside its children. Each
 * child row gets the parent's spu id, name, portion count, serving flag, number and comment.
 * Unlike in the fixed combo, each child keeps its own count. Reading back, the self-referencing
 * row of a group becomes the parent and the other rows become its combo list.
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
 * 自由套餐处理策略
 */
public class TotalComboStrategy extends DefaultDishStrategy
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
        //保存套餐母菜，后续拓展子菜需要使用母菜的一些属性
        this.parentOrderDish = super.toOrderDish(dish);
        // Returning the parent, unlike FixedComboStrategy does, puts it in the router's output
        // ahead of its children.
        return this.parentOrderDish;
    }

    /**
     * 加工子菜，子菜带上母菜的套餐信息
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
        // Needs the parent stored by a preceding toOrderDish.
        if (parentOrderDish == null)
        {
            return null;
        }

        List<OrderDishTO> list = new LinkedList<OrderDishTO>();
        for (Dish d : comboList)
        {
            OrderDishTO dishTO = super.toOrderDish(d);
            if (dishTO == null)
            {
                continue;
            }
            dishTO.setSpuId(parentOrderDish.getSpuId());
            dishTO.setSpuName(parentOrderDish.getName());
            // spuCount is the parent's integer count, while the child's own count is left
            // unmultiplied.
            dishTO.setSpuCount(parentOrderDish.getCount());
            dishTO.setLaterServing(parentOrderDish.getLaterServing());
            dishTO.setParentDishNo(parentOrderDish.getDishNo());
            dishTO.setComboComment(parentOrderDish.getComment()); // 同步套餐备注到子菜

            list.add(dishTO);
        }
        return list;
    }

    /**
     * 如果菜品列表中只有一个元素，返回null，否则组合为套餐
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

        // 单个元素不作为套餐处理
        if (list.size() == 1)
        {
            // A lone row is not a combo, so null is returned and the router drops that group from
            // its result.
            return null;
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

            // 判断parent与child的关系：母菜的parentDishNo等于dishNo
            if (StringUtils2.contentEquals(d.getUUID(), d.getParentUUID()))
            {
                // Uses the same parent test as SideDishStrategy: the last row whose UUID equals
                // its parentUUID becomes the parent, and with no such row the group yields null.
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

        parent.setComboDishList(children);

        return parent;
    }
}
