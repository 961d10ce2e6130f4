/*
 * Converts between order-dish transfer objects and the in-memory map of Dish objects, and turns
 * dishes into nested campaign parameters. toOrderDishTOs and toDishMap hand the per-dish mapping
 * to DishStrategyRouter; toDishMap first wraps each transfer object in a DishNormalTOProxy and
 * afterwards keys the router's dishes by UUID. toCampaignParam walks a dish recursively, building
 * combo children and side dishes into the same parameter tree. Null or empty input makes the
 * public conversion methods return null rather than an empty collection.
 */
package com.sankuai.erp.framework.business.helper;

import com.sankuai.erp.framework.business.bean.Dish;
import com.sankuai.erp.framework.business.bean.DishNormalTOProxy;
import com.sankuai.erp.framework.business.bean.DishTOProxy;
import com.sankuai.erp.framework.business.campaign.param.DishCampaignParam;
import com.sankuai.erp.framework.business.helper.strategy.DishStrategyRouter;
import com.sankuai.erp.framework.enums.CampaignStatusEnum;
import com.sankuai.erp.framework.enums.DishOrderTypeEnum;
import com.sankuai.erp.framework.enums.DishStatusEnum;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.sjst.ls.to.order.OrderDishTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 菜品转换适配类
 *
 */
public class DishConverter {

    private static final String dishTransferTag = "DishTransfer";

    /**
     * Throws even when the constructor is reached through reflection, so the class stays a pure
     * holder of static methods.
     */
    private DishConverter() {
        throw new UnsupportedOperationException();
    }

    @org.jetbrains.annotations.Nullable
    public static List<OrderDishTO> toOrderDishTOs(final Map<String, Dish> dishMap) {
        // A null or empty map yields null, not an empty list, so callers must check the result as
        // the Nullable annotation warns.
        if (CollectionUtils.isEmpty(dishMap)) {
            return null;
        }
        return (DishStrategyRouter.toOrderDishes(dishMap.values()));
    }

    @org.jetbrains.annotations.Nullable
    public static Map<String, Dish> toDishMap(final List<OrderDishTO> orderDishes) {
        if (CollectionUtils.isEmpty(orderDishes)) {
            return null;
        }
        List<DishTOProxy> dishToProxys = new LinkedList<>();
        // Null entries in the list are skipped; every other entry is wrapped as a
        // DishNormalTOProxy so the router receives one proxy type.
        for (OrderDishTO orderDishTO : orderDishes) {
            if (orderDishTO == null) {
                continue;
            }
            dishToProxys.add(new DishNormalTOProxy(orderDishTO));
        }
        List<Dish> dishes = DishStrategyRouter.toDishes(dishToProxys);
        // The router may drop every input, in which case null is returned rather than an empty
        // map.
        if (CollectionUtils.isEmpty(dishes)) {
            return null;
        }
        final Map<String, Dish> dishMap = new HashMap<String, Dish>();
        for (Dish dish : dishes) {
            // Dishes are keyed by UUID; two dishes with the same UUID leave only the later one, so
            // the map can hold fewer entries than the list.
            dishMap.put(dish.getUUID(), dish);
        }
        return dishMap;
    }

    public static List<DishCampaignParam> toCampaignParams(final List<Dish> dishes) {
        if (CollectionUtils.isEmpty(dishes)) {
            return null;
        }
        List<DishCampaignParam> params = new LinkedList<>();
        // A null element in the list produces a null entry in the result, because toCampaignParam
        // returns null for a null dish.
        for (Dish dish : dishes) {
            params.add(toCampaignParam(dish));
        }
        return params;
    }

    public static DishCampaignParam toCampaignParam(final Dish dish) {
        if (dish == null) {
            return null;
        }
        List<DishCampaignParam> comboDishList = null;
        // For a TOTAL_COMBO dish the first comboDishes entry is a flat copy of the dish itself,
        // followed by one entry per child; a total combo with two children therefore gives a list
        // of three.
        if (dish.getType() == DishOrderTypeEnum.TOTAL_COMBO) {
            comboDishList = new ArrayList<>(5);
            comboDishList.add(toTotalComboParam(dish));
        }
        if (!CollectionUtils.isEmpty(dish.getComboDishList())) {
            if (comboDishList == null) {
                comboDishList = new ArrayList<>(5);
            }
            // Children recurse without a status check, unlike side dishes below.
            for (Dish comboDish : dish.getComboDishList()) {
                DishCampaignParam param = toCampaignParam(comboDish);
                if (param != null) {
                    comboDishList.add(param);
                }
            }
        }
        List<DishCampaignParam> sideDishList = null;
        if (!CollectionUtils.isEmpty(dish.getSideDishList())) {
            sideDishList = new ArrayList<>(5);
            for (Dish sideDish : dish.getSideDishList()) {
                // Side dishes in RETREAT status are left out of the campaign parameters.
                if (sideDish.getStatus() == DishStatusEnum.RETREAT) {
                    continue;
                }
                DishCampaignParam param = toCampaignParam(sideDish);
                if (param != null) {
                    sideDishList.add(param);
                }
            }
        }
        // A null count becomes 0 and other counts go through intValue, so a fractional count such
        // as 1.5 becomes 1; only STORAGE maps to the STORAGE campaign status and every other dish
        // status maps to PLACE.
        return DishCampaignParam.builder().dishNo(dish.getUUID()).skuId(dish.getSkuId())
                .count(dish.getCount() == null ? 0 : dish.getCount().intValue())
                .originalPrice(dish.getOriginalPrice())
                .currentPrice(dish.getCurrentPrice())
                .cateId(dish.getCateId())
                .weight(dish.isWeight())
                .combo(dish.isComboDish())
                .status((dish.getStatus() == DishStatusEnum.STORAGE
                        ? CampaignStatusEnum.STORAGE : CampaignStatusEnum.PLACE).getStatus())
                .comboDishes(comboDishList)
                .sideDishes(sideDishList)
                .build();
    }

    /**
     * Builds the self-entry used for a total combo: same fields as toCampaignParam except cateId,
     * and both child lists null so the entry does not recurse back into the combo.
     */
    private static DishCampaignParam toTotalComboParam(Dish dish) {
        if (dish == null) {
            return null;
        }
        return DishCampaignParam.builder().dishNo(dish.getUUID()).skuId(dish.getSkuId())
                .count(dish.getCount() == null ? 0 : dish.getCount().intValue())
                .originalPrice(dish.getOriginalPrice())
                .currentPrice(dish.getCurrentPrice())
                .weight(dish.isWeight())
                .combo(dish.isComboDish())
                .status((dish.getStatus() == DishStatusEnum.STORAGE
                        ? CampaignStatusEnum.STORAGE : CampaignStatusEnum.PLACE).getStatus())
                .comboDishes((List<DishCampaignParam>) null)
                .sideDishes(null)
                .build();
    }
}
