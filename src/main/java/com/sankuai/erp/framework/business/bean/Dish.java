/*
 * Holds one ordered dish for the business layer, with Lombok generating accessors for most fields
 * and explicit ones for temporary and mandatoryDish. A dish can carry nested sideDishList and
 * comboDishList entries of the same type, and its role is derived rather than stored: comparing
 * UUID with parentUUID tells a main dish from an inner one, and the type enum tells a combo.
 * getCountInt combines those checks with the weight flag to give an integer portion count.
 */
package com.sankuai.erp.framework.business.bean;

import android.support.annotation.Nullable;

import com.sankuai.erp.framework.enums.DishOrderTypeEnum;
import com.sankuai.erp.framework.enums.DishStatusEnum;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.StringUtils2;

import java.math.BigDecimal;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 简化版菜品 Dish
 *
 */
@Getter
@Setter
public class Dish {
    /**
     * 菜品唯一标示
     */
    private String UUID;

    /**
     * 名称
     */
    private String name;

    /**
     * 拓展样式，统一用字符串拼接
     */
    private String attrs = "";

    /**
     * 菜品份数
     */
    private BigDecimal count;

    /**
     * 菜品原价，单位（分）
     */
    private int originalPrice;
    /**
     * 菜品结算价，单位（分）
     */
    private int currentPrice;
    /**
     * 菜品会员价，单位（分）
     */
    private int memberPrice;

    /**
     * 备注
     */
    private String comment = "";
    /**
     * 是否称重菜品
     */
    private boolean weight;

    /**
     * 是否是后做
     */
    private boolean laterFood;

    /**
     * 修改时间
     */
    private long modifyTime;

    /**
     * 创建时间
     */
    private long createdTime;

    /**
     * 菜品类型，比如是否是固定套餐
     */
    private DishOrderTypeEnum type;

    /**
     * 菜品状态
     */
    private DishStatusEnum status;
    /**
     * 父菜品 UUID，用来识别套餐或者要菜,与 UUID 一样时，说明是主菜
     */
    private String parentUUID;
    /**
     * 副菜列表
     */
    private List<Dish> sideDishList;

    /**
     * 套餐子菜列表
     */
    private List<Dish> comboDishList;

    /**
     * 自定义菜
     */
    private boolean tempDish;

    /**
     * 打印机标示
     */
    private String printerId;

    /**
     * spu id
     */
    private int spuId;

    private int skuId;

    /**
     * Starts at -1, the same value DishNormalTOProxy returns when its transfer object has no group
     * id.
     */
    private int groupId = -1;

    private int cateId = 0;

    /**
     * 菜品规格
     */
    private String specs = "";

    /**
     * 是否是套餐
     *
     * @return 是否是套餐
     */
    public boolean isComboDish() {
        return this.type == DishOrderTypeEnum.FIXED_COMBO || this.type == DishOrderTypeEnum.SELECT_COMBO || this.type == DishOrderTypeEnum.TOTAL_COMBO;
    }

    /**
     * 是否内部菜品(套餐子菜或者副菜)
     *
     * @return 是否内部菜品
     */
    public boolean isInnerDish() {
        // A main dish has a parentUUID equal to its own UUID, so any other value, as for combo
        // children or side dishes, marks it inner.
        return !StringUtils2.contentEquals(this.UUID, this.parentUUID);
    }

    public boolean isSideInnerDish() {
        //这里套餐子菜也是innerDish，但是实际业务场景中又不是副菜
        return isInnerDish() && !isComboDish();
    }

    public boolean isFixedWeightDish() {
        //副菜、套餐子菜是实际售卖菜品数量
        return isInnerDish() && isWeight();
    }

    /**
     * 是否是退品菜品
     *
     * @return 是否是退菜
     */
    public boolean isRetreatDish() {
        return this.status == DishStatusEnum.RETREAT;
    }

    public boolean hasSideDish() {
        return !CollectionUtils.isEmpty(sideDishList);
    }

    public int getCountInt() {
        // A weighed main dish reports 1, since its count holds a weight. For example, weight true
        // with parentUUID equal to UUID returns 1, while a weighed inner dish or any unweighed
        // dish truncates count, so 2.5 becomes 2; count must be set on that second path.
        if (this.isWeight() && !isFixedWeightDish()) {
            return 1;
        } else {
            return count.intValue();
        }
    }

    /**
     * 获取第一个子菜的uuid
     *
     * @return 第一个子菜的uuid
     */
    @Nullable
    public String getFirstComboDishUuid() {
        // Returns an empty string, not null, when there are no combo children.
        if (!CollectionUtils.isEmpty(comboDishList)) {
            return comboDishList.get(0).getUUID();
        }
        return "";
    }

    /**
     * 是否是自定义必点
     */
    public boolean isCustomMandatory(){
        // Uses tempDish, not the separate temporary field, together with mandatoryDish.
        return tempDish && mandatoryDish;
    }

    /**
     * 是否是手输临时菜
     */
    private boolean temporary;

    /**
     * 是否自定义必点菜
     */
    private boolean mandatoryDish;

    /**
     * 是否是手输临时菜
     */
    public boolean isTemporary() {
        return temporary;
    }

    /**
     * 是否是手输临时菜
     */
    public void setTemporary(boolean temporary) {
        this.temporary = temporary;
    }

    /***
     * 是否是自定义必点菜
     */
    public boolean isMandatoryDish() {
        return mandatoryDish;
    }

    /**
     * 是否是自定义必点菜
     */
    public void setMandatoryDish(boolean mandatoryDish) {
        this.mandatoryDish = mandatoryDish;
    }
}
