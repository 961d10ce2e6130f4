/*
 * Describes one dish that must be ordered; its type, scenarios and calculation mode are strings
 * drawn from the constants declared here. The two statistics getters prefer values from the
 * attached dishSkuItem's skuV2 and fall back to this object's own name and price. clone gives a
 * shallow copy.
 */
package com.sankuai.erp.component.bosshd.shop.bean;

import com.google.gson.annotations.Expose;
import com.sankuai.erp.component.bosshd.dish.bean.DishSkuItem;

public final class OrderNecessaryDish implements Cloneable {
    /**
     * 必点菜类型
     */
    public static final String TYPE_BINDING_DISH = "BINDING_DISH";
    public static final String TYPE_CUSTOMIZED = "CUSTOMIZED";
    /**
     * 生效场景
     */
    public static final String SCENARIOS_POS = "POS";
    public static final String SCENARIOS_QR_CODE = "QR_CODE";
    /**
     * 计算方式
     */
    public static final String CALCULATE_PER_TABLE = "PER_TABLE";
    public static final String CALCULATE_PER_PERSON = "PER_PERSON";
    /**
     * 菜品ID
     */
    public int spuId;
    /**
     * 规格ID
     */
    public int skuId;
    /**
     * 菜品名字
     */
    public String name;
    /**
     * 价格
     */
    public int price;
    /**
     * 类型
     */
    public String type;
    /**
     * 生效场景
     */
    public String[] scenarios;
    /**
     * 创建时间
     */
    public long createAt;
    /**
     * 数量
     */
    public int amount;
    /**
     * 计算方式
     */
    public String calculatedBy;
    /**
     * 是否启用
     */
    public boolean enabled;
    /**
     * 是否允许顾客修改
     */
    public boolean mutableByCustomer;

    /**
     * This is the only field marked with Gson's Expose annotation.
     */
    @Expose
    public DishSkuItem dishSkuItem;

    /**
     * 获取打点的名称
     *
     * @return 有id则用，无id则用Name
     */
    public String getStaticsName() {
        String showName = null;
        // When skuV2 is present, its id is used even if name is set. Otherwise name is used, and a
        // null name becomes an empty string.
        if (dishSkuItem != null && dishSkuItem.skuV2 != null) {
            showName = dishSkuItem.skuV2.id.toString();
        } else {
            showName = name;
        }
        if (showName == null) {
            return "";
        }
        return showName;
    }

    /**
     * 获取打点的价格
     *
     * @return 价格
     */
    public String getStasticsPrice() {
        String showPrice = null;
        if (dishSkuItem != null && dishSkuItem.skuV2 != null) {
            showPrice = dishSkuItem.skuV2.price.toString();
        } else {
            // For example, an int price of 1200 becomes "1200"; this branch never yields null.
            showPrice = price + "";
        }
        if (showPrice == null) {
            return "";
        }

        return showPrice;
    }

    @Override
    public OrderNecessaryDish clone() throws CloneNotSupportedException {
        // A shallow copy, so the scenarios array and dishSkuItem are shared with the original.
        return (OrderNecessaryDish) super.clone();
    }

}
