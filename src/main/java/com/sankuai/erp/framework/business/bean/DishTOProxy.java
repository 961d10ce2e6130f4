/*
 * Defines a getter-only view of an ordered dish that subclasses fill from a transfer object,
 * exposing raw fields as primitives and strings. Two checks are derived here from the abstract
 * getters: isComboDish reads getTypeEnum, and isInnerDish compares getDishNo with getParentDishNo,
 * matching the UUID and parentUUID checks in Dish.
 */
package com.sankuai.erp.framework.business.bean;

import com.sankuai.erp.framework.enums.DishOrderTypeEnum;
import com.sankuai.erp.framework.util.StringUtils2;

/**
 * @description: 菜品Proxy
 **/

public abstract class DishTOProxy {

    public abstract long getId();

    /**
     * 菜品所属的 ItemId
     */
    public abstract int getSpuId();

    /**
     * 服务端的 ItemId
     */
    public abstract int getSkuId();

    /**
     * 关联组ID
     */
    public abstract int getGroupId();

    public abstract String getDishNo();

    public abstract int getStatus();

    public abstract int getCount();

    public abstract double getWeightCount();

    public abstract boolean getWeight();

    public abstract int getSpuCount();

    public abstract String getSpuName();

    public abstract boolean getLaterServing();

    public abstract String getAttrs();

    public abstract String getComment();

    public abstract String getComboComment();

    public abstract boolean getTemporary();

    public abstract String getName();

    public abstract String getSpecs();

    /**
     * 菜品原价，单位（分）
     */
    public abstract int getPrice();

    /**
     * 菜品结算价，单位（分）
     */
    public abstract int getActualPrice();

    /**
     * 父菜品 NO，用来识别套餐或者要菜,与 DishNo 一样时，说明是主菜
     */
    public abstract String getParentDishNo();

    /**
     * 会员价
     */
    public abstract int getMemberPrice();

    /**
     * 打印机标识
     */
    public abstract String getPrinterId();

    /**
     * 记录创建时间
     */
    public abstract long getCreatedTime();

    /**
     * 记录修改时间
     */
    public abstract long getModifyTime();

    /**
     * 分类ID
     */
    public abstract int getCateId();

    /**
     * 菜品类型，比如是否是固定套餐
     */
    public abstract int getType();

    /**
     * Subclasses derive this from getType; isComboDish depends on it.
     */
    public abstract DishOrderTypeEnum getTypeEnum();

    /**
     * 是否是套餐
     */
    public boolean isComboDish() {
        // Only the three combo types count; any other value returned by getTypeEnum means a plain
        // dish.
        DishOrderTypeEnum typeEnum = getTypeEnum();
        return typeEnum == DishOrderTypeEnum.FIXED_COMBO
                || typeEnum == DishOrderTypeEnum.SELECT_COMBO
                || typeEnum == DishOrderTypeEnum.TOTAL_COMBO;
    }

    /**
     * 是否内部菜品(套餐子菜或者副菜)
     */
    public boolean isInnerDish() {
        // A main dish lists itself as its parent, so equal numbers mean a main dish and different
        // ones mean a combo child or side dish.
        return !StringUtils2.contentEquals(this.getDishNo(), this.getParentDishNo());
    }

    public abstract boolean getMandatoryDish();

}
