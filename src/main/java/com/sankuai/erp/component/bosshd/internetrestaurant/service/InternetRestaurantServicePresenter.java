/*
 * Fetches the detail card for one menu item and passes it to the view. loadDetail calls the boss
 * API with the POI id and menu status, applies the shared schedulers, and subscribes. On success
 * it logs and forwards non-null data to showDetail; on failure it logs and shows the error as a
 * toast. The view is held weakly, so a pending request does not keep it reachable.
 */
package com.sankuai.erp.component.bosshd.internetrestaurant.service;

import com.sankuai.erp.component.bosshd.common.util.ToastUtils;
import com.sankuai.erp.component.bosshd.internetrestaurant.bean.MenuCard;
import com.sankuai.erp.component.bosshd.internetrestaurant.bean.MenuStatus;
import com.sankuai.erp.component.bosshd.netclient.ApiClient;
import com.sankuai.erp.component.bosshd.netclient.BossApiResponse;
import com.sankuai.erp.component.bosshd.netclient.common.ApiResponseSubscriber;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.lang.ref.WeakReference;

public class InternetRestaurantServicePresenter implements InternetRestaurantServiceContract.InternetRestaurantServicePresenterContract {
    private static final String TAG = "InternetRestaurantPresenter";
    private WeakReference<InternetRestaurantServiceContract.InternetRestaurantServiceView> viewRef;


    public InternetRestaurantServicePresenter(InternetRestaurantServiceContract.InternetRestaurantServiceView view) {
        this.viewRef = new WeakReference<>(view);
    }

    @Override
    public void loadDetail(String poiId, MenuStatus params) {

        ApiClient.INSTANCE.getFlavorBossApi().getInternetRestaurantDetails(poiId, params)
                .compose(ApiResponseSubscriber.applySchedulers())
                .subscribe(new ApiResponseSubscriber<BossApiResponse<MenuCard>>(viewRef.get()) {

                    @Override
                    protected void onSuccess(BossApiResponse<MenuCard> result) {
                        SdkLog.info(TAG, "getInternetRestaurantDetail success");
                        // Looked up again on success, because the view may have been collected
                        // while the request ran.
                        InternetRestaurantServiceContract.InternetRestaurantServiceView view = viewRef.get();
                        if (view != null && result != null && result.getData() != null) {
                            view.showDetail(result.getData());
                        }
                    }

                    @Override
                    protected void onFailure(BossApiResponse result) {
                        SdkLog.error(TAG, "getInternetRestaurantDetail failed");
                        // The toast does not depend on viewRef, so it is shown even when the view
                        // is gone.
                        ToastUtils.showShort(result.getError());
                    }
                });
    }
}
