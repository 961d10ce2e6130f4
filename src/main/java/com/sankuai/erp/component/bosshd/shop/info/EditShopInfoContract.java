/*
 * Pairs the view and presenter roles for saving an edited shop. saveShopInfo takes the Activity
 * and the ShopInfo to send, and the outcome comes back through onSaveSuccess, with the server's
 * returned copy, or through onSaveFailed.
 */
package com.sankuai.erp.component.bosshd.shop.info;

import android.app.Activity;

import com.sankuai.erp.component.bosshd.mvpbase.MvpView;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;
import com.sankuai.erp.component.bosshd.shop.bean.ShopInfo;

public interface EditShopInfoContract {

    interface EditShopInfoView extends MvpView {

        void onSaveSuccess(ShopInfo shopInfo);

        void onSaveFailed();
    }

    interface EditShopInfoPresenterApi extends Presenter {
        void saveShopInfo(Activity activity, ShopInfo store);
    }
}
