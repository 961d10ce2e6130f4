/*
 * Builds a fixed combo: a parent dish plus one child for each fixed combo SKU configured on the
 * SPU, with the parent priced at the sum of its children. The parent comes from a
 * SingleDishFactory with only combo mode on, and each child from one with only combo-SKU mode on.
 * Children are re-typed as fixed combo and linked to the parent through its UUID. create returns
 * null when spuId is unset, the SPU is unknown or the parent cannot be built.
 */
package com.sankuai.erp.framework.business.shopping.factory;

import com.sankuai.erp.component.configcenter.dish.DishComboSku;
import com.sankuai.erp.component.configcenter.dish.DishSpu;
import com.sankuai.erp.framework.business.bean.Dish;
import com.sankuai.erp.framework.enums.DishOrderTypeEnum;
import com.sankuai.erp.framework.util.CollectionUtils;

import java.util.LinkedList;
import java.util.List;

public class FixedComboFactory extends DishFactory {

    private static final int DEFAULT_COUNT = 1;

    private int spuId = 0;
    private int count = 0;

    public FixedComboFactory setSpuId(int spuId) {
        this.spuId = spuId;
        return this;
    }

    public FixedComboFactory setCount(int count) {
        this.count = count;
        return this;
    }

    @Override
    public Dish create() {

        if (spuId == 0) {
            return null;
        }

        final DishSpu dishSpu = dishConfig().getDishSpu(spuId);

        if (dishSpu == null) {
            return null;
        }

        // A non-positive count falls back to the SPU default limit count, and the next call raises
        // a value that is still non-positive to 1; e.g. count 0 with default limit 0 gives a
        // parent count of 1.
        count = count <= 0 ? dishSpu.getDefaultLimitCount() : count;


        Dish dish = singleDish().setSpuId(spuId).setComboEnabled(true)
                .setCount(count <= 0 ? 1 : count)
                .create();
        if (dish == null) {
            return null;
        }

        final DishSpu theDishSpu = dishConfig().getDishSpu(spuId);

        if (theDishSpu == null) {
            return null;
        }

        final List<DishComboSku> fixedComboSkuList = theDishSpu.getFixedComboSkuList();
        int price = 0;
        List<Dish> comboDishList = new LinkedList<>();
        if (!CollectionUtils.isEmpty(fixedComboSkuList)) {
            for (DishComboSku dishComboSku : fixedComboSkuList) {
                Dish subDish = singleDish()
                        .setComboSkuEnabled(true)
                        .setSpuId(dish.getSpuId())
                        .setComboSpecs(dishComboSku.getComboSpecs())
                        .setCount(dishComboSku.getAmount())
                        .create();

                // A combo SKU that cannot be resolved is skipped, so it adds nothing to the price
                // or the child list.
                if (subDish == null){
                    continue;
                }

                subDish.setType(DishOrderTypeEnum.FIXED_COMBO);
                subDish.setParentUUID(dish.getUUID());
                comboDishList.add(subDish);

                // Each child's original price is its combo SKU's combo price, set in comboSkuDish,
                // multiplied by the child's count.
                price+=subDish.getOriginalPrice() * subDish.getCountInt();
            }
        }

        // Replaces the parent's own price from combo mode with the summed children; e.g. children
        // at 500 x1 and 300 x2 give 1100 for all three prices.
        dish.setMemberPrice(price);
        dish.setCurrentPrice(price);
        dish.setOriginalPrice(price);
        dish.setComboDishList(comboDishList);
        dish.setType(DishOrderTypeEnum.FIXED_COMBO);

        return dish;
    }
}
