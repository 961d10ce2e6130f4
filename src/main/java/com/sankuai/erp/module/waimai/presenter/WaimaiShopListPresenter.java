/*
 * Loads the list of delivery stores for a token and binds a chosen store, using the
 * BindWaimaiBusinessImpl singleton and reporting each outcome to the ShopListView. A load shows
 * loading and then ends in exactly one of the error, empty or content view. A bind hides loading
 * on every outcome and calls onBindSuccess only for a positive result, with a toast on request
 * errors. The business object is fetched in onCreate, so both request methods depend on onCreate
 * having run first.
 */
package com.sankuai.erp.module.waimai.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.sdk.http2.ApiCallback;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.waimai.platform.base.mvp.BasePresenter;
import com.sankuai.erp.waimai.platform.bean.WaimaiBindResultTO;
import com.sankuai.erp.waimai.platform.bean.WaimaiShopTO;
import com.sankuai.erp.waimai.platform.business.bindwaimai.BindWaimaiBusinessImpl;
import com.sankuai.erp.waimai.platform.util.LogTagFactory;

import java.util.List;

/**
 * 外卖门店列表presenter实现
 *
 */
public class WaimaiShopListPresenter
        extends BasePresenter<WaimaiShopListContracts.ShopListView>
        implements WaimaiShopListContracts.IWaimaiShopListPresenter {
    private static final String TAG =
            LogTagFactory.create("WaimaiShopListPresenter");
    /**
     * Null until onCreate runs; a load with a non-empty token or a bind with a non-null shop
     * before that fails on this field.
     */
    private BindWaimaiBusinessImpl bindService;

    public WaimaiShopListPresenter(@NonNull WaimaiShopListContracts.ShopListView view) {
        super( view);
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        super.onCreate(owner);
        //初始化business层
        bindService = BindWaimaiBusinessImpl.getInstance();
    }


    @Override
    public void loadOrderDetail(String token) {

        getView().showLoading();
        // A null or empty token ends the load here with the error view and no request; loading is
        // hidden first so the indicator shown just above does not stay on screen.
        if (TextUtils.isEmpty(token)) {
            SdkLog.warn(TAG, "getWaimaiShopList: token is null");
            getView().hideLoading();
            getView().showErrorView();
            return;
        }
        bindService.getWaimaiShopList(token, new ApiCallback<List<WaimaiShopTO>>() {
            @Override
            protected void onSuccess(List<WaimaiShopTO> shopList) {
                super.onSuccess(shopList);
                getView().hideLoading();
                // A null list is treated as an error, while an empty list shows the empty view
                // instead.
                if (shopList == null) {
                    getView().showErrorView();
                    SdkLog.warn(TAG, "getWaimaiShopList: shop list is null");
                    return;
                }
                SdkLog.info(TAG, shopList.toString());
                if (shopList.isEmpty()) {
                    getView().showEmptyView();
                    return;
                }
                getView().showContentView();
                // With exactly one store it is marked selected before display; with two or more,
                // none is marked here.
                if (shopList.size() == 1) {
                    shopList.get(0).isSelect = true;
                }
                getView().showShopList(shopList);

            }

            @Override
            protected void onError(ApiException error) {
                getView().hideLoading();
                getView().showErrorView();
                getView().showToast(error.getErrorMsg());
                SdkLog.error(TAG, error.getErrorMsg(), error);
            }
        });
    }

    @Override
    public void bindShop(WaimaiShopTO shop) {
        // A null shop is ignored silently: no loading, no request and no view call.
        if (shop == null) {
            return;
        }
        getView().showLoading();
        bindService.bindWaimaiShop(shop, new ApiCallback<WaimaiBindResultTO>() {
            @Override
            protected void onSuccess(WaimaiBindResultTO bindResult) {
                super.onSuccess(bindResult);
                // A null result or one whose result flag is false only hides loading; no toast,
                // error view or success call follows.
                if (bindResult == null || !bindResult.result) {
                    getView().hideLoading();
                    SdkLog.warn(TAG, "getWaimaiShopList: shop list is null");
                    return;
                }
                SdkLog.info(TAG, bindResult.toString());
                getView().hideLoading();
                getView().onBindSuccess();
            }

            @Override
            protected void onError(ApiException error) {
                getView().hideLoading();
                getView().showToast(error.getErrorMsg());
                SdkLog.error(TAG, error.getErrorMsg(), error);
            }
        });
    }
}
