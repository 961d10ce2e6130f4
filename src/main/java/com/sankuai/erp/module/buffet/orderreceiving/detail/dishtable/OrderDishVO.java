/*
 * Display model for one cashier dish line, whose prices, counts and rate are strings parsed at
 * display time. Lombok generates the accessors, and @Keep stops code shrinking from stripping or
 * renaming the class.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail.dishtable;

import android.support.annotation.Keep;
import android.text.TextUtils;

import java.text.MessageFormat;

import lombok.Data;

/**
 * @desc 收银展示用菜品
 */
@Data
@Keep
public class OrderDishVO {

    public static final int TYPE_NORMAL = 1;

    public static final int TYPE_WEIGHT = 2;

    public static final int TYPE_COMBO_CHILD = 3;

    /**
     * TYPE_SIDE equals TYPE_WEIGHT, so the weight check in BaseDishTableRowItem also matches this
     * value.
     */
    public static final int TYPE_SIDE = 2;

    /**
     * 优惠类型：特价/赠菜
     */
    public static final int PREFERENTIAL_NONE = 0;
    /**
     * PRESENT resolves to 1, DISCOUNT to 2 and CAMPAIGN to 3, and COMBO_ASSEMBLY and COMBO_FIXED
     * below resolve to 3 and 2, so changing a TYPE_ constant shifts all of them.
     */
    public static final int PREFERENTIAL_PRESENT = TYPE_NORMAL;
    public static final int PREFERENTIAL_DISCOUNT = TYPE_SIDE;
    public static final int PREFERENTIAL_CAMPAIGN = TYPE_COMBO_CHILD;

    //组合套餐
    public static final int COMBO_ASSEMBLY = PREFERENTIAL_CAMPAIGN;
    //固定套餐
    public static final int COMBO_FIXED = PREFERENTIAL_DISCOUNT;
    //不可与本次点菜同并存菜品
    public static final int NOT_IN_COMPATIBLE = 1;

    /**
     * 1.临时暂存
     * 2.已下单
     * 3.已退单
     */
    public static final int STATUS_TEMPORARY_STORAGE = 1;
    public static final int STATUS_ORDER = 2;
    public static final int STATUS_DROP = 3;

    //菜品编号
    private long serialNo;
    //菜品名字
    private String name;
    //菜品的规格
    private String specs;
    //菜品的价格
    private String price;
    //1：正常菜品,2:称重菜品,3:套餐子项
    private int type;
    //菜品的数量
    private String count;
    //称重数量
    private String weightCount;
    //总价
    private String totalPrice;
    //售价(折后价)
    private String actualPrice;
    //折扣率
    private String discountRate;
    //套餐分组名称
    private String comboGroupName;
    //菜品套餐类型
    private int relationType;
    //套餐类型
    private int comboType;
    //自定义套餐选项标识
    private int customComboGroupType;
    //优惠展示类型
    private int preferentialDisplayType;
    //与当前点菜互斥状态
    private int isIncompatible;

    //父菜品编号
    private long parentNo;

    //营销活动id
    private long campaignId;
    //营销活动名称
    private String campaignName;
    //满减优惠标识
    private int campaignConditionOrPreference;

    private int status;

    //非主食
    private String nonStaple;

    public String getFormatDishName(){

        // As a side effect, a null specs field is replaced by an empty string, so getSpecs returns
        // "" afterwards.
        specs = specs == null ? "":specs;

        boolean gotSpecs = !TextUtils.isEmpty(specs);

        // For example, name "Noodles" with specs "Large" gives "Noodles(Large)", and empty specs
        // gives "Noodles".
        return MessageFormat.format("{0}{1}{2}{3}",name,gotSpecs?"(":"",specs,gotSpecs?")":"");
    }
}
