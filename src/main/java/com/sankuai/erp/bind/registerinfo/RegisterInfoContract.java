/*
 * Pairs the view and presenter of the store-info completion page. The presenter starts loading,
 * builds a PoiInfoReq from name, category code, region and phone, and submits it. The view offers
 * show methods for store info, the composite bean and the province list, plus getContext.
 * Presenter extends BindCallback, so it can serve as a page's binding.
 */
package com.sankuai.erp.bind.registerinfo;

import android.content.Context;

import com.sankuai.erp.bind.BindCallback;
import com.sankuai.erp.bind.bean.PoiInfoReq;
import com.sankuai.erp.bind.bean.ProvinceVO;
import com.sankuai.erp.bind.bean.RestaurantCompositeBean;
import com.sankuai.erp.platform.BaseView;

import java.util.List;

/**
 * 完善门店信息页
 */
public interface RegisterInfoContract {

    interface View2 extends BaseView {

        /**
         * 展示门店信息
         */
        void showPoiInfo(PoiInfoReq bean);

        /**
         * 展示门店综合信息
         */
        void showCompositeBean(RestaurantCompositeBean bean);

        /**
         * 展示省份
         */
        void showProvinces(List<ProvinceVO> provinces);

        Context getContext();
    }

    interface Presenter extends BindCallback {
        /**
         * 开始
         */
        void start();

        /**
         * 提交门店信息
         */
        void submitPoiInfo(PoiInfoReq poiInfoReq);

        /**
         * 创建门店信息请求
         */
        PoiInfoReq createPoiInfoReq(String poiName, int category, String region, String phone);

        void reset();

        void dismiss();
    }
}
