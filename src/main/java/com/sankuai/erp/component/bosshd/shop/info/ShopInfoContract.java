/*
 * Pairs the view and presenter roles for showing a shop's details. loadShopInfo starts a fetch,
 * and the view exposes showShopInfo for the data and showError for a failure message.
 */
package com.sankuai.erp.component.bosshd.shop.info;

import com.sankuai.erp.component.bosshd.mvpbase.MvpView;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;
import com.sankuai.erp.component.bosshd.shop.bean.ShopInfo;

public interface ShopInfoContract {
    interface ShopInfoView extends MvpView {
        void showShopInfo(ShopInfo shopInfo);

        void showError(String s);
    }

    interface ShopInfoPresenterApi extends Presenter {
        void loadShopInfo();
    }
}
