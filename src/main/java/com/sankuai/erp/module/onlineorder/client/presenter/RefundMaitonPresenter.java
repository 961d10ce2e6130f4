/*
 * Refunds a maiton order using the order code and trade number that the caller's RefundMaitonReq
 * already carries; no trade number is fetched first. The outcome is reported to a weakly held
 * RefundView as succeedRefund or failRefund.
 */
package com.sankuai.erp.module.onlineorder.client.presenter;

import com.sankuai.erp.module.onlineorder.client.bean.MessageResponseBean;
import com.sankuai.erp.module.onlineorder.client.bean.request.RefundMaitonReq;
import com.sankuai.erp.module.onlineorder.client.bean.response.OnlinepayApiResponse;
import com.sankuai.erp.module.onlineorder.client.http.ResponseObserver;
import com.sankuai.erp.module.onlineorder.client.view.RefundView;
import com.sankuai.erp.platform.component.log.Logger2;

import java.lang.ref.WeakReference;

import rx.Observable;

public class RefundMaitonPresenter extends BasePresenter2{
    /**
     * Weak reference; both callbacks return early when the view is gone.
     */
    private WeakReference<RefundView> viewRef;

    public RefundMaitonPresenter(RefundView view) {
        viewRef = new WeakReference<>(view);
    }

    public void refundMaiton(RefundMaitonReq req) {
        if(isServiceNull()) {
            Logger2.trace(TAG,"mOnlineGroupPayService is null");
            return;
        }
        // Both values are sent as query parameters, and nulls from the request are passed through
        // unchecked.
        Observable<OnlinepayApiResponse<MessageResponseBean>> observable = groupPayService.refundMaiton(req.getDpOrderCode(),req.getTradeNo());
        subscribe(observable, new ResponseObserver<MessageResponseBean>() {
            @Override
            public void onSuccess(MessageResponseBean messageResponseBean) {
                // The base onSuccess and onApiError bodies are empty, so these super calls add no
                // behaviour.
                super.onSuccess(messageResponseBean);
                if (viewRef == null) {
                    return;
                }
                RefundView view = viewRef.get();
                if (view == null) {
                    return;
                }
                view.succeedRefund();
            }

            @Override
            public void onApiError(int code, String errorMsg) {
                super.onApiError(code, errorMsg);
                if (viewRef == null) {
                    return;
                }
                RefundView view = viewRef.get();
                if (view == null) {
                    return;
                }
                // Receives the server's or ExceptionCenter's message unchanged.
                view.failRefund(errorMsg);
            }
        });
    }
}
