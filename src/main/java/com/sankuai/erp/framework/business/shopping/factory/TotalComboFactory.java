/*
 * Builds a total combo whose price is the combo's configured base price plus the price deltas of
 * the chosen children. The parent comes from combo mode, which already carries the base price for
 * this SPU type, and each selected ComboSpecs entry becomes a child built in combo-SKU mode.
 * create returns null on a zero spuId, empty selections, an unknown SPU or a failed parent build.
 */
package com.sankuai.erp.framework.business.shopping.factory;

import com.sankuai.erp.component.configcenter.dish.ComboSpecs;
import com.sankuai.erp.component.configcenter.dish.DishSpu;
import com.sankuai.erp.framework.business.bean.Dish;
import com.sankuai.erp.framework.enums.DishOrderTypeEnum;
import com.sankuai.erp.framework.util.BoxUtils;
import com.sankuai.erp.framework.util.CollectionUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TotalComboFactory extends DishFactory {

    private static final int DEFAULT_COUNT = 1;

    private int spuId = 0;
    private int count = 0;

    private Map<ComboSpecs, Integer> selections;

    public TotalComboFactory setSpuId(int spuId) {
        this.spuId = spuId;
        return this;
    }

    public TotalComboFactory setCount(int count) {
        this.count = count;
        return this;
    }

    public TotalComboFactory setSelections(Map<ComboSpecs, Integer> selections) {
        this.selections = selections;
        return this;
    }

    @Override
    public Dish create() {

        if (spuId == 0) {
            return null;
        }

        if (CollectionUtils.isEmpty(selections)) {
            return null;
        }

        final DishSpu dishSpu = dishConfig().getDishSpu(spuId);

        if (dishSpu == null) {
            return null;
        }

        // Count falls back to the SPU default limit count, then to 1 in the next call if it is
        // still non-positive.
        count = count <= 0 ? dishSpu.getDefaultLimitCount() : count;


        Dish dish = singleDish().setSpuId(spuId)
                .setComboEnabled(true)
                .setCount(count <= 0 ? 1 : count)
                .create();
        if (dish == null) {
            return null;
        }

        List<Dish> comboDishList = new LinkedList<>();
        int price = 0;
        for (Map.Entry<ComboSpecs, Integer> entry : selections.entrySet()) {
            ComboSpecs comboSpecs = entry.getKey();
            // A null quantity is treated as 0 and skipped; only exactly 0 is skipped, so a
            // negative quantity reaches comboSkuDish, which turns it into 1.
            int selectedCount = BoxUtils.unboxOrDefault(entry.getValue(), 0);
            if (selectedCount == 0) {
                continue;
            }
            Dish subDish = singleDish()
                    .setComboSpecs(comboSpecs)
                    .setSpuId(dish.getSpuId())
                    .setComboSkuEnabled(true)
                    .setCount(selectedCount)
                    .create();

            if (subDish == null) {
                continue;
            }

            subDish.setType(DishOrderTypeEnum.TOTAL_COMBO);
            subDish.setParentUUID(dish.getUUID());
            comboDishList.add(subDish);

            // The child's delta times its count is added before its prices are zeroed, so the
            // charge lives only on the parent.
            price += subDish.getOriginalPrice() * subDish.getCountInt();

            subDish.setMemberPrice(0);
            subDish.setCurrentPrice(0);
            subDish.setOriginalPrice(0);
        }

        // E.g. a base price of 2000 and one child with delta 300 and quantity 2 give 2600 for all
        // three parent prices.
        price += dish.getOriginalPrice();
        dish.setMemberPrice(price);
        dish.setCurrentPrice(price);
        dish.setOriginalPrice(price);
        dish.setComboDishList(comboDishList);
        dish.setType(DishOrderTypeEnum.TOTAL_COMBO);

        return dish;
    }
}
