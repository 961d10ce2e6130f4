/*
 * The details of one dish: its store data, its category, and how it maps to takeaway dishes. The
 * new dishSpu is non-null by default, while the other fields start null.
 */
package com.sankuai.erp.component.bosshd.dish.bean.modify;

import com.sankuai.erp.component.bosshd.dish.bean.DishCateV2;
import com.sankuai.erp.component.bosshd.dish.bean.DishSpuV2;
import com.sankuai.erp.component.bosshd.dish.bean.waimai.WaiMaiSkuMappingV2;
import com.sankuai.erp.component.bosshd.dish.bean.waimai.WaiMaiSkuV2;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜品详情：门店菜品、所属分类，以及关联的外卖菜品
 */
public class DishDetailsV2 {
    public DishSpuV2 dishSpu = new DishSpuV2();
    public DishCateV2 dishCate;
    /**
     * 与外卖菜品的关联方式，1、2 为已关联外卖
     */
    public int mappingType;
    public WaiMaiSpuV2 waiMaiSpu;
    public List<WaiMaiSkuMappingV2> skuMappings;

    /**
     * 是否多规格
     */
    public boolean isMultiSpec() {
        // More than one SKU counts as multi-spec. A null dishSpu or a null SKU list is treated as
        // single-spec.
        return dishSpu != null && dishSpu.dishSkus != null && dishSpu.dishSkus.size() > 1;
    }

    /**
     * 外卖菜品
     */
    public static class WaiMaiSpuV2 {
        public List<WaiMaiSkuV2> dishSkus = new ArrayList<>();
    }
}
