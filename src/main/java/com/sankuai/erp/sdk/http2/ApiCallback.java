/*
 * Delivers a request's outcome to caller code on the Android main thread. ApiHelper calls
 * dispatchSuccess or dispatchError from its network callback, and each posts a Runnable to one
 * shared main-looper Handler. Subclasses must implement onError and may override onSuccess and
 * onSuccessPage, which do nothing by default. On success, onSuccess runs before onSuccessPage.
 */
package com.sankuai.erp.sdk.http2;

import android.os.Handler;
import android.os.Looper;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.sdk.http2.util.TagUtils;
import com.sankuai.erp.sdk.logger.LogBuilder;
import com.sankuai.erp.sdk.logger.adapter.LogPriority;

public abstract class ApiCallback<T> {

    private static final String TAG = TagUtils.onlineKey("ApiCallback");

    /**
     * Static, so every callback instance posts to the same Handler. It is built from
     * Looper.getMainLooper() when the class loads, so posted work runs on the main thread
     * whichever thread dispatches it.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    final void dispatchSuccess(T data, ApiResponse.PageInfo pageInfo) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // If ThreadUtils reports the main thread, an exception thrown by the subclass
                // propagates out of the Runnable; otherwise it is caught and only logged at ERROR.
                if (ThreadUtils.isMainThread()) {
                    onSuccess(data);
                    onSuccessPage(data, pageInfo);
                } else {
                    try {
                        onSuccess(data);
                        onSuccessPage(data, pageInfo);
                    } catch (Exception e) {
                        LogBuilder.create()
                                .append("onUiSuccess error")
                                .setThrowable(e)
                                .setPriority(LogPriority.ERROR)
                                .log(TAG);
                    }
                }
            }
        });
    }

    final void dispatchError(ApiException error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ThreadUtils.isMainThread()) {
                    onError(error);
                } else {
                    try {
                        onError(error);
                    } catch (Exception e) {
                        LogBuilder.create()
                                .append("onUiError error")
                                .setThrowable(e)
                                .setPriority(LogPriority.ERROR)
                                .log(TAG);
                    }
                }
            }
        });
    }

    protected void onSuccess(T data) {

    }

    protected abstract void onError(ApiException e);

    protected void onSuccessPage(T data, ApiResponse.PageInfo pageInfo) {

    }

}
