/*
 * Fetches the current shop's information and hands it to a shop-info screen. loadShopInfo shows
 * loading and requests shop info for the POI id from HeaderParamsHelper. On the scheduled callback
 * it passes the response's poiInfoHdVO to showShopInfo, or shows a load-failure string on failure.
 * Both callbacks re-read the weakly held view and skip it when it is gone or no longer alive;
 * isViewAlive is the shared null-and-alive check.
 */
package com.sankuai.erp.component.bosshd.shop.info;

import android.support.annotation.NonNull;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.component.bosshd.netclient.ApiClient;
import com.sankuai.erp.component.bosshd.netclient.BossApiResponse;
import com.sankuai.erp.component.bosshd.netclient.HeaderParamsHelper;
import com.sankuai.erp.component.bosshd.netclient.common.ApiResponseSubscriber;
import com.sankuai.erp.component.bosshd.shop.bean.PoiInfoHdResp;

import java.lang.ref.WeakReference;

public class ShopInfoPresenter implements ShopInfoContract.ShopInfoPresenterApi {
    private static final String TAG = "ShopInfoPresenterImpl";

    /**
     * Held weakly so a pending request does not keep a closed screen in memory; every use must
     * call get() and handle null.
     */
    private final WeakReference<ShopInfoContract.ShopInfoView> view;

    public ShopInfoPresenter(@NonNull ShopInfoContract.ShopInfoView view) {
        this.view = new WeakReference<>(view);
    }

    @Override
    public void loadShopInfo() {
        ShopInfoContract.ShopInfoView currentView = view.get();
        // If the view is already collected, loading is skipped but the request is still sent.
        if (currentView != null) {
            currentView.showLoading();
        }
        ApiClient.INSTANCE.getBossApi()
                .getShopInfo(HeaderParamsHelper.INSTANCE.getPoiId())
                .compose(ApiResponseSubscriber.applySchedulers())
                .subscribe(new ApiResponseSubscriber<BossApiResponse<PoiInfoHdResp>>(view.get()) {
                            @Override
                            protected void onSuccess(@NonNull BossApiResponse<PoiInfoHdResp> stringBossApiResponse) {
                                // Re-read because the reply can arrive after the screen has
                                // closed.
                                ShopInfoContract.ShopInfoView currentView = view.get();
                                if (currentView != null && currentView.isAlive()) {
                                    currentView.showShopInfo(stringBossApiResponse.getData().poiInfoHdVO);
                                }
                            }

                            @Override
                            protected void onFailure(BossApiResponse stringBossApiResponse) {
                                ShopInfoContract.ShopInfoView currentView = view.get();
                                if (isViewAlive(currentView)) {
                                    currentView.showError(AppUtils.getString(R.string.bosshd_common_load_fail));
                                }
                            }
                        }
                );
    }

    /**
     * Static and package-private; returns false for a null view or one whose isAlive is false.
     */
    static boolean isViewAlive(ShopInfoContract.ShopInfoView currentView) {
        return currentView!= null && currentView.isAlive();
    }
}
