/*
 * Loads the complete area list for AreaFormItem. loadAreas shows loading on a live view, requests
 * every area, and on the scheduled callback passes the data to showAreas or calls showNetError.
 * Each callback re-reads the weak view and skips it when it is gone or not alive. The request is
 * sent even when the view is already gone.
 */
package com.sankuai.erp.component.bosshd.shop.info.form;

import android.support.annotation.NonNull;

import com.sankuai.erp.component.bosshd.netclient.ApiClient;
import com.sankuai.erp.component.bosshd.netclient.BossApiResponse;
import com.sankuai.erp.component.bosshd.netclient.common.ApiResponseSubscriber;
import com.sankuai.erp.component.bosshd.shop.bean.AllAdAreas;

import java.lang.ref.WeakReference;

public class AreaPresenter implements AreaContract.Presenter {
    /**
     * Weak so a pending request does not keep the form row alive; public and non-final, so other
     * code can replace it.
     */
    public WeakReference<AreaContract.AreaView> view;

    public AreaPresenter(AreaContract.AreaView view) {
        this.view = new WeakReference<>(view);
    }

    @Override
    public void loadAreas() {
        AreaContract.AreaView currentView = view.get();
        if (currentView != null && currentView.isAlive()) {
            currentView.showLoading();
        }

        ApiClient.INSTANCE.getBossApi().getAllAdAreas()
                .compose(ApiResponseSubscriber.<BossApiResponse<AllAdAreas>>applySchedulers())
                .subscribe(new ApiResponseSubscriber<BossApiResponse<AllAdAreas>>(view.get()) {
                    @Override
                    protected void onSuccess(@NonNull BossApiResponse<AllAdAreas> stringBossApiResponse) {
                        // Re-read because the reply can arrive after the row's screen has closed.
                        AreaContract.AreaView currentView = view.get();
                        if (currentView != null && currentView.isAlive()) {
                            currentView.showAreas(stringBossApiResponse.getData());
                        }
                    }

                    @Override
                    protected void onFailure(BossApiResponse stringBossApiResponse) {
                        AreaContract.AreaView currentView = view.get();
                        if (currentView != null && currentView.isAlive()) {
                            currentView.showNetError();
                        }
                    }
                });
    }
}
