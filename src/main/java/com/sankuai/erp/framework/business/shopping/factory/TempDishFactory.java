/*
 * Builds a blank temporary dish not backed by config: no SPU or SKU ids, an empty name, count 1,
 * all three prices 0, normal type, storage status, the temp flag set and a fixed specs label. It
 * needs no setters and returns a new Dish with a fresh UUID, which is also its own parentUUID, on
 * each call.
 */
package com.sankuai.erp.framework.business.shopping.factory;

import com.sankuai.erp.android.tools.TimeTools;
import com.sankuai.erp.framework.business.bean.Dish;
import com.sankuai.erp.framework.enums.DishOrderTypeEnum;
import com.sankuai.erp.framework.enums.DishStatusEnum;
import com.sankuai.erp.framework.util.UuidUtils;

import org.jetbrains.annotations.Nullable;

import java.math.BigDecimal;

/**
 * temp 菜
 */
public class TempDishFactory extends DishFactory {

    @Override
    public @Nullable
    Dish create() {
        Dish dish = new Dish();

        dish.setUUID(UuidUtils.generate());

        dish.setName("");

        dish.setCount(BigDecimal.ONE);

        dish.setCurrentPrice(0);

        dish.setOriginalPrice(0);

        dish.setMemberPrice(0);

        dish.setAttrs("");

        dish.setComment("");

        dish.setWeight(false);

        dish.setLaterFood(false);

        final long now = TimeTools.getTime();

        dish.setCreatedTime(now);

        dish.setModifyTime(now);

        dish.setType(DishOrderTypeEnum.NORMAL);

        dish.setStatus(DishStatusEnum.STORAGE);

        dish.setParentUUID(dish.getUUID());

        dish.setSideDishList(null);

        dish.setComboDishList(null);

        dish.setSpuId(0);

        dish.setSkuId(0);

        dish.setTempDish(true);

        dish.setPrinterId("");

        dish.setSpecs("份");

        return dish;
    }
}
