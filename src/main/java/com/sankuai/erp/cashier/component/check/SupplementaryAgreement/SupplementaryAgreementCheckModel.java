/*
 * Wraps the two server calls of the re-signing check behind one shared instance: fetchCheckInfo
 * asks which protocols apply to a store and business type, and postSignInfo reports protocol
 * numbers as accepted. Each call gets its API from ApiManager, composes the request with
 * RxTransformers.applyIoToMainScheduler, and subscribes an Observer. That Observer maps the
 * ApiResponse onto the Callback2: onSuccess with the data when the response is non-null and
 * successful, onFailure with TAG otherwise. The instance keeps no state between calls.
 */
package com.sankuai.erp.cashier.component.check.SupplementaryAgreement;

import com.sankuai.erp.cashier.Callback2;
import com.sankuai.erp.cashier.component.net.POSService;
import com.sankuai.erp.cashier.component.net.rx.RxTransformers;
import com.sankuai.erp.platform.component.net.base.ApiResponse;
import com.sankuai.erp.sdk.netframework.ApiManager;

import java.util.List;

import rx.Observer;

public class SupplementaryAgreementCheckModel {
    private static final String TAG = "SupplementaryAgreementCheckModel";

    /**
     * Initialization-on-demand holder: the JVM creates INSTANCE only when getInstance first
     * touches this class, and class initialization guarantees it is created once.
     */
    public static class SingletonHolder {
        private static final SupplementaryAgreementCheckModel INSTANCE = new SupplementaryAgreementCheckModel();
    }

    public static SupplementaryAgreementCheckModel getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * A transport error reaches onFailure with TAG as the message; the Throwable itself is not
     * passed on to the caller.
     */
    public void fetchCheckInfo(int poiId, String businessType, final Callback2<List<ProtocolCheckInfo>> callback) {
        ApiManager
                .getInstance()
                .getCloudErpApi(POSService.class)
                .getSupplementaryCheckInfo(poiId,businessType)
                .compose(RxTransformers.applyIoToMainScheduler())
                .subscribe(new Observer<ApiResponse<List<ProtocolCheckInfo>>>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailure(TAG);
                    }

                    @Override
                    public void onNext(ApiResponse<List<ProtocolCheckInfo>> response) {
                        if(callback == null){
                            return;
                        }
                        // A null response and one flagged unsuccessful take the same failure path;
                        // on success the data is handed over without a null check.
                        if(response !=null && response.isSuccess()){
                            callback.onSuccess(response.getData());
                        }else {
                            callback.onFailure(TAG);
                        }
                    }
                });
    }
    /**
     * protocolNos is sent as given, for example a comma-joined string such as "P1,P2" built by the
     * presenter.
     */
    public void postSignInfo(int poiId,String protocolNos,final Callback2<Boolean> callback){
        ApiManager
                .getInstance()
                .getCloudErpApi(POSService.class)
                .postSupplementaryInfoToServer(poiId,protocolNos)
                .compose(RxTransformers.applyIoToMainScheduler())
                .subscribe(new Observer<ApiResponse<Boolean>>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {}

                    @Override
                    public void onNext(ApiResponse<Boolean> response) {
                        if(callback == null){
                            return;
                        }
                        if(response !=null && response.isSuccess()){
                            callback.onSuccess(response.getData());
                        }else {
                            callback.onFailure(TAG);
                        }
                    }
                });

    }
}
