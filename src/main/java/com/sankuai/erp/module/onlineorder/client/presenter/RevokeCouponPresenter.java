/*
 * Revokes a consumed coupon by code and trade number in one request, then reports to a weakly held
 * RevokeView. The caller's list position travels with the request and comes back unchanged with
 * the success result.
 */
package com.sankuai.erp.module.onlineorder.client.presenter;

import com.sankuai.erp.module.onlineorder.client.bean.MessageResponseBean;
import com.sankuai.erp.module.onlineorder.client.bean.request.RevokeCouponReq;
import com.sankuai.erp.module.onlineorder.client.bean.response.OnlinepayApiResponse;
import com.sankuai.erp.module.onlineorder.client.http.ResponseObserver;
import com.sankuai.erp.module.onlineorder.client.view.RevokeView;
import com.sankuai.erp.platform.component.log.Logger2;

import java.lang.ref.WeakReference;

import rx.Observable;

public class RevokeCouponPresenter extends BasePresenter2{
    private WeakReference<RevokeView> viewRef;
    public RevokeCouponPresenter(RevokeView view) {
        viewRef = new WeakReference<>(view);
    }

    /**
     * The anonymous observer captures position, so each call's callback returns the position given
     * to that call, even when several revokes overlap.
     */
    public void revokeCoupon(RevokeCouponReq req,final int position) {
        if(isServiceNull()) {
            Logger2.trace(TAG,"mOnlineGroupPayService is null");
            return;
        }
        // The coupon code and trade number come from the request object and are sent as query
        // parameters.
        Observable<OnlinepayApiResponse<MessageResponseBean>> observable = groupPayService.revokeCoupon(req.getCouponCode(),req.getTradeNo());
        subscribe(observable, new ResponseObserver<MessageResponseBean>() {
            @Override
            public void onSuccess(MessageResponseBean messageResponseBean) {
                if (viewRef == null) {
                    return;
                }
                RevokeView view = viewRef.get();
                if (view == null) {
                    return;
                }
                view.onRevokeSucess(messageResponseBean,position);
            }

            // On failure, only the message reaches the view; the position is not passed.
            @Override
            public void onApiError(int code, String errorMsg) {
                if (viewRef == null) {
                    return;
                }
                RevokeView view = viewRef.get();
                if (view == null) {
                    return;
                }
                view.showErrorMessage(errorMsg);
            }
        });
    }

}
