/*
 * Fetches member levels for a card type and reports them to a view held weakly. loadLevels shows
 * loading, then calls the level API. Each callback hides loading, then shows either the level list
 * or the error message.
 */
package com.sankuai.erp.module.vip2.client.home.dialog.levelinfo;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.vip.bean.result.VipLevelBean;
import com.sankuai.erp.component.vip.model.viplevel.VipLevelApi;
import com.sankuai.erp.component.vip.model.viplevel.VipLevelApiImpl;
import com.sankuai.erp.sdk.http2.ApiCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

class LevelInfoPresenterImpl implements LevelInfoContract.Presenter {

    private VipLevelApi model;
    /**
     * Weak, so a closed dialog can be collected while a request is pending; each callback reads it
     * again and drops the result if it is gone.
     */
    private WeakReference<LevelInfoContract.View2> viewRef;

    LevelInfoPresenterImpl(LevelInfoContract.View2 view) {
        viewRef = new WeakReference<>(view);
        model = new VipLevelApiImpl();
    }

    @Override
    public void loadLevels(final int cardType) {
        final LevelInfoContract.View2 view = viewRef.get();
        // With no view left, no loading indicator is shown and no request is sent.
        if (view == null) {
            return;
        }
        view.showLoading();
        model.getVipLevels(cardType, new ApiCallback<ArrayList<VipLevelBean>>() {
            @Override
            protected void onError(ApiException e) {
                final LevelInfoContract.View2 view = viewRef.get();
                if (view == null) {
                    return;
                }
                // Loading is hidden before the result is shown, so the indicator never stays up on
                // either path.
                view.hideLoading();
                view.showError(e.getErrorMsg());
            }

            @Override
            protected void onSuccess(ArrayList<VipLevelBean> response) {
                final LevelInfoContract.View2 view = viewRef.get();
                if (view == null) {
                    return;
                }
                view.hideLoading();
                view.showLevels(response);
            }
        });
    }

}
