/*
 * Consumes a coupon with two chained requests inside one Observable subscribed through
 * BasePresenter2. It first fetches a trade number and writes it into the caller's
 * ConsumeCouponReq, then posts the consume call. Results go to a weakly held CouponConsumeView, so
 * they are dropped once that view has been collected.
 */
package com.sankuai.erp.module.onlineorder.client.presenter;

import android.text.TextUtils;

import com.sankuai.erp.module.onlineorder.client.bean.CouponConsumeList;
import com.sankuai.erp.module.onlineorder.client.bean.request.ConsumeCouponReq;
import com.sankuai.erp.module.onlineorder.client.bean.response.OnlinepayApiResponse;
import com.sankuai.erp.module.onlineorder.client.http.ResponseObserver;
import com.sankuai.erp.module.onlineorder.client.view.CouponConsumeView;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.component.net.rx.ServerException;

import java.lang.ref.WeakReference;

import rx.Observable;
import rx.functions.Func1;

public class CouponConsumePresenter extends BasePresenter2{
    /**
     * Weak, so a pending request does not keep the view reachable. Both callbacks return early
     * when get() returns null.
     */
    private WeakReference<CouponConsumeView> viewRef;

    public CouponConsumePresenter(CouponConsumeView view) {
        viewRef = new WeakReference<>(view);
    }
    public void consumeCoupon(final ConsumeCouponReq req) {
        if(isServiceNull()) {
            Logger2.trace(TAG,"mOnlineGroupPayService is null");
            return;
        }
        Observable<OnlinepayApiResponse<CouponConsumeList>> observable = groupPayService.getTradeNo().flatMap(
                new Func1<OnlinepayApiResponse<String>, Observable<OnlinepayApiResponse<CouponConsumeList>>>() {

                    @Override
                    public Observable<OnlinepayApiResponse<CouponConsumeList>> call(OnlinepayApiResponse<String> response) {
                        // Only missing or empty data is checked here, not the response's success
                        // flag. The thrown ServerException ends the stream with onError, which
                        // ResponseObserver turns into onApiError and therefore into
                        // showConsumeError.
                        if (response == null || TextUtils.isEmpty(response.getData()))
                            throw new ServerException(0,"网络连接异常，请稍后重试 ",true);

                        String tradeNo = response.getData();

                        // Mutates the caller's request object, so the trade number stays set on it
                        // after this call.
                        req.setTradeNo(tradeNo);
                        return groupPayService.consumeCoupon(req);
                    }
                }
        );
        subscribe(observable, new ResponseObserver<CouponConsumeList>() {
            @Override
            public void onSuccess(CouponConsumeList couponConsumeList) {
                if (viewRef == null) {
                    return;
                }
                CouponConsumeView view = viewRef.get();
                if (view == null) {
                    return;
                }
                view.consumeSucess(couponConsumeList);
            }
            @Override
            public void onApiError(int code, String errorMsg) {
                if (viewRef == null) {
                    return;
                }
                CouponConsumeView view = viewRef.get();
                if (view == null) {
                    return;
                }
                view.showConsumeError(errorMsg);
            }
        });
    }
}
