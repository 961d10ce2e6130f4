/*
 * Default field-by-field mapping between the local Dish and the thrift order dish, read through
 * the DishTOProxy view. The combo and side-dish transfers extend it. It keeps no state, returns
 * null for null input, sends no extra child dishes and rebuilds a group from its first entry only.
 */
package com.sankuai.erp.framework.business.helper.thrift;

import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.configcenter.DishConfigService;
import com.sankuai.erp.component.configcenter.dish.DishSpu;
import com.sankuai.erp.framework.business.bean.Dish;
import com.sankuai.erp.framework.business.bean.DishTOProxy;
import com.sankuai.erp.framework.enums.DishOrderTypeEnum;
import com.sankuai.erp.framework.enums.DishStatusEnum;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.sjst.ls.to.order.OrderDishTOThrift;

import java.math.BigDecimal;
import java.util.List;

/**
 * dish 默认转换器
 */
public class DishTransferBase implements DishTransfer {

    @Override
    public void reset() {

    }

    @Override
    public OrderDishTOThrift toOrderDishThrift(Dish dish) {
        if (dish == null) {
            return null;
        }
        final OrderDishTOThrift dishTO = new OrderDishTOThrift();
        dishTO.setDishNo(dish.getUUID());
        dishTO.setName(dish.getName());
        dishTO.setWeight(dish.isWeight());
        dishTO.setLaterServing(dish.isLaterFood());
        dishTO.setPrice(dish.getOriginalPrice());
        dishTO.setActualPrice(dish.getCurrentPrice());
        dishTO.setAttrs(dish.getAttrs());
        dishTO.setComment(dish.getComment());
        // getType() must be non-null here, while a null status falls back to 0.
        dishTO.setType(dish.getType().getType());
        dishTO.setStatus(dish.getStatus() == null ? 0 : dish.getStatus().getValue());
        // The spu count and spu name default to the dish's own count and name; ComboDishBuilder
        // and ComboDishMerger overwrite them on children.
        dishTO.setSpuCount(dish.getCount().intValue());
        dishTO.setParentDishNo(dish.getParentUUID());
        dishTO.setModifyTime(dish.getModifyTime());
        dishTO.setCreatedTime(dish.getCreatedTime());
        // A floating-weight dish sends count 1 and the weight as weightCount, so 1.25 becomes
        // count 1 and weightCount 1.25.
        if (dish.isWeight() && !dish.isFixedWeightDish()) {//称重菜品&浮动重量
            dishTO.setCount(1);
            dishTO.setWeightCount(dish.getCount().doubleValue());
        } else {//非称重菜品||定重菜品
            // intValue truncates, so 2.7 becomes 2. weightCount 1 marks a dish that is not
            // weighed.
            dishTO.setCount(dish.getCount().intValue());
            dishTO.setWeightCount(1);
        }
        dishTO.setTemporary(dish.isTempDish());
        dishTO.setPrinterId(dish.getPrinterId());
        dishTO.setSpuName(dish.getName());
        dishTO.setSpuId(dish.getSpuId());
        dishTO.setSkuId(dish.getSkuId());
        dishTO.setGroupId(dish.getGroupId());
        dishTO.setCateId(dish.getCateId());
        dishTO.setSpecs(dish.getSpecs());
        dishTO.setMemberPrice(dish.getMemberPrice());
        return dishTO;
    }

    @Override
    public Dish toDish(DishTOProxy dishTO) {
        if (dishTO == null) {
            return null;
        }
        Dish dish = new Dish();
        dish.setUUID(dishTO.getDishNo());
        dish.setName(dishTO.getName());
        dish.setWeight(dishTO.getWeight());
        dish.setLaterFood(dishTO.getLaterServing());
        dish.setOriginalPrice(dishTO.getPrice());
        dish.setCurrentPrice(dishTO.getActualPrice());
        dish.setAttrs(dishTO.getAttrs());
        dish.setComment(dishTO.getComment());
        dish.setType(DishOrderTypeEnum.typeOf(dishTO.getType()));
        dish.setStatus(DishStatusEnum.typeOf(dishTO.getStatus()));
        dish.setParentUUID(dishTO.getParentDishNo());
        dish.setModifyTime(dishTO.getModifyTime());
        dish.setCreatedTime(dishTO.getCreatedTime());
        // The test reads the dish, so setWeight above must run before it.
        if (dish.isWeight() && !dish.isFixedWeightDish()) {//称重菜品&浮动重量
            // Going through String.valueOf keeps the decimal as printed: 1.1 stays 1.1, where new
            // BigDecimal(1.1) would carry the double's full binary expansion.
            dish.setCount(new BigDecimal(String.valueOf(dishTO.getWeightCount())));
        } else {//非称重菜品||定重菜品
            dish.setCount(new BigDecimal(dishTO.getCount()));
        }
        dish.setTempDish(dishTO.getTemporary());
        dish.setPrinterId(dishTO.getPrinterId());

        dish.setSpuId(dishTO.getSpuId());
        dish.setSkuId(dishTO.getSkuId());
        //菜品分类信息
        dish.setCateId(dishTO.getCateId());
        dish.setGroupId(dishTO.getGroupId());
        dish.setMemberPrice(dishTO.getMemberPrice());
        dish.setSpecs(dishTO.getSpecs());

        //根据 SPUID 去绑定分类id
        dish.setCateId(findCategoryId(dishTO.getSpuId()));
        return dish;
    }

    @Override
    public Dish toComboDish(List<DishTOProxy> orderDishTOList) {
        if (CollectionUtils.isEmpty(orderDishTOList)) {
            return null;
        }
        // Only the first entry is converted, and any others are ignored.
        return toDish(orderDishTOList.get(0));
    }

    @Override
    public List<OrderDishTOThrift> toOrderDishThrifts(Dish dish) {
        // Null means this transfer adds no child dishes after the main one.
        return null;
    }

    /**
     * Looks up the spu in the dish config centre. It returns 0 if the service, the spu or its
     * category is missing.
     */
    private int findCategoryId(int spu_id) {
        // 菜品配置中心
        final DishConfigService dishConfigService = ConfigCenter.getDishConfigService();
        if (dishConfigService != null) {
            final DishSpu dishSpu = dishConfigService.getDishSpu(spu_id);
            if (dishSpu != null && dishSpu.getDishCategory() != null) {
                return dishSpu.getDishCategory().getCategoryId();
            }
        }
        return 0;
    }
}
