/*
 * Mutable public-field holder for a cart dish entry, with SKUs, count, timestamp and an int-keyed
 * quantity map.
 */
package com.sankuai.erp.shoppingcart.bean;

import android.util.SparseIntArray;

import com.sankuai.erp.component.configcenter.dish.DishSku;

import java.util.List;

public class CartDishItem {

    public String label;
    public int count;
    public List<DishSku> dishSkus;
    public long timestamp;
    public SparseIntArray skuQuantities;

}
