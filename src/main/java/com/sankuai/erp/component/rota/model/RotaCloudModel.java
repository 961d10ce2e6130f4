/*
 * Fetches rota figures from cloud services and hands them to an ErpCallback on the Android main
 * thread. loadOnLine runs the group-purchase, pay-discount and takeout requests together and
 * merges their data into one RotaOnLineTO. loadCrm runs the stored-value card request alone. Both
 * methods subscribe on the io scheduler and wrap any error in an ApiException.
 */
package com.sankuai.erp.component.rota.model;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.rota.bean.RotaCrmInfo;
import com.sankuai.erp.component.rota.bean.RotaGroupPurchaseInfo;
import com.sankuai.erp.component.rota.bean.RotaOnLineTO;
import com.sankuai.erp.component.rota.bean.RotaPreferentialPayInfo;
import com.sankuai.erp.component.rota.bean.RotaWaiMaiInfo;
import com.sankuai.erp.sdk.common.ErpCallback;

import rx.functions.Func3;

/**
 * Cloud接口调用
 */
public class RotaCloudModel {

    private static final String LOG_TAG = "RotaCloudModel_LOG";

    private RotaCloudModel() {
    }

    /**
     * Holder idiom: the instance is built on the first call, and class initialisation makes that
     * thread-safe without locking.
     */
    public static RotaCloudModel getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final RotaCloudModel INSTANCE = new RotaCloudModel();
    }

    public void loadOnLine(long startTime, long endTime, final ErpCallback<RotaOnLineTO> os) {
        // zip emits only after each of the three requests has produced a response; if any one
        // fails, onError fires and no partial RotaOnLineTO is delivered.
        rx.Observable<RotaOnLineTO> observable = rx.Observable.zip(
                RotaNetManager.getInstance().getApi(RotaCloudApi.class).getGroupPurchaseInfo(startTime, endTime),
                RotaNetManager.getInstance().getApi(RotaCloudApi.class).getPreferentialPayInfo(startTime, endTime),
                RotaNetManager.getInstance().getApi(RotaCloudApi.class).getTakeoutInfo(startTime, endTime),
                new Func3<ApiResponse<RotaGroupPurchaseInfo>, ApiResponse<RotaPreferentialPayInfo>, ApiResponse<RotaWaiMaiInfo>, RotaOnLineTO>() {
                    @Override
                    public RotaOnLineTO call(ApiResponse<RotaGroupPurchaseInfo> rotaGroupPurchaseInfoApiResponse,
                                          ApiResponse<RotaPreferentialPayInfo> rotaPreferentialPayInfoApiResponse,
                                          ApiResponse<RotaWaiMaiInfo> rotaWaiMaiInfoApiResponse) {
                        // A null response yields a null part instead of an exception; the
                        // constructor takes takeout, pay discount, then group purchase, the
                        // reverse of the zip order.
                        RotaWaiMaiInfo waiMaiInfo = rotaWaiMaiInfoApiResponse != null ? rotaWaiMaiInfoApiResponse.getData() : null;
                        RotaPreferentialPayInfo preferentialPayCardInfo = rotaPreferentialPayInfoApiResponse != null ? rotaPreferentialPayInfoApiResponse.getData() : null;
                        RotaGroupPurchaseInfo groupPurchaseInfo = rotaGroupPurchaseInfoApiResponse != null ? rotaGroupPurchaseInfoApiResponse.getData() : null;
                        return new RotaOnLineTO(waiMaiInfo, preferentialPayCardInfo, groupPurchaseInfo);
                    }
                });

        // Network work runs on io threads; onNext and onError are delivered on the main thread, so
        // the callback may touch views.
        observable.subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Every failure reaches the callback wrapped in an ApiException that holds
                        // the original throwable.
                        os.onError(new ApiException(throwable));
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((RotaOnLineTO) o);
                    }

                    public void handleResult(RotaOnLineTO result) {
                        os.onSuccess(result);
                    }
                });
    }

    /**
     * Uses the same threading and error path as loadOnLine, but for a single request.
     */
    public void loadCrm(long startTime, long endTime, final ErpCallback<RotaCrmInfo> os) {
        rx.Observable<ApiResponse<RotaCrmInfo>> observable = RotaNetManager.getInstance().getApi(RotaCloudApi.class).getRotaCrmInfo(startTime, endTime);

        observable.subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        os.onError(new ApiException(throwable));
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ApiResponse<RotaCrmInfo>) o);
                    }

                    public void handleResponse(ApiResponse<RotaCrmInfo> response) {
                        // Passes the response's data straight to onSuccess, with no status or null
                        // check of its own.
                        os.onSuccess(response.getData());
                    }
                });
    }
}
