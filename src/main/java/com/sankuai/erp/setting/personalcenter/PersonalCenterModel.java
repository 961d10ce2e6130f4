/*
 * Fetches the current staff record from a service API and hands its data to an ErpCallback.
 * getStaffInfo builds an RxJava 1 request through NetManager, subscribes on the io scheduler and
 * observes on the Android main thread. There, onNext logs the response and forwards its data, and
 * onError wraps the failure in an ApiException. Callers share one instance through getInstance.
 */
package com.sankuai.erp.setting.personalcenter;

import android.annotation.SuppressLint;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.common.ErpCallback;
import com.sankuai.erp.setting.net.NetManager;

public class PersonalCenterModel {
    private static final String TAG = "PersonalCenterModel";

    /**
     * The instance is built on first use of SingletonHolder, once per class loader.
     */
    public static class SingletonHolder {
        private static final PersonalCenterModel INSTANCE = new PersonalCenterModel();
    }

    public static PersonalCenterModel getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @SuppressLint("CheckResult")
    public void getStaffInfo(final ErpCallback<StaffTO> callback) {
        try {

            // The request runs on an io thread, while every callback method below runs on the main
            // thread.
            NetManager.getInstance()
                    .getServiceApi(PersonalCenterApi.class)
                    .getStaffTO()
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new rx.Observer<ApiResponse<StaffTO>>() {
                        // Success is reported only from onNext, so a stream that completes without
                        // an item never calls the callback.
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            ApiException apiException = new ApiException(e);
                            Logger2.trace(TAG, "getStallInfo Failed" + apiException);
                            callback.onError(apiException);
                        }

                        @Override
                        public void onNext(ApiResponse<StaffTO> response) {
                            handleResponse(response);
                        }

                        private void handleResponse(ApiResponse<StaffTO> response) {
                            // The whole response is logged through its toString before the data is
                            // handed over.
                            Logger2.trace(TAG, "getStallInfo success" + response.toString());
                            // The data is forwarded unchecked and may be null.
                            callback.onSuccess(response.getData());

                        }
                    });
        } catch (NullPointerException e) {
            // Only a NullPointerException thrown while building the request is caught and reported
            // through the callback. Other exceptions reach the caller.
            Logger2.trace(TAG, e.getMessage());
            callback.onError(new ApiException(e));
        }
    }
}
