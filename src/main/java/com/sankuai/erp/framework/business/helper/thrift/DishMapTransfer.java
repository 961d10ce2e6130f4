/*
 * Converts a dish map keyed by UUID to and from a thrift order-dish list. It hands the per-dish
 * work to DishThriftConverter going out and to DishStrategyRouter coming back. Both directions
 * return null for empty input.
 */
package com.sankuai.erp.framework.business.helper.thrift;

import com.sankuai.erp.framework.business.bean.Dish;
import com.sankuai.erp.framework.business.bean.DishTOProxy;
import com.sankuai.erp.framework.business.helper.strategy.DishStrategyRouter;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.sjst.ls.to.order.OrderDishTOThrift;

import org.jetbrains.annotations.Nullable;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 本地挂单信息 thrift对象 转换
 */
public class DishMapTransfer {

	private DishMapTransfer() {
		throw new UnsupportedOperationException();
	}

	@Nullable
	public static List<OrderDishTOThrift> toOrderDishThrifts(Map<String, Dish> dishMap) {
		if (CollectionUtils.isEmpty(dishMap)) {
			return null;
		}
		// Only the values are passed on, in the map's own iteration order.
		return DishThriftConverter.toDishThriftList(dishMap.values());
	}

	@Nullable
	public static Map<String, Dish> toDishMap(List<OrderDishTOThrift> orderDishTOList) {
		if (CollectionUtils.isEmpty(orderDishTOList)) {
			return null;
		}
		List<DishTOProxy> orderDishTOS = new LinkedList<>();
		for (OrderDishTOThrift orderDish : orderDishTOList) {
			if (orderDish != null) {
                // Null thrift entries are skipped, so every proxy wraps a non-null object.
                orderDishTOS.add(new OrderDishProxy(orderDish));
            }
		}
		final List<Dish> dishList = DishStrategyRouter.toDishes(orderDishTOS);
		if (CollectionUtils.isEmpty(dishList)) {
			return null;
		}
		Map<String, Dish> dishMap = new HashMap<>();
		for (Dish dish : dishList) {
			// Dishes sharing a UUID collapse to one key, and the later dish in the list wins.
			dishMap.put(dish.getUUID(), dish);
		}
		return dishMap;
	}
}
