/*
 * Sellable sku of a dish spu, also exposed as a stock entry whose id is the sku id and whose type
 * is SKU. Name and spu id are read from the parent DishSpu, so that spu must be non-null for those
 * calls and for toString. The aggregate constructor copies specs, prices and number from the
 * transfer object.
 */
package com.sankuai.erp.component.configcenter.dish;

import com.sankuai.erp.framework.enums.StockTypeEnum;
import com.sankuai.sjst.erp.cashier.thrift.model.menu.PosDishSkuV5TO;
import com.sankuai.sjst.erp.cashier.thrift.model.menu.PosSideDishSkuV5TO;

import lombok.Getter;

@Getter
public class DishSku implements StockConfig {

    int skuId;
    DishSpu dishSpu;

    /**
     * 规格.
     */
    String specs;
    /**
     * 售价.
     */
    int price;

    /**
     * 会员价.
     */
    int memberPrice;

    /**
     * 派发编号.
     */
    String skuNo;

    @Override
    public String toString() {
        return "DishSku(skuId=" + getSkuId() + ", price=" + getPrice() + ", memberPrice=" + getMemberPrice()
                + ", specs=" + getSpecs() + ", skuNo=" + getSkuNo() + ", dishSpu=" + getDishSpu() + ")";
    }

    /**
     * 针对聚合spu进行的构造
     */
    DishSku(PosDishSkuV5TO to, DishSpu dishSpu) {
        this.skuId = to.getId();
        this.dishSpu = dishSpu;
        this.specs = to.getSpec();
        this.price = to.getPrice();
        this.memberPrice = to.getMemberPrice();
        this.skuNo = to.getNo();
    }

    /**
     * 针对套餐侧边栏商品构造sku
     */
    DishSku(PosSideDishSkuV5TO to, DishSpu dishSpu) {
        this.skuId = to.getId();
        this.dishSpu = dishSpu;

        // The side-dish constructor sets no specs or skuNo, so getSpecs and getSkuNo return null
        // for these skus.
        this.price = to.getPrice();
        this.memberPrice = to.getMemberPrice();

    }

    /**
     * spuId.
     */
    public int getSpuId() {
        return dishSpu.getSpuId();
    }

    @Override
    public String getName() {
        return dishSpu.getName();
    }

    @Override
    public int getEntityId() {
        return skuId;
    }

    @Override
    public StockTypeEnum getStockType() {
        return StockTypeEnum.SKU;
    }

}
