/*
 * Fetches one maiton record by id in a single request. It hands the record to a weakly held
 * MaitonInfoView, or hands over the error message on failure. Nothing is delivered once the view
 * has been collected.
 */
package com.sankuai.erp.module.onlineorder.client.presenter;

import com.sankuai.erp.module.onlineorder.client.bean.MaitonBean;
import com.sankuai.erp.module.onlineorder.client.bean.response.OnlinepayApiResponse;
import com.sankuai.erp.module.onlineorder.client.http.ResponseObserver;
import com.sankuai.erp.module.onlineorder.client.view.MaitonInfoView;
import com.sankuai.erp.platform.component.log.Logger2;

import java.lang.ref.WeakReference;

import rx.Observable;

public class MaitonInfoPresenter extends BasePresenter2 {
    /**
     * Weak, so an outstanding request does not keep the view reachable.
     */
    private WeakReference<MaitonInfoView> viewRef;

    public MaitonInfoPresenter(MaitonInfoView view) {
        viewRef = new WeakReference<>(view);
    }

    public void loadMaitonInfo(String maitonId) {
        if(isServiceNull()) {
            Logger2.trace(TAG,"mOnlineGroupPayService is null");
            return;
        }
        // The id is substituted into the URL path; it is not checked for null or empty before the
        // call.
        Observable<OnlinepayApiResponse<MaitonBean>> observable = groupPayService.getMaitonInfo(maitonId);

        subscribe(observable, new ResponseObserver<MaitonBean>() {
            // Receives the unwrapped data after onSuccessWithPage, which is left as the base
            // no-op.
            @Override
            public void onSuccess(MaitonBean maitonBean) {
                if (viewRef == null) {
                    return;
                }
                MaitonInfoView view = viewRef.get();
                if (view == null) {
                    return;
                }
                view.setMaintonInfo(maitonBean);
            }

            @Override
            public void onApiError(int code, String errorMsg) {
                if (viewRef == null) {
                    return;
                }
                MaitonInfoView view = viewRef.get();
                if (view == null) {
                    return;
                }
                view.showErrorMessage(errorMsg);
            }
        });
    }
}
