/*
 * Base RxJava observer that unpacks an ApiResponse. Data from a successful response goes to
 * onSuccess, while an unsuccessful response sends its code and message to onApiError. Stream
 * errors and exceptions thrown while unpacking are logged and also end in onApiError. Subclasses
 * override onSuccess and onApiError, and both do nothing by default.
 */
package com.sankuai.erp.component.vippay.net;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.common.http.ExceptionCenter;
import com.sankuai.erp.component.vippay.util.UiUtils;
import com.sankuai.erp.sdk.logger.SdkLog;

import rx.Observer;

public class VipPayResponseObserver<T> implements Observer {

    private static final String logTag = "VipPayResponseObserver ";

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        handleError(e);
    }

    @Override
    public void onNext(Object o) {
        try {
            // The cast is unchecked: a value that is not an ApiResponse throws ClassCastException,
            // and the catch routes it to handleError, as it does any exception thrown by
            // onSuccess.
            ApiResponse<T> response = (ApiResponse<T>) o;
            if (response.isSuccessful()) {
                onSuccess(response.getData());
            } else {
                // The message comes from VipPayRxClient.errorMessageOf, so a null message becomes
                // the default text.
                onApiError(response.getErrorCode(), VipPayRxClient.errorMessageOf(response));
            }
        } catch (Exception exc) {
            handleError(exc);
        }
    }

    protected void onSuccess(T result) {
    }

    protected void onApiError(int errorCode, String errorMsg) {
    }

    protected void handleError(Throwable e) {
        SdkLog.error(UiUtils.formatLogTag(logTag), "execute call error", e);
        // An ApiException already carries a code and message, while any other throwable is first
        // mapped by ExceptionCenter.
        if (e instanceof ApiException) {
            onApiError(((ApiException) e).getErrorCode(), ((ApiException) e).getErrorMsg());
            return;
        }
        ApiException apiEx = ExceptionCenter.handleException(e);
        onApiError(apiEx.getErrorCode(), apiEx.getErrorMsg());
    }
}
