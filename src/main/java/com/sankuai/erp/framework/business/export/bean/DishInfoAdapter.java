/*
 * Presents a Dish as a read-only DishInfo, mostly by forwarding each getter to the wrapped Dish. A
 * few methods do work of their own: the subtotal is computed here from count and current price,
 * and child lists are rebuilt on each call by wrapping every child Dish in a new adapter. Placed
 * status is also worked out here from the dish status. Because nothing is cached, each call
 * reflects the Dish's state at that moment.
 */
package com.sankuai.erp.framework.business.export.bean;

import com.sankuai.erp.framework.business.bean.Dish;
import com.sankuai.erp.framework.enums.DishOrderTypeEnum;
import com.sankuai.erp.framework.enums.DishStatusEnum;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.MoneyUtils;

import java.math.BigDecimal;
import java.util.LinkedList;
import java.util.List;

/**
 * DishInfo的适配器，数据来自{@link Dish}
 */
public class DishInfoAdapter implements DishInfo {
    private Dish dish;

    /**
     * Every method dereferences dish, so a null passed here surfaces only as a
     * NullPointerException on the first getter call.
     */
    public DishInfoAdapter(@org.jetbrains.annotations.NotNull Dish dish) {
        this.dish = dish;
    }

    @Override
    public String getUuid() {
        return dish.getUUID();
    }

    @Override
    public String getName() {
        return dish.getName();
    }

    @Override
    public int getSpuId() {
        return dish.getSpuId();
    }

    @Override
    public int getSkuId() {
        return dish.getSkuId();
    }

    @Override
    public BigDecimal getCount() {
        return dish.getCount();
    }

    @Override
    public int getCountInt() {
        return dish.getCountInt();
    }

    @Override
    public int getCurrentPrice() {
        return dish.getCurrentPrice();
    }

    @Override
    public int getOriginalPrice() {
        return dish.getOriginalPrice();
    }

    @Override
    public int getSubtotalPrice() {
        // Computed rather than read from the Dish: count times getCurrentPrice(), converted to int
        // by MoneyUtils, so a count of 1.5 at a price of 1000 gives 1500.
        return MoneyUtils.multiplyToInt(dish.getCount(), getCurrentPrice());
    }

    @Override
    public int getMemberPrice() {
        return dish.getMemberPrice();
    }

    @Override
    public String getAttrs() {
        return dish.getAttrs();
    }

    @Override
    public String getComment() {
        return dish.getComment();
    }

    @Override
    public boolean isLaterFood() {
        return dish.isLaterFood();
    }

    @Override
    public boolean isWeight() {
        return dish.isWeight();
    }

    @Override
    public long getCreatedTime() {
        return dish.getCreatedTime();
    }

    @Override
    public long getModifyTime() {
        return dish.getModifyTime();
    }

    @Override
    public DishOrderTypeEnum getType() {
        return dish.getType();
    }

    @Override
    public DishStatusEnum getStatus() {
        return dish.getStatus();
    }

    @Override
    public String getParentUuid() {
        return dish.getParentUUID();
    }

    @Override
    public List<DishInfo> getSideDishList() {
        // An absent or empty side-dish list yields null, not an empty list, so callers must
        // null-check; getNormalSideDishList behaves differently here.
        if (CollectionUtils.isEmpty(dish.getSideDishList())) {
            return null;
        }

        // A fresh list is built on each call, so callers can modify it without touching the Dish's
        // own list, though the adapters wrap the same child Dish objects.
        List<DishInfo> dishInfoList = new LinkedList<>();
        for (Dish tmpDish : dish.getSideDishList()) {
            dishInfoList.add(new DishInfoAdapter(tmpDish));
        }
        return dishInfoList;
    }

    @Override
    public List<DishInfo> getNormalSideDishList() {
        List<DishInfo> dishInfoList = new LinkedList<>();
        if (com.sankuai.erp.platform.util.CollectionUtils.isEmpty(dish.getSideDishList())) {
            // Returns an empty list rather than null, so callers can iterate the result directly.
            return dishInfoList;
        }
        for (Dish tmpDish : dish.getSideDishList()) {
            // Only PLACE and STORAGE children pass; any other status is dropped, and the remaining
            // children keep their original order.
            if (tmpDish.getStatus() == DishStatusEnum.PLACE || tmpDish.getStatus() == DishStatusEnum.STORAGE) {
                dishInfoList.add(new DishInfoAdapter(tmpDish));
            }
        }
        return dishInfoList;
    }

    @Override
    public List<DishInfo> getComboDishList() {
        // Same null-on-empty rule as getSideDishList.
        if (CollectionUtils.isEmpty(dish.getComboDishList())) {
            return null;
        }

        List<DishInfo> dishInfoList = new LinkedList<>();
        for (Dish tmpDish : dish.getComboDishList()) {
            dishInfoList.add(new DishInfoAdapter(tmpDish));
        }
        return dishInfoList;
    }

    @Override
    public int getCateId() {
        return dish.getCateId();
    }

    @Override
    public int getGroupId() {
        return dish.getGroupId();
    }

    @Override
    public boolean isTempDish() {
        return dish.isTempDish();
    }

    @Override
    public String getSpecs() {
        return dish.getSpecs();
    }

    @Override
    public String getPrinterId() {
        return dish.getPrinterId();
    }

    @Override
    public boolean isComboDish() {
        return dish.isComboDish();
    }

    @Override
    public boolean isInnerDish() {
        return dish.isInnerDish();
    }

    @Override
    public boolean isFixedWeightDish() {
        return dish.isFixedWeightDish();
    }

    @Override
    public boolean isPlaced() {
        // True only for PLACE; a STORAGE dish counts as normal in getNormalSideDishList but is not
        // placed here.
        return dish.getStatus() == DishStatusEnum.PLACE;
    }
}
