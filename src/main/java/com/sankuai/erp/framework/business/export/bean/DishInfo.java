package com.sankuai.erp.framework.business.export.bean;

import com.sankuai.erp.framework.enums.DishOrderTypeEnum;
import com.sankuai.erp.framework.enums.DishStatusEnum;

import java.math.BigDecimal;
import java.util.List;

/**
 * 订单商品信息
 */
public interface DishInfo {


    /**
     * 菜品uuid，商品唯一标识
     *
     * @return 菜品uuid
     */
    String getUuid();


    /**
     * 获取菜品名称
     *
     * @return 菜品名称
     */
    String getName();

    /**
     * 获取spu
     *
     * @return spuId
     */
    int getSpuId();


    /**
     * 获取sku
     *
     * @return skuId
     */
    int getSkuId();


    /**
     * 商品数量
     *
     * @return 商品数量
     */
    BigDecimal getCount();


    /**
     * 商品数量取整
     *
     * @return count转int
     */
    int getCountInt();

    /**
     * 获得当前的价格
     *
     * @return 当前售价
     */
    int getCurrentPrice();


    /**
     * 获取原价
     *
     * @return 原价
     */
    int getOriginalPrice();


    /**
     * 小计，为数量*当前售价
     *
     * @return 小计价格
     */
    int getSubtotalPrice();


    /**
     * 获取会员价
     *
     * @return 会员价
     */
    int getMemberPrice();

    /**
     * 商品属性组成的字符串
     *
     * @return 商品属性组成的字符串
     */
    String getAttrs();

    /**
     * 商品备注
     *
     * @return 商品备注
     */
    String getComment();


    /**
     * 是否叫后上
     *
     * @return 叫后上标志位
     */
    boolean isLaterFood();

    /**
     * 是否是计重商品
     *
     * @return 是否是计重商品
     */
    boolean isWeight();


    /**
     * 创建时间
     *
     * @return 创建时间
     */
    long getCreatedTime();

    /**
     * 最后修改
     *
     * @return 当前订单商品bean的最后修改时间
     */
    long getModifyTime();


    /**
     * 订单商品类型
     *
     * @return 订单商品类型
     */
    DishOrderTypeEnum getType();

    /**
     * 商品状态
     *
     * @return 商品状态
     */
    DishStatusEnum getStatus();

    /**
     * 主菜的uuid
     *
     * @return 主菜的uuid
     */
    String getParentUuid();


    /**
     * 获取做法列表
     *
     * @return 做法列表，没有做法时为null
     */
    List<DishInfo> getSideDishList();

    /**
     * 获取所有下单或暂存状态的做法
     *
     * @return 所有正常的做法
     */
    List<DishInfo> getNormalSideDishList();

    /**
     * 获取套餐子菜列表
     *
     * @return 套餐子菜列表，没有子菜时为null
     */
    List<DishInfo> getComboDishList();

    /**
     * 获取商品分类id
     *
     * @return 商品分类id
     */
    int getCateId();

    /**
     * 商品的组id
     *
     * @return 商品组id
     */
    int getGroupId();

    /**
     * 获得是临时菜还是正常的菜
     *
     * @return 是临时菜还是正常的菜
     */
    boolean isTempDish();

    /**
     * 获取当前商品对应的规格
     *
     * @return 当前商品对应的规格
     */
    String getSpecs();

    /**
     * 获得当前商品所使用的传菜打印机id
     *
     * @return 当前商品所使用的传菜打印机id
     */
    String getPrinterId();


    /**
     * 当前商品是否是一份套餐
     *
     * @return 当前商品是否是一份套餐
     */
    boolean isComboDish();


    /**
     * 获取是否是套餐的一项
     *
     * @return 是否是套餐的一项
     */
    boolean isInnerDish();


    /**
     * 是否是限定固定重量的商品，区别于{@link #isWeight()}
     *
     * @return 是否是限定固定重量的商品
     */
    boolean isFixedWeightDish();


    /**
     * 是否处于下单状态
     *
     * @return 是否处于下单状态
     */
    boolean isPlaced();

    /**
     * 同 getCurrentPrice：当前售价
     */
    default int getSalePrice() {
        return getCurrentPrice();
    }

    /**
     * 同 getSubtotalPrice：数量 * 当前售价
     */
    default int getTotalAmount() {
        return getSubtotalPrice();
    }

    /**
     * 同 getSideDishList：全部做法，没有时为 null
     */
    default List<DishInfo> getSideDishes() {
        return getSideDishList();
    }

    /**
     * 同 getNormalSideDishList：下单或暂存状态（未退）的做法
     */
    default List<DishInfo> getAvailableSideDishes() {
        return getNormalSideDishList();
    }

    /**
     * 同 getComboDishList：套餐子菜，没有时为 null
     */
    default List<DishInfo> getComboDishes() {
        return getComboDishList();
    }
}
