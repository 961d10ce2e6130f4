/*
 * Pairs the MT settings presenter and view on the shared setting contract. The presenter exposes
 * the current shop, which may be null, and the view re-declares showing and hiding loading.
 */
package com.sankuai.erp.module.waimai.setting;

import android.support.annotation.Nullable;

import com.sankuai.erp.waimai.platform.bean.WaimaiShopBeanV2;

public interface MTSettingContract {

    interface MTSettingPresenter extends BassSettingContract.BaseSettingPresenter<MTSettingView> {
        @Nullable
        WaimaiShopBeanV2 getShop();
    }

    interface MTSettingView extends BassSettingContract.SettingView<MTSettingPresenter> {
        @Override
        void showLoading();

        @Override
        void hideLoading();
    }
}
