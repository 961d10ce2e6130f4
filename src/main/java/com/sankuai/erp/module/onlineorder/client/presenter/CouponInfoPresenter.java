/*
 * Loads one coupon by its code through groupPayService.getCouponInfo and passes either the coupon
 * or the error message to a CouponInfoView. The request is skipped when isServiceNull reports no
 * service.
 */
package com.sankuai.erp.module.onlineorder.client.presenter;

import com.sankuai.erp.module.onlineorder.client.bean.CouponBean;
import com.sankuai.erp.module.onlineorder.client.bean.response.OnlinepayApiResponse;
import com.sankuai.erp.module.onlineorder.client.http.ResponseObserver;
import com.sankuai.erp.module.onlineorder.client.view.CouponInfoView;
import com.sankuai.erp.platform.component.log.Logger2;

import java.lang.ref.WeakReference;

import rx.Observable;

/**
 * Loads one coupon by code for display.
 */
public class CouponInfoPresenter extends BasePresenter2 {
    private CouponInfoView view;
    /**
     * The callbacks read the view through viewRef, not through the view field above.
     */
    private WeakReference<CouponInfoView> viewRef;

    public CouponInfoPresenter(CouponInfoView view) {
        super();
        this.view = view;
        viewRef = new WeakReference<>(view);
    }

    public void loadCouponInfo(String couponCode) {
        // When this returns early, only a trace is logged and the view gets neither callback, so a
        // screen waiting on it hears nothing.
        if(isServiceNull()) {
            Logger2.trace(TAG,"mOnlineGroupPayService is null");
            return;
        }
        // couponCode goes out unchanged as a query parameter.
        Observable<OnlinepayApiResponse<CouponBean>> observable = groupPayService.getCouponInfo(couponCode);

        subscribe(observable, new ResponseObserver<CouponBean>() {
            @Override
            public void onSuccess(CouponBean couponBean) {
                // Each callback resolves the view again when it fires, because the view may be
                // collected while the request is in flight.
                if (viewRef == null) {
                    return;
                }
                CouponInfoView view = viewRef.get();
                if (view == null) {
                    return;
                }
                // The bean is passed as received, so a null body reaches setCouponInfo unchanged.
                view.setCouponInfo(couponBean);
            }

            @Override
            public void onApiError(int code, String errorMsg) {
                if (viewRef == null) {
                    return;
                }
                CouponInfoView view = viewRef.get();
                if (view == null) {
                    return;
                }
                // Only the message reaches the view; the error code is dropped.
                view.showErrorMessage(errorMsg);
            }
        });
    }
}
