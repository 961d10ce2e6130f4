/*
 * Turns config-center dish data into one Dish in one of four modes chosen by boolean flags: a
 * plain SPU/SKU item, a side dish looked up by SKU, a combo parent, or a combo child described by
 * ComboSpecs. create tries the modes in a fixed order and returns the first non-null result, so
 * when several flags are on an earlier mode wins and later ones run only if it fails. Every mode
 * starts from newDish for shared defaults and then fills count, prices, ids, group, category and
 * specs. create rewrites the count field, so a reused builder keeps the resolved count.
 */
package com.sankuai.erp.framework.business.shopping.factory;

import com.sankuai.erp.android.tools.TimeTools;
import com.sankuai.erp.component.configcenter.dish.ComboSpecs;
import com.sankuai.erp.component.configcenter.dish.DishComboSku;
import com.sankuai.erp.component.configcenter.dish.DishSku;
import com.sankuai.erp.component.configcenter.dish.DishSpu;
import com.sankuai.erp.framework.business.bean.Dish;
import com.sankuai.erp.framework.enums.DishOrderTypeEnum;
import com.sankuai.erp.framework.enums.DishSpuTypeEnum;
import com.sankuai.erp.framework.enums.DishStatusEnum;
import com.sankuai.erp.framework.service.stock.Stock;
import com.sankuai.erp.framework.util.UuidUtils;
import com.sankuai.erp.platform.util.CollectionUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.math.BigDecimal;

/**
 * 单品 解析
 */
public class SingleDishFactory extends DishFactory {

    private int spuId = 0;
    private int skuId = 0;
    private ComboSpecs comboSpecs;
    /**
     * Requested quantity; zero or less asks each mode for its own default, and the chosen value is
     * written back here.
     */
    private int count = 0;

    /**
     * All four flags start off, so create returns null unless at least one is set.
     */
    private boolean spuEnabled = false;
    private boolean comboEnabled = false;
    private boolean comboSkuEnabled = false;
    private boolean sideDishEnabled = false;

    public SingleDishFactory setSpuId(int spuId) {
        this.spuId = spuId;
        return this;
    }

    public SingleDishFactory setSkuId(int skuId) {
        this.skuId = skuId;
        return this;
    }

    public SingleDishFactory setComboSpecs(ComboSpecs comboSpecs) {
        this.comboSpecs = comboSpecs;
        return this;
    }

    public SingleDishFactory setCount(final int count) {
        this.count = count;
        return this;
    }

    public SingleDishFactory setSpuEnabled(final boolean spuEnabled) {
        this.spuEnabled = spuEnabled;
        return this;
    }

    public SingleDishFactory setSideDishEnabled(final boolean sideDishEnabled) {
        this.sideDishEnabled = sideDishEnabled;
        return this;
    }

    public SingleDishFactory setComboEnabled(final boolean comboEnabled) {
        this.comboEnabled = comboEnabled;
        return this;
    }

    public SingleDishFactory setComboSkuEnabled(final boolean comboSkuEnabled) {
        this.comboSkuEnabled = comboSkuEnabled;
        return this;
    }

    @Override
    public @Nullable
    Dish create() {
        // 依次尝试 spu、加料、套餐、套餐子菜
        Dish dish = spuDish();
        if (dish == null) {
            dish = sideDish();
        }

        if (dish == null) {
            dish = comboDish();
        }

        if (dish == null) {
            dish = comboSkuDish();
        }

        return dish;
    }

    /**
     * Needs spuEnabled and a known SPU; the SKU is the one named by skuId when the SPU has it,
     * otherwise one chosen by pickSku, and null comes back if neither exists.
     */
    private Dish spuDish() {

        if (!spuEnabled) {
            return null;
        }

        if (spuId == 0) {
            return null;
        }

        final DishSpu dishSpu = dishConfig().getDishSpu(spuId);

        if (dishSpu == null) {
            return null;
        }

        Dish dish = newDish(dishSpu);

        // Weighed items with a zero default limit get 1; any other case takes the default limit as
        // it is, e.g. a non-weighed SPU with default limit 2 gets count 2.
        if (count <= 0) {
            if (dishSpu.isWeight() && dishSpu.getDefaultLimitCount() == 0) {
                count = 1;
            } else {
                count = dishSpu.getDefaultLimitCount();
            }
        }

        dish.setCount(new BigDecimal(count));

        DishSku dishSku = dishSpu.getDishSku(skuId);
        if (skuId == 0 || dishSku == null) {
            dishSku = pickSku(dishSpu);
        }
        if (dishSku == null) {
            return null;
        }

        dish.setCurrentPrice(dishSku.getPrice());
        dish.setOriginalPrice(dishSku.getPrice());

        dish.setSpuId(dishSpu.getSpuId());
        dish.setSkuId(dishSku.getSkuId());

        // Group is -1 in the SPU, side and combo modes; only combo children take a group id from
        // their combo SKU.
        dish.setGroupId(-1);

        dish.setCateId(dishSpu.getDishCategory() == null ? 0 : dishSpu.getDishCategory().getCategoryId());

        dish.setMemberPrice(dishSku.getMemberPrice());

        dish.setSpecs(dishSku.getSpecs());

        return dish;
    }

    /**
     * Needs sideDishEnabled and a skuId the config center knows as a side dish SKU; the SPU comes
     * from that SKU, not from spuId.
     */
    private Dish sideDish() {

        if (!sideDishEnabled) {
            return null;
        }

        if (skuId == 0) {
            return null;
        }

        final DishSku sideDishSku = dishConfig().getSideDishSku(skuId);

        if (sideDishSku == null) {
            return null;
        }

        final DishSpu dishSpu = sideDishSku.getDishSpu();

        if (dishSpu == null) {
            return null;
        }

        Dish dish = newDish(dishSpu);

        count = count <= 0 ? dishSpu.getDefaultLimitCount() : count;

        dish.setCount(new BigDecimal(count));

        dish.setCurrentPrice(sideDishSku.getPrice());
        dish.setOriginalPrice(sideDishSku.getPrice());

        dish.setSpuId(dishSpu.getSpuId());
        dish.setSkuId(sideDishSku.getSkuId());

        dish.setGroupId(-1);

        dish.setCateId(dishSpu.getDishCategory() == null ? 0 : dishSpu.getDishCategory().getCategoryId());

        dish.setMemberPrice(sideDishSku.getMemberPrice());

        dish.setSpecs(sideDishSku.getSpecs());

        return dish;
    }

    /**
     * Builds a combo parent with SKU 0, empty specs and member price 0; the combo factories then
     * replace the prices and attach children.
     */
    private Dish comboDish() {

        if (!comboEnabled) {
            return null;
        }

        if (spuId == 0) {
            return null;
        }

        final DishSpu dishSpu = dishConfig().getDishSpu(spuId);

        if (dishSpu == null) {
            return null;
        }

        Dish dish = newDish(dishSpu);

        count = count <= 0 ? dishSpu.getDefaultLimitCount() : count;

        dish.setCount(new BigDecimal(count));

        // Only a total combo carries a price of its own here, its configured combo price; other
        // combo types start at 0 and are priced from their children.
        dish.setCurrentPrice(dishSpu.getType() == DishSpuTypeEnum.TOTAL_COMBO ? dishSpu.getComboPrice() : 0);

        dish.setOriginalPrice(dishSpu.getType() == DishSpuTypeEnum.TOTAL_COMBO ? dishSpu.getComboPrice() : 0);

        dish.setSpuId(dishSpu.getSpuId());
        dish.setSkuId(0);

        dish.setGroupId(-1);

        dish.setCateId(dishSpu.getDishCategory() == null ? 0 : dishSpu.getDishCategory().getCategoryId());

        dish.setMemberPrice(0);

        dish.setSpecs("");

        return dish;
    }


    /**
     * Needs comboSkuEnabled, the combo's spuId and comboSpecs; name, type, ids and specs come from
     * the SKU's own parent SPU, while the category comes from the combo SPU.
     */
    private Dish comboSkuDish() {

        if (!comboSkuEnabled) {
            return null;
        }

        if (spuId == 0) {
            return null;
        }

        if (comboSpecs == null) {
            return null;
        }

        final DishSpu dishSpu = dishConfig().getDishSpu(spuId);

        if (dishSpu == null) {
            return null;
        }

        final DishComboSku dishComboSku = dishConfig().getComboDishSku(comboSpecs);

        if (dishComboSku == null) {
            return null;
        }

        final DishSku dishSku = dishComboSku.getDishSku();

        final DishSpu dishSkuParentSpu = dishSku.getDishSpu();

        if (dishSkuParentSpu == null) {
            return null;
        }

        Dish dish = newDish(dishSkuParentSpu);

        count = count <= 0 ? 1 : count;

        dish.setCount(new BigDecimal(count));

        int current = 0;
        // Fixed and select combos charge the SKU's combo price and a total combo only its price
        // delta; any other SPU type leaves the price at 0.
        switch (dishSpu.getType()){
            case FIX_COMBO:
            case SELECT_COMBO:
                current = dishComboSku.getComboPrice();
                break;
            case TOTAL_COMBO:
                current = dishComboSku.getComboPriceDelta();
                break;

        }

        dish.setCurrentPrice(current);
        dish.setOriginalPrice(current);

        dish.setSpuId(dishSkuParentSpu.getSpuId());
        dish.setSkuId(dishSku.getSkuId());

        dish.setGroupId(dishComboSku.getGroupId());

        dish.setCateId(dishSpu.getDishCategory() == null ? 0 : dishSpu.getDishCategory().getCategoryId());

        dish.setMemberPrice(dish.getOriginalPrice());

        dish.setSpecs(dishSku.getSpecs());

        return dish;
    }

    /**
     * Shared defaults for each config-backed mode: a new UUID that is also the parentUUID, so a
     * dish starts as its own parent, empty text fields, no side or combo lists, storage status,
     * and created and modified times from a single clock read.
     */
    private Dish newDish(@NotNull final DishSpu spu) {
        Dish dish = new Dish();

        dish.setUUID(UuidUtils.generate());

        dish.setName(spu.getName());

        dish.setAttrs("");

        dish.setComment("");

        dish.setLaterFood(false);

        dish.setWeight(spu.isWeight());

        dish.setType(DishOrderTypeEnum.transfer(spu.getType()));

        dish.setStatus(DishStatusEnum.STORAGE);

        dish.setParentUUID(dish.getUUID());

        dish.setSideDishList(null);

        dish.setComboDishList(null);

        dish.setTempDish(false);

        dish.setPrinterId("");

        final long now = TimeTools.getTime();

        dish.setCreatedTime(now);

        dish.setModifyTime(now);
        return dish;
    }

    /**
     * pick sku
     */
    private DishSku pickSku(final DishSpu spu) {

        if (CollectionUtils.isEmpty(spu.getDishSkuList())) {
            return null;
        }

        for (DishSku dishSku : spu.getDishSkuList()) {
            BigDecimal stock = Stock.getStockManagerService().getDishSpecStock(dishSku.getSkuId());
            // The threshold is the SPU default limit, or 1 if that is non-positive; e.g. with a
            // limit of 2 and SKU stocks of 1 then 3, the second SKU is picked.
            int limitCount = spu.getDefaultLimitCount() <= 0 ? 1 : spu.getDefaultLimitCount();
            if (stock.compareTo(new BigDecimal(limitCount)) >= 0) {
                return dishSku;
            }
        }
        // When no SKU has enough stock, the SPU's default SKU is returned.
        return spu.getDefaultDishSku();
    }
}
