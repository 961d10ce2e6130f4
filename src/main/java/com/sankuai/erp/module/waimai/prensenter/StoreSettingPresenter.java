/*
 * Drives a ShopView for store settings through the shared WaimaiStoreInfoService. loadShopInfo
 * fetches the store data and shows either the shop or an error message. The two setters send a
 * business or cashier status and report only success or failure back to the view. Each failure is
 * logged under TAG with the error message and also shown as a toast on the view. The callbacks
 * skip all view calls when view is null.
 */
package com.sankuai.erp.module.waimai.prensenter;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.module.waimai.Contracts.WaimaiContract;
import com.sankuai.erp.module.waimai.service.WaimaiStoreInfoService;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.sdk.http2.ApiCallback;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.waimai.platform.bean.WaimaiShopBeanV2;

public class StoreSettingPresenter {

    WaimaiContract.ShopView view;
    WaimaiStoreInfoService storeService;
    private static final String TAG = "WaimaiStoreSettingPresenter";

    public StoreSettingPresenter(WaimaiContract.ShopView view){
        this.view=view;
        storeService=WaimaiStoreInfoService.getInstance();
    }

    public void loadShopInfo(){
        // This runs before any null check on view, so loadShopInfo needs a non-null view even
        // though the callbacks tolerate null.
        view.showMessage("数据加载中，请稍候...");

        storeService.fetchPoiInfo(new ApiCallback<WaimaiShopBeanV2>() {
            @Override
            protected void onError(ApiException error) {
                SdkLog.error(TAG, error.getErrorMsg(), error);
                if (view == null) {
                    return;
                }
                // showEmpty is called on both outcomes, before the error text or the shop data is
                // shown.
                view.showEmpty();
                ToastUtils.show(view, error.getErrorMsg());
                view.showError(error.getErrorMsg());
            }

            @Override
            protected void onSuccess(WaimaiShopBeanV2 waimaiShopBeanV2) {
                super.onSuccess(waimaiShopBeanV2);
                if (view == null) {
                    return;
                }
                view.showEmpty();
                view.showShop(waimaiShopBeanV2);
            }

        });


    }

    public void setBusinessStatus(int status){
        // Only 1 is passed through as 1; any other value, such as 0 or 3, is sent as 2.
        storeService.setBusinessStatus(status == 1 ? 1 : 2, new ApiCallback<Boolean>() {
            @Override
            protected void onError(ApiException error) {
                SdkLog.error(TAG, error.getErrorMsg(), error);
                if (view == null) {
                    return;
                }
                // The view gets false on failure and true on success, so it learns the outcome but
                // not which status was set.
                view.showFlag(false);
                ToastUtils.show(view, "修改营业状态失败:"+ error.getErrorMsg());
            }

            @Override
            protected void onSuccess(Boolean b) {
                super.onSuccess(b);
                if (view == null) {
                    return;
                }
                view.showFlag(true);
            }
        });
    }

    public void setCashierStatus(int status){
        // Uses the same 1-or-2 mapping as setBusinessStatus, but reports the outcome through
        // setEnabled instead of showFlag, and the failure toast names the cashier status.
        storeService.setCashOrderStatus(status == 1 ? 1 : 2, new ApiCallback<Boolean>() {
            @Override
            protected void onError(ApiException error) {
                SdkLog.error(TAG, error.getErrorMsg(), error);
                if (view == null) {
                    return;
                }
                view.setEnabled(false);
                ToastUtils.show(view, "修改收银状态失败:"+ error.getErrorMsg());
            }

            @Override
            protected void onSuccess(Boolean b) {
                super.onSuccess(b);
                if (view == null) {
                    return;
                }
                view.setEnabled(true);
            }
        });
    }


}
