/*
 * Fetches system information from the local server over HTTP and hands the payload to an
 * ErpCallback. All callers share one instance, obtained through getInstance. The request runs on
 * the RxJava IO scheduler, and its result is delivered on the Android main thread, so callbacks
 * may touch views. Success forwards the response data. A stream error, or an exception thrown
 * while building the request, is wrapped in an ApiException, logged and passed to onError.
 */
package com.sankuai.erp.setting.personalcenter;

import android.annotation.SuppressLint;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.common.ErpCallback;
import com.sankuai.erp.sdk.lshttp.HttpCore;

public class LocalServerVersionModel {

    private static final String TAG = "localServerVersionModel";

    /**
     * The holder class is loaded on the first getInstance call, so the single instance is created
     * lazily and thread-safely by class initialisation.
     */
    public static class SingletonHolder {
        private static final LocalServerVersionModel INSTANCE = new LocalServerVersionModel();
    }

    public static LocalServerVersionModel getInstance() {
        return LocalServerVersionModel.SingletonHolder.INSTANCE;
    }

    @SuppressLint("CheckResult")
    public void getSystemInfo(final ErpCallback<SystemInfoTO> callback) {
        try {
            // subscribeOn moves the network call off the caller's thread, and observeOn brings
            // onNext and onError back to the main thread before the callback runs.
            HttpCore.ins().getApi(LocalServerVersionApi.class).getLocalServerInfo()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.subscribers.DisposableSubscriber<ApiResponse<SystemInfoTO>>() {
                        // Left empty because the result is already delivered in onNext.
                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            ApiException apiException = new ApiException(throwable);
                            Logger2.trace(TAG, "getSystemInfoTO Failed" + apiException);
                            callback.onError(apiException);
                        }

                        @Override
                        public void onNext(ApiResponse<SystemInfoTO> response) {
                            handleResponse(response);
                        }

                        void handleResponse(ApiResponse<SystemInfoTO> response) {
                            // Only the data payload is forwarded; the response wrapper's other
                            // fields are not inspected here.
                            callback.onSuccess(response.getData());
                        }
                    });
        } catch (Exception e) {
            // An exception while building the request is logged and passed to the callback as an
            // error.
            Logger2.trace(TAG, e.getMessage());
            callback.onError(new ApiException(e));
        }

    }


}
