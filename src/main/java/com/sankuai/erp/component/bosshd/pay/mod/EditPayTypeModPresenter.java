/*
 * Sends a payment-type edit for the current store and maps the reply onto the View2 callbacks.
 * Loading is shown first and is dismissed in both subscriber callbacks, before onSaveSuccess or
 * onSaveFailure is called.
 */
package com.sankuai.erp.component.bosshd.pay.mod;

import com.sankuai.erp.component.bosshd.netclient.ApiClient;
import com.sankuai.erp.component.bosshd.netclient.BossApiResponse;
import com.sankuai.erp.component.bosshd.netclient.HeaderParamsHelper;
import com.sankuai.erp.component.bosshd.netclient.common.ApiResponseSubscriber;
import com.sankuai.erp.component.bosshd.pay.bean.mod.PayTypeModReq;
import com.sankuai.erp.component.bosshd.pay.bean.mod.PayTypeModResp;

public class EditPayTypeModPresenter implements PayTypeModContract.Presenter {
    private PayTypeModContract.View2 view;

    EditPayTypeModPresenter(PayTypeModContract.View2 view) {
        this.view = view;
    }

    @Override
    public void savePayType(PayTypeModReq request) {
        view.showLoading();
        HeaderParamsHelper headerParamsHelper = HeaderParamsHelper.INSTANCE;
        // The POI id from the header helper is parsed as an int, and a non-numeric value throws
        // NumberFormatException before any request is made.
        int poiId = Integer.parseInt(headerParamsHelper.getPoiId());
        ApiClient.INSTANCE.getBossApi().editPayType(poiId, request)
                .compose(ApiResponseSubscriber.applySchedulers())
                .subscribe(new ApiResponseSubscriber<BossApiResponse<PayTypeModResp>>(view) {

                    @Override
                    protected void onSuccess(BossApiResponse<PayTypeModResp> response) {
                        EditPayTypeModPresenter.this.view.dismissLoading();
                        // A reply counts as saved only when the response and its data are present
                        // and the data's result flag is true. Anything else is reported as a
                        // failure.
                        if (null != response && response.getData() != null && response.getData().isResult()) {
                            EditPayTypeModPresenter.this.view.onSaveSuccess();
                        } else {
                            EditPayTypeModPresenter.this.view.onSaveFailure();
                        }
                    }

                    @Override
                    protected void onFailure(BossApiResponse response) {
                        // Transport or API failures take the same path as a false result flag.
                        EditPayTypeModPresenter.this.view.dismissLoading();
                        EditPayTypeModPresenter.this.view.onSaveFailure();
                    }
                });
    }
}
