/*
 * Declares the view and presenter roles of the taste screen by specializing the shared property
 * contracts to DishAttrV2, without adding members.
 */
package com.sankuai.erp.component.bosshd.dish.property.taste;

import com.sankuai.erp.component.bosshd.dish.bean.attr.DishAttrV2;
import com.sankuai.erp.component.bosshd.dish.property.PropertyContract;

public interface TasteContract {
    interface TasteView extends PropertyContract.PropertyView {

    }

    interface TastePresenterApi extends PropertyContract.PropertyPresenter<DishAttrV2> {

    }
}
