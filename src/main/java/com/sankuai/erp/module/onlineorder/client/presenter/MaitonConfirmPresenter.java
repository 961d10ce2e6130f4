/*
 * Confirms a maiton order with two chained requests in one Observable. A trade number is fetched
 * and written into the caller's MaitonConfirmReq, and then the confirm call is posted. Both
 * success and error go straight to a strongly held MessageResponseView.
 */
package com.sankuai.erp.module.onlineorder.client.presenter;

import android.text.TextUtils;

import com.sankuai.erp.module.onlineorder.client.bean.MessageResponseBean;
import com.sankuai.erp.module.onlineorder.client.bean.request.MaitonConfirmReq;
import com.sankuai.erp.module.onlineorder.client.bean.response.OnlinepayApiResponse;
import com.sankuai.erp.module.onlineorder.client.http.ResponseObserver;
import com.sankuai.erp.module.onlineorder.client.view.MessageResponseView;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.component.net.rx.ServerException;

import rx.Observable;
import rx.functions.Func1;

public class MaitonConfirmPresenter extends BasePresenter2 {
    private MessageResponseView view;

    public MaitonConfirmPresenter(MessageResponseView view) {
        this.view = view;
    }

    public void confirmMaiton(final MaitonConfirmReq req) {
        if(isServiceNull()) {
            Logger2.trace(TAG,"mOnlineGroupPayService is null");
            return;
        }
        Observable<OnlinepayApiResponse<MessageResponseBean>> observable = groupPayService.getTradeNo().flatMap(
                new Func1<OnlinepayApiResponse<String>, Observable<OnlinepayApiResponse<MessageResponseBean>>>() {

                    @Override
                    public Observable<OnlinepayApiResponse<MessageResponseBean>> call(OnlinepayApiResponse<String> response) {
                        // A missing or empty trade number throws, which ends the stream with
                        // onError. The user then sees showErrorMessage with the converted message;
                        // the response's success flag is not consulted.
                        if (response == null || TextUtils.isEmpty(response.getData()))
                            throw new ServerException(0,"网络连接异常，请稍后重试 ",true);

                        String tradeNo = response.getData();

                        // Sets the field on the caller's own request object before confirmMaiton
                        // serializes it.
                        req.setTradeNo(tradeNo);
                        return groupPayService.confirmMaiton(req);
                    }
                }
        );
        subscribe(observable, new ResponseObserver<MessageResponseBean>() {
            // Only onSuccess is overridden; the paged hook stays the base no-op.
            @Override
            public void onSuccess(MessageResponseBean messageResponseBean) {
                view.consumeSucess(messageResponseBean);
            }

            @Override
            public void onApiError(int code, String errorMsg) {
                view.showErrorMessage(errorMsg);
            }
        });
    }
}
