/*
 * Declares the restaurant-type screen contract: the presenter updates a business type for a poiId
 * and can unsubscribe, and the view is told once the type is updated.
 */
package com.sankuai.erp.bind.registerinfo;

import com.sankuai.erp.bind.BindCallback;
import com.sankuai.erp.platform.BaseView;

/**
 * 门店类型MVP接口
 */

public interface RestaurantTypeContract {

    interface Presenter extends BindCallback {

        void updateBusinessType(final String businessTypeName, final int businessType, String poiId);

        void unsubscribe();
    }

    interface View2 extends BaseView {

        void onBusinessTypeUpdated();

    }
}
