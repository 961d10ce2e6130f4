/*
 * Declares the presenter and view contracts for editing a dish's spec rows, binding the generic
 * property presenter to DishSkuV2 items.
 */
package com.sankuai.erp.component.bosshd.dish.property.spec;

import com.sankuai.erp.component.bosshd.dish.bean.DishSkuV2;
import com.sankuai.erp.component.bosshd.dish.property.PropertyContract;

/**
 * Package:com.sankuai.erp.component.bosshd.dish.property.spec
 */
public interface AddOrEditSpecContract {

    interface SpecValidator extends PropertyContract.PropertyPresenter<DishSkuV2> {
    }

    interface SpecView extends PropertyContract.PropertyView {
    }

}
