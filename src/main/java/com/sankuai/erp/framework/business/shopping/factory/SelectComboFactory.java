/*
 * Builds a selectable combo from a caller-supplied map of combo specs to chosen quantities: a
 * parent dish built in combo mode plus one child per usable entry, priced at the sum of the
 * children. setSpuId and setSelections must both be called before create, which returns null on a
 * zero spuId, a null or empty selection map, an unknown SPU or a failed parent build. Children are
 * tagged as select combo and linked to the parent through its UUID.
 */
package com.sankuai.erp.framework.business.shopping.factory;

import com.sankuai.erp.component.configcenter.dish.ComboSpecs;
import com.sankuai.erp.component.configcenter.dish.DishSpu;
import com.sankuai.erp.framework.business.bean.Dish;
import com.sankuai.erp.framework.enums.DishOrderTypeEnum;
import com.sankuai.erp.framework.util.BoxUtils;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.platform.component.log.Logger2;

import java.text.MessageFormat;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 可选套餐
 */
public class SelectComboFactory extends DishFactory {

    private static final int DEFAULT_COUNT = 1;

    private int spuId = 0;
    private int count = 0;

    private Map<ComboSpecs, Integer> selections;

    public SelectComboFactory setSpuId(int spuId) {
        this.spuId = spuId;
        return this;
    }

    public SelectComboFactory setCount(int count) {
        this.count = count;
        return this;
    }

    public SelectComboFactory setSelections(Map<ComboSpecs, Integer> selections) {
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


        Dish dish = singleDish().setSpuId(spuId).setComboEnabled(true)
                .setCount(count <= 0 ? 1 : count)
                .create();
        if (dish == null) {
            return null;
        }

        List<Dish> comboDishList = new LinkedList<>();
        int price = 0;
        for (Map.Entry<ComboSpecs, Integer> entry : selections.entrySet()) {
            ComboSpecs comboSpecs = entry.getKey();
            // A null quantity counts as one; zero or negative quantities are logged with the SKU
            // id and skipped, so they never reach the sub-dish factory.
            int selectedCount = BoxUtils.unboxOrDefault(entry.getValue(), DEFAULT_COUNT);
            if (selectedCount <= 0) {
                Logger2.error(MessageFormat.format("DishComboSelectableFactory 可选套餐子菜{0}点了{1}个", comboSpecs.getSkuId(), selectedCount));
                continue;
            }
            Dish subDish = SingleDishFactory.singleDish()
                    .setSpuId(dish.getSpuId())
                    .setComboSpecs(comboSpecs)
                    .setComboSkuEnabled(true)
                    .setCount(selectedCount)
                    .create();

            // A spec the config center cannot resolve yields null and is dropped without logging.
            if (subDish == null) {
                continue;
            }

            subDish.setType(DishOrderTypeEnum.SELECT_COMBO);
            subDish.setParentUUID(dish.getUUID());
            comboDishList.add(subDish);

            price += subDish.getOriginalPrice() * subDish.getCountInt();
        }

        // The parent's own price is replaced by the summed child prices; e.g. specs priced 800
        // with quantity 1 and 200 with quantity 3 give 1400.
        dish.setMemberPrice(price);
        dish.setCurrentPrice(price);
        dish.setOriginalPrice(price);
        dish.setComboDishList(comboDishList);
        dish.setType(DishOrderTypeEnum.SELECT_COMBO);

        return dish;
    }
}
