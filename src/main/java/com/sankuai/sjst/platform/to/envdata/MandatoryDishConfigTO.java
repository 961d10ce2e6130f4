/*
 * Plain data holder for a list of mandatory dish items. Each item has public mutable fields, the
 * lists may be null, and the numeric and boolean fields default to 0 and false.
 */
package com.sankuai.sjst.platform.to.envdata;

import java.util.List;

/**
 * 开台必点菜配置（存储格式）
 */
public class MandatoryDishConfigTO {

    public List<Item> items;

    /**
     * 一道必点菜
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
