/*
 * Loads the home menu for a poi id through the boss API using the subscriber's schedulers and
 * passes the data to the view's showMenu. The view is held weakly, so the presenter does not keep
 * a gone fragment reachable. A result that arrives after the view is gone is dropped.
 */
package com.sankuai.erp.component.bosshd.internetrestaurant.home;

import com.sankuai.erp.component.bosshd.common.util.ToastUtils;
import com.sankuai.erp.component.bosshd.internetrestaurant.bean.MenuItem;
import com.sankuai.erp.component.bosshd.netclient.ApiClient;
import com.sankuai.erp.component.bosshd.netclient.BossApiResponse;
import com.sankuai.erp.component.bosshd.netclient.common.ApiResponseSubscriber;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.lang.ref.WeakReference;

public class InternetRestaurantPresenter implements HomeContract.HomePresenter {

    private static final String TAG = "InternetRestaurantPresenter";

    private WeakReference<HomeContract.HomeView> viewRef;

    public InternetRestaurantPresenter(HomeContract.HomeView view) {
        viewRef = new WeakReference<HomeContract.HomeView>(view);
    }

    @Override
    public void loadMenu(String poiId) {
        ApiClient.INSTANCE.getFlavorBossApi().getInternetRestaurantMenu(poiId)
                .compose(ApiResponseSubscriber.applySchedulers())
                .subscribe(new ApiResponseSubscriber<BossApiResponse<MenuItem>>(viewRef.get()) {
                    @Override
                    protected void onSuccess(BossApiResponse<MenuItem> response) {
                        SdkLog.info(TAG, "getInternetRestaurantMenu success");
                        HomeContract.HomeView view = viewRef.get();
                        // A missing response or missing data leaves the current columns as they
                        // are.
                        if (view != null && response != null && response.getData() != null) {
                            view.showMenu(response.getData());
                        }
                    }

                    @Override
                    protected void onFailure(BossApiResponse response) {
                        SdkLog.error(TAG, "getInternetRestaurantMenu failed");
                        // Failure only logs and toasts the response error; the view is not told.
                        ToastUtils.showShort(response.getError());
                    }
                });
    }
}
