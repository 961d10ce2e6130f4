/*
 * Holds one attribute row's state: a selected count that increment and decrement change by one, a
 * selling flag, a step size and a combo SKU.
 */
package com.sankuai.erp.shoppingcart.widgets;

import com.sankuai.erp.component.configcenter.dish.DishComboSku;

import lombok.Data;

@Data
public class DishAttrAdapterItem {

    private static final int DEFAULT_STEP = 1;
    private int selectedCountTotal;
    private boolean isSelling = true;
    private int step = DEFAULT_STEP;
    private DishComboSku dishSpecsConfig;

    public int getCount() {
        return selectedCountTotal;
    }

    public void increment() {
        ++selectedCountTotal;
    }

    public void decrement() {
        --selectedCountTotal;
    }
}
