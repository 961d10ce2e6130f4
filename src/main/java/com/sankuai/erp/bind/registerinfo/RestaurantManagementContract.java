/*
 * Declares the contract between the restaurant-management screen and its presenter: the presenter
 * takes composite restaurant info, registers a PoiInfoReq, updates the business type, queries tea
 * mode by business type and can unsubscribe, while the view only toggles tea-mode activation.
 */
package com.sankuai.erp.bind.registerinfo;

import com.sankuai.erp.bind.BindCallback;
import com.sankuai.erp.bind.bean.PoiInfoReq;
import com.sankuai.erp.bind.bean.RestaurantCompositeBean;
import com.sankuai.erp.platform.BaseView;

/**
 * 门店管理MVP接口
 */
public interface RestaurantManagementContract {

    interface Presenter extends BindCallback {

        /**
         * 设置门店信息
         */
        void setRestaurantInfo(RestaurantCompositeBean compositeBean);

        void registerRestaurant(PoiInfoReq poiInfoReq);

        void updateBusinessType(String businessTypeName, int businessType, String poiId);

        void queryTeaMode(int bizType);

        void unsubscribe();
    }

    interface View2 extends BaseView {

        void showTeaModeActivation(boolean showActivation);

    }
}
