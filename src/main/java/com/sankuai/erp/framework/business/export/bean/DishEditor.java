package com.sankuai.erp.framework.business.export.bean;

import java.math.BigDecimal;

/**
 * 商品编辑器类，用来修改相关数据
 */
public interface DishEditor {

    /**
     * 获取菜品名称
     *
     * @return 菜品名称
     */
    String getName();

    /**
     * 修改菜品名称
     *
     * @param name 新的菜品名称
     */
    void setName(String name);

    /**
     * 获取菜品规格
     *
     * @return 菜品规格
     */
    String getSpecs();

    /**
     * 修改菜品规格
     *
     * @param specs 新的规格名称
     */
    void setSpecs(String specs);

    /**
     * 修改菜品是否计重
     *
     * @param isWeight 设置后的属性（是否是计重）
     */
    void setWeight(boolean isWeight);

    /**
     * 获取菜品的数量
     *
     * @return 数量
     */
    BigDecimal getCount();

    /**
     * 修改菜品数量
     *
     * @param count 菜品数量
     */
    void setCount(BigDecimal count);

    /**
     * 获取当前商品价格
     *
     * @return 当前商品价格
     */
    int getPrice();

    /**
     * 设置当前菜品价格，原价和会员价同时设置为该价格
     *
     * @param newPrice 设置当前的价格
     */
    void setPrice(int newPrice);

    /**
     * 获取当前菜品所使用打印机的uuid
     *
     * @return 打印机的uuid
     */
    String getPrinterId();

    /**
     * 设置当前菜的打印机
     *
     * @param printerUUID 当前菜品所使用打印机的uuid
     */
    void setPrinterId(String printerUUID);

    /**
     * 获取当前菜品备注
     *
     * @return 当前菜品备注
     */
    String getComment();

    /**
     * 设置当前菜品备注
     *
     * @param newComment 新的备注
     */
    void setComment(String newComment);

    /**
     * 设置当前菜是否属于必选
     *
     * @param needCheck 是否属于必选
     */
    void setMandatoryDish(boolean needCheck);

    /**
     * 当前菜品是否属于必选
     *
     * @return 当前菜品是否属于必选
     */
    boolean isMandatoryDish();
}
