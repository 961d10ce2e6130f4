/*
 * One selectable item in a combo group: a resolved DishSku plus the combo amount, in-combo price,
 * price delta, default flag and group id. Name, sku id, spu and price are delegated to the wrapped
 * DishSku. So getPrice returns the normal sale price, while getComboPrice returns the price inside
 * the combo.
 */
package com.sankuai.erp.component.configcenter.dish;

import com.sankuai.sjst.erp.cashier.thrift.model.menu.PosComboSkuV5TO;

import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
public class DishComboSku {

    DishSku dishSku;

    /**
     * 套餐内商品数量.
     */
    int amount = 0;

    /**
     * 套餐内商品单品价格.
     */
    int comboPrice;

    /**
     * 套餐单价差价.
     */
    int comboPriceDelta;

    /**
     * 是否是套餐默认商品.
     */
    boolean defaultSelected = false;

    /**
     * 套餐分组id.
     */
    int groupId = -1;

    /**
     * 规格标识符.
     */
    ComboSpecs comboSpecs = null;


    DishComboSku(PosComboSkuV5TO posComboSkuV5TO, DishSku dishSku, int groupId) {
        this.dishSku = dishSku;
        this.amount = posComboSkuV5TO.getAmount();
        this.comboPrice = posComboSkuV5TO.getComboPrice();
        this.comboPriceDelta = posComboSkuV5TO.getPriceDelta();
        this.defaultSelected = posComboSkuV5TO.isDefaultSku();
        this.groupId = groupId;
        // The key joins the sku's ids with the group id, so the same sku placed in two groups gets
        // two distinct keys.
        this.comboSpecs = new ComboSpecs(dishSku.skuId, dishSku.getSpuId(), groupId);

    }

    public int getSkuId() {
        return dishSku.getSkuId();
    }

    public DishSpu getDishSpu() {
        return dishSku.getDishSpu();
    }

    public String getName() {
        return this.getDishSku().getName();
    }

    public int getPrice() {
        return dishSku.getPrice();
    }
}
