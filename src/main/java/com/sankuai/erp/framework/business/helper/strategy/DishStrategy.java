package com.sankuai.erp.framework.business.helper.strategy;

import com.sankuai.erp.framework.business.bean.Dish;
import com.sankuai.erp.framework.business.bean.DishTOProxy;
import com.sankuai.sjst.ls.to.order.OrderDishTO;

import java.util.List;

/**
 * 菜品处理策略
 * <br/>
 * 实体转换的逻辑放在entity中；用来规整数据的操作则利用策略模式进行区分；
 *
 */

public interface DishStrategy
{

    /**
     * 将 dto 转换为 {@link Dish}
     *
     * @param dishProxy - 菜品数据 {@link OrderDishTO}  的 proxy
     * @return 菜品数据
     */
    Dish toDish(DishTOProxy dishProxy);

    /**
     * 将列表转换为 {@link Dish}
     * <br/>
     * 组合菜将产生嵌套对象
     *
     * @param list - 菜品数据列表
     * @return 聚合后的结果
     */
    Dish toDishFromList(List<DishTOProxy> list);

    /**
     * 将 {@link Dish} 转换为 {@link OrderDishTO}
     * <br/>
     * 返回的结果可能为null，说明结果不应该持久化下去，例如固定套餐的母菜
     *
     * @param dish - 要处理的菜品
     * @return 处理结果
     */
    OrderDishTO toOrderDish(Dish dish);

    /**
     * 重置策略状态。
     * <br/>
     * 策略实例是共享的，{@link #toOrderDish(Dish)} 会保存母菜供 {@link #expandChildren(Dish)} 使用，
     * 每次使用前需重置，防止沿用上一个菜品的母菜。
     */
    void reset();

    /**
     * 对于组合菜，如自由组合和固定组合，需要衍生出被组合的子项作为菜品列表项，子项的部分数据取自母菜
     *
     * @param dish - 母菜
     * @return 加工后的子菜，一般是 {@link OrderDishTO}, 持久化后使用
     */
    List<OrderDishTO> expandChildren(Dish dish);

}
