/*
 * Base observer that unwraps either response type into onSuccessWithPage and onSuccess, or into
 * onApiError. Subclasses override only the hooks they need; all of them are no-ops here. Stream
 * errors and exceptions thrown while dispatching both reach onApiError through ExceptionCenter, so
 * a subclass sees every failure in one place.
 */
package com.sankuai.erp.module.onlineorder.client.http;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.common.http.ExceptionCenter;
import com.sankuai.erp.module.onlineorder.client.bean.response.OnlinepayApiResponse;
import com.sankuai.erp.platform.component.log.Logger2;

import rx.Observer;

/**
 * 描述：接口返回统一消息处理类
 */

public class ResponseObserver<T> implements Observer {
    private static final String TAG = "OnlinePayResponseObserver ";
    public static final String NETWORK_ERROR_MESSAGE = "网络连接异常，请稍后重试 ";

    public void onSuccess(T t) {
    }

    public void onSuccessWithPage(T t, OnlinepayApiResponse.PageInfo pageInfo) {
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        handleError(e);
    }

    /**
     * On success, onSuccessWithPage is called before onSuccess with the same data. Data that is
     * not an OnlinepayApiResponse is cast to ApiResponse, and that path passes null page info. A
     * failed cast, or any exception thrown by an overriding hook, is caught and handled as an
     * error.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onNext(Object data) {
        try {
            if (data instanceof OnlinepayApiResponse) {
                OnlinepayApiResponse<T> response = (OnlinepayApiResponse<T>) data;
                if (response.isSuccess()) {
                    onSuccessWithPage(response.getData(), response.getPageInfo());
                    onSuccess(response.getData());
                } else {
                    onApiError(response.getCode(), response.getErrorMsg(NETWORK_ERROR_MESSAGE));
                }
            } else {
                ApiResponse<T> response = (ApiResponse<T>) data;
                if (response.isSuccessful()) {
                    onSuccessWithPage(response.getData(), null);
                    onSuccess(response.getData());
                } else {
                    onApiError(response.getErrorCode(), response.getErrorMsg(NETWORK_ERROR_MESSAGE));
                }
            }
        } catch (Exception e) {
            handleError(e);
        }
    }

    /**
     * Logs the throwable and converts it with ExceptionCenter.handleException. It then passes the
     * converted exception's code and message to onApiError.
     */
    private void handleError(Throwable e) {
        Logger2.trace(TAG, "execute call error", e);
        ApiException apiException = ExceptionCenter.handleException(e);
        onApiError(apiException.getErrorCode(), apiException.getErrorMsg());
    }

    public void onApiError(int code, String errorMsg) {

    }
}
