/*
 * Sends the add request for the current store. It shows loading, parses the poi id from
 * HeaderParamsHelper, calls the API through ApiClient with schedulers from ApiResponseSubscriber,
 * and on either outcome hides loading before reporting success or failure to the view.
 */
package com.sankuai.erp.component.bosshd.pay.add;

import com.sankuai.erp.component.bosshd.netclient.ApiClient;
import com.sankuai.erp.component.bosshd.netclient.BossApiResponse;
import com.sankuai.erp.component.bosshd.netclient.HeaderParamsHelper;
import com.sankuai.erp.component.bosshd.netclient.common.ApiResponseSubscriber;
import com.sankuai.erp.component.bosshd.pay.bean.PayTypeBean;
import com.sankuai.erp.component.bosshd.pay.bean.add.PayTypeAddReq;

/**
 * 新增支付方式的Presenter
 */
public class AddPayTypePresenterImpl implements AddPayTypeContract.AddPayTypePresenter {

    private AddPayTypeContract.AddPayTypeView view;

    AddPayTypePresenterImpl(AddPayTypeContract.AddPayTypeView view) {
        this.view = view;
    }

    @Override
    public void addPayType2(PayTypeAddReq req) {
        view.showLoading();
        // A non-numeric id throws NumberFormatException here, after loading is shown and before
        // any request starts.
        int poiId = Integer.parseInt(HeaderParamsHelper.INSTANCE.getPoiId());
        ApiClient.INSTANCE.getBossApi()
                .addPayType(poiId, req)
                .compose(ApiResponseSubscriber.applySchedulers())
                .subscribe(new ApiResponseSubscriber<BossApiResponse<PayTypeBean>>(view) {
                    @Override
                    protected void onSuccess(BossApiResponse<PayTypeBean> response) {
                        AddPayTypePresenterImpl.this.view.dismissLoading();
                        AddPayTypePresenterImpl.this.view.onAddSucceeded();
                    }

                    @Override
                    protected void onFailure(BossApiResponse response) {
                        AddPayTypePresenterImpl.this.view.dismissLoading();
                        AddPayTypePresenterImpl.this.view.onAddFailed();
                    }
                });
    }
}
