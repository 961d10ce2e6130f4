/*
 * Flat search key built from either a spu or a sku. The spu constructor sets skuId to 0, which
 * marks a spu-level entry. The sku constructor takes its spu id and type from the sku's parent
 * spu. Lombok @Data supplies equals and hashCode over all three fields.
 */
package com.sankuai.erp.component.configcenter.dish;

import com.sankuai.erp.framework.enums.DishSpuTypeEnum;

import lombok.Data;

@Data
public class DishSearchEntity {
    /**
     * spuId
     */
    private final int supId;
    /**
     * skuId
     */
    private final int skuId;
    /**
     * spu类型
     */
    private final DishSpuTypeEnum type;


    /**
     * 构建DishSearchEntity
     *
     * @param dishSpu spu
     */
    public DishSearchEntity(DishSpu dishSpu) {
        this.supId = dishSpu.getSpuId();
        this.skuId = 0;
        this.type = dishSpu.getType();
    }

    /**
     * 构建DishSearchEntity
     *
     * @param dishSku sku
     */
    public DishSearchEntity(DishSku dishSku) {
        this.supId = dishSku.getSpuId();
        this.skuId = dishSku.getSkuId();
        this.type = dishSku.getDishSpu().getType();
    }

}
