/*
 * Holds the mandatory-dish list sent to the cashier; the list starts empty rather than null, so
 * callers can add items without a null check.
 */
package com.sankuai.sjst.ls.vo.config;

import java.util.ArrayList;
import java.util.List;

/**
 * 开台必点菜配置（返回给收银端）
 */
public class MandatoryDishConfigVO {

    public List<Item> items = new ArrayList<>();

    /**
     * 一道必点菜：类型（自定义菜/关联商品）、计算方式（按桌/按人）、数量、价格、适用场景
     */
    public static class Item {
        public String name;
        public String type;
        public String calculatedBy;
        public int amount;
        public long price;
        public boolean enabled;
        public List<String> scenarios;
        public long skuId;
        public long spuId;
    }
}
