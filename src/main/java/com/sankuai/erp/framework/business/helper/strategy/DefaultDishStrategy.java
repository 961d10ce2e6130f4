/*
 * Converts plain single dishes between the Dish bean and the persisted OrderDishTO. It is also the
 * base class that the side-dish and both combo strategies extend and call through super. Going
 * out, toOrderDish fills a pooled OrderDishTO; coming in, toDish rebuilds a Dish and then looks
 * its category up in the config center. Weighed dishes store their quantity differently from other
 * dishes, as traced below. The class holds no fields, so reset does nothing and expandChildren
 * yields no children.
 */
package com.sankuai.erp.framework.business.helper.strategy;

import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.configcenter.DishConfigService;
import com.sankuai.erp.component.configcenter.dish.DishSpu;
import com.sankuai.erp.framework.business.bean.Dish;
import com.sankuai.erp.framework.business.bean.DishTOProxy;
import com.sankuai.erp.framework.enums.DishOrderTypeEnum;
import com.sankuai.erp.framework.enums.DishStatusEnum;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.sjst.ls.to.order.OrderDishTO;
import com.sankuai.sjst.ls.to.order.pool.OrderPoolUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * 单点处理策略
 *
 */

public class DefaultDishStrategy implements DishStrategy
{

    /**
     * 默认实现。
     */
    @Override
    public OrderDishTO toOrderDish(Dish dish)
    {
        if (dish == null)
        {
            return null;
        }

        // The target is taken from OrderPoolUtils rather than constructed. The dish must have a
        // type, since getType() is dereferenced directly, whereas a null status is written as 0.
        OrderDishTO orderDish = OrderPoolUtils.acquireDishTo();
        orderDish.setDishNo(dish.getUUID());
        orderDish.setName(dish.getName());
        orderDish.setWeight(dish.isWeight());
        orderDish.setLaterServing(dish.isLaterFood());
        orderDish.setPrice(dish.getOriginalPrice());
        orderDish.setActualPrice(dish.getCurrentPrice());
        orderDish.setAttrs(dish.getAttrs());
        orderDish.setComment(dish.getComment());
        orderDish.setType(dish.getType().getType());
        orderDish.setStatus(dish.getStatus() == null ? 0 : dish.getStatus().getValue());
        // spuCount truncates the BigDecimal quantity, so 2.6 becomes 2.
        orderDish.setSpuCount(dish.getCount().intValue());
        orderDish.setParentDishNo(dish.getParentUUID());
        orderDish.setModifyTime(dish.getModifyTime());
        orderDish.setCreatedTime(dish.getCreatedTime());

        // Quantity split: a weighed dish that is not fixed-weight with count 1.25 is stored as
        // count 1 and weightCount 1.25. Any other dish with count 3 is stored as count 3 and
        // weightCount 1.0.
        if (dish.isWeight() && !dish.isFixedWeightDish())
        {       // 普通称重菜（时价与称斤菜）
            orderDish.setCount(1);
            orderDish.setWeightCount(dish.getCount().doubleValue());
        }
        else
        {
            // 非称重菜 + 固定称重菜
            orderDish.setCount(dish.getCount().intValue());
            orderDish.setWeightCount(1.0);
        }

        orderDish.setTemporary(dish.isTempDish());
        orderDish.setPrinterId(dish.getPrinterId());
        orderDish.setSpuId(dish.getSpuId());
        orderDish.setSpuName(dish.getName());
        orderDish.setSkuId(dish.getSkuId());
        orderDish.setGroupId(dish.getGroupId());
        orderDish.setCateId(dish.getCateId());
        orderDish.setSpecs(dish.getSpecs());

        orderDish.setMemberPrice(dish.getMemberPrice());
        orderDish.setMandatoryDish(dish.isMandatoryDish());

        return orderDish;
    }

    @Override
    public Dish toDish(DishTOProxy dp)
    {
        if (dp == null)
        {
            return null;
        }

        Dish dish = new Dish();
        dish.setUUID(dp.getDishNo());
        dish.setName(dp.getName());
        dish.setWeight(dp.getWeight());
        dish.setLaterFood(dp.getLaterServing());
        dish.setOriginalPrice(dp.getPrice());
        dish.setCurrentPrice(dp.getActualPrice());
        dish.setAttrs(dp.getAttrs());
        dish.setComment(dp.getComment());
        dish.setType(DishOrderTypeEnum.typeOf(dp.getType()));
        dish.setStatus(DishStatusEnum.typeOf(dp.getStatus()));
        dish.setParentUUID(dp.getParentDishNo());
        dish.setModifyTime(dp.getModifyTime());
        dish.setCreatedTime(dp.getCreatedTime());

        // Reverses the split in toOrderDish: weighed non-fixed dishes take their count from
        // weightCount, others from the integer count. Going through String.valueOf keeps a stored
        // 1.25 as the BigDecimal 1.25 instead of the binary expansion of the double.
        if (dish.isWeight() && !dish.isFixedWeightDish())
        {    // 普通称重菜（时价与称斤菜）
            dish.setCount(new BigDecimal(String.valueOf(dp.getWeightCount()))); // 不能使用bigdecimal(double),容易出现不准的问题
        }
        else
        {
            // 非称重菜 + 固定称重菜
            dish.setCount(new BigDecimal(dp.getCount()));
        }

        dish.setTempDish(dp.getTemporary());
        dish.setPrinterId(dp.getPrinterId());
        dish.setSpuId(dp.getSpuId());

        dish.setSkuId(dp.getSkuId());
        dish.setCateId(dp.getCateId());
        dish.setGroupId(dp.getGroupId());

        dish.setMemberPrice(dp.getMemberPrice());
        dish.setSpecs(dp.getSpecs());

        // 分类以配置中心为准，查不到时为0
        int catId = findCategoryId(dp.getSpuId());
        // Overwrites the cateId copied from the transfer object earlier, so the config-center
        // value always wins, including 0 when the lookup finds nothing.
        dish.setCateId(catId);

        dish.setMandatoryDish(dp.getMandatoryDish());

        return dish;
    }

    /**
     * Returns 0 when the dish config service is unavailable, the spu is unknown, or the spu has no
     * category; otherwise returns the category id of the spu.
     */
    private int findCategoryId(int spuId)
    {
        int categoryId = 0;
        DishConfigService dishConfigService = ConfigCenter.getDishConfigService();
        if (dishConfigService != null)
        {
            DishSpu spu = dishConfigService.getDishSpu(spuId);
            if (spu != null)
            {
                if (spu.getDishCategory() != null)
                {
                    categoryId = spu.getDishCategory().getCategoryId();
                }
            }
        }
        return categoryId;
    }

    /**
     * 将一组菜品数据 {@link DishTOProxy} 转化为 {@link Dish}。
     * <br/>
     * 单点只取第一个菜品数据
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

        // Entries after the first are ignored.
        return toDish(list.get(0));
    }

    @Override
    public List<OrderDishTO> expandChildren(Dish dish)
    {
        // 单点没有子菜
        return null;
    }

    @Override
    public void reset() {}
}
