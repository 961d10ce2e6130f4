/*
 * Fetches unfinished-order statistics. The constructor gets the service from HttpCore, and
 * loadDinnerInfo runs the request through PosAsyncUtils, passing a non-null result or the error to
 * the caller's callback.
 */
package com.sankuai.erp.component.poswidgetcenter;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.framework.LogMessages;
import com.sankuai.erp.sdk.common.ErpCallback;
import com.sankuai.erp.sdk.common.rx.BaseErpRxTask;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.sdk.lshttp.BasePosApiTask;
import com.sankuai.erp.sdk.lshttp.HttpCore;
import com.sankuai.erp.sdk.lshttp.PosAsyncUtils;

import io.reactivex.Flowable;

public class PosWidgetCenterModel {

    private static final String TAG = "PosWidgetCenterModel";

    private PosWidgetCenterService service;

    public PosWidgetCenterModel() {
        // loadDinnerInfo checks on every call whether this service is null.
        service = HttpCore.ins().getApi(PosWidgetCenterService.class);
    }

    public void loadDinnerInfo(ErpCallback<DinnerInfoTO> callback) {
        // Both guards only log and return without touching the callback, so the caller receives
        // neither onSuccess nor onError.
        if (service == null) {
            SdkLog.error(TAG, LogMessages.formatWarehouseS("PosWidgetCenterService 未初始化，检查一下 LocalServerHttp 是否初始化了！"));
            return;
        }
        if (callback == null) {
            SdkLog.error(TAG, LogMessages.formatWarehouseS("callback == null，没有传入正确的callback"));
            return;
        }
        SdkLog.info(TAG, LogMessages.formatWarehouseS("getDinnerInfo"));
        PosAsyncUtils.asyncCall(new BasePosApiTask<DinnerInfoTO>() {

            @Override
            public Flowable<ApiResponse<DinnerInfoTO>> doApiCall() {
                // A new request is built on each call through the service obtained in the
                // constructor.
                return service.getDinnerInfo();
            }

            @Override
            public void onSuccess(@org.jetbrains.annotations.NotNull DinnerInfoTO data) {
                this.handleDinnerInfo(data);
            }

            public void handleDinnerInfo(@org.jetbrains.annotations.NotNull DinnerInfoTO data) {
                // The value is checked despite the NotNull annotation; a null body is logged and
                // the callback is not called.
                if (data == null) {
                    SdkLog.error(TAG, LogMessages.formatWarehouseS("getDinnerInfo.onSuccess -> data : null，返回数据为空"));
                    return;
                }
                SdkLog.info(TAG, LogMessages.formatWarehouseS("getDinnerInfo.onSuccess -> data : " + data));
                callback.onSuccess(data);
            }

            @Override
            public void onError(@org.jetbrains.annotations.NotNull ApiException exception, BaseErpRxTask.RxSubscription task) {
                // Errors are logged at info level and forwarded to the callback unchanged.
                SdkLog.info(TAG, LogMessages.formatWarehouseS("getDinnerInfo.onFailure -> "), exception);
                callback.onError(exception);
            }
        });
    }

}
