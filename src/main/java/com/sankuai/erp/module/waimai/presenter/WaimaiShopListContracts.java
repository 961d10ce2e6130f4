/*
 * Pairs the store-list view with its presenter; each side is typed by the other through the
 * MvpView and IPresenter generics, so a ShopListView is bound to an IWaimaiShopListPresenter and
 * the reverse.
 */
package com.sankuai.erp.module.waimai.presenter;

import android.support.annotation.NonNull;

import com.sankuai.erp.waimai.platform.base.mvp.IPresenter;
import com.sankuai.erp.waimai.platform.base.mvp.MvpView;
import com.sankuai.erp.waimai.platform.bean.WaimaiShopTO;

import java.util.List;

/**
 * 外卖门店列表契约类
 *
 */
public interface WaimaiShopListContracts {

    interface ShopListView extends MvpView<IWaimaiShopListPresenter> {

        /**
         * 显示门店列表
         *
         * @param shopList
         */
        void showShopList(List<WaimaiShopTO> shopList);

        /**
         * 显示空视图
         */
        void showEmptyView();

        /**
         * 显示错误视图
         */
        void showErrorView();

        void showContentView();

        /**
         * WaimaiShopListPresenter calls this only when a bind request returns a result whose flag
         * is true.
         */
        void onBindSuccess();
    }


    interface IWaimaiShopListPresenter extends IPresenter<ShopListView> {

        /**
         * 获取外卖门店列表
         *
         * @param token
         */
        void loadOrderDetail(@NonNull String token);

        /**
         * 绑定门店
         *
         * @param shop
         */
        void bindShop(WaimaiShopTO shop);
    }
}
