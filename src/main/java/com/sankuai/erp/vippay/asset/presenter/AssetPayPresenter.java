/*
 * Fetches a member's pay detail by customer id and the verify config by chain type through
 * VipInfoApi, and hands each callback's result or error to the AssetPayView. Both loads are
 * asynchronous, and detachView clears the view so callbacks that arrive later are dropped.
 */
package com.sankuai.erp.vippay.asset.presenter;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.vippay.bean.erp.response.ResultVipPayDetail;
import com.sankuai.erp.component.vippay.bean.erp.response.VerifyConfig;
import com.sankuai.erp.component.vippay.model.vipinfo.VipInfoApi;
import com.sankuai.erp.component.vippay.model.vipinfo.VipInfoApiImpl;
import com.sankuai.erp.sdk.http2.ApiCallback;
import com.sankuai.erp.vippay.asset.view.AssetPayView;

/**
 * Loads the member's pay detail and the verify config for stored-value payment and passes each
 * result or error to the attached view.
 */
public class AssetPayPresenter {
    /**
     * Set by the constructor and cleared only by detachView; every callback checks it for null
     * before use.
     */
    private AssetPayView view;

    /**
     * Protected and not final, so a subclass can swap in another VipInfoApi.
     */
    protected VipInfoApi vipInfoModel = new VipInfoApiImpl();

    public AssetPayPresenter(AssetPayView view) {
        this.view = view;
    }

    public void loadPayDetail(long customerId) {
        vipInfoModel.gatherVipInfo(customerId, new ApiCallback<ResultVipPayDetail>() {
            @Override
            protected void onError(ApiException e) {
                // Skips the error when detachView ran before the response arrived; the code and
                // message are taken from the ApiException.
                if (view != null) {
                    view.showPayDetailError(e.getErrorCode(), e.getErrorMsg());
                }
            }

            @Override
            protected void onSuccess(ResultVipPayDetail detail) {
                if (view != null) {
                    view.showPayDetail(detail);
                }
            }
        });
    }

    public void loadVerifyConfig(int chainType) {
        vipInfoModel.getVerifyConfig(chainType, new ApiCallback<VerifyConfig>() {
            @Override
            protected void onError(ApiException e) {
                if (view != null) {
                    view.showVerifyConfigError(e.getErrorCode(), e.getErrorMsg());
                }
            }

            @Override
            protected void onSuccess(VerifyConfig config) {
                if (view != null) {
                    view.showVerifyConfig(config);
                }
            }
        });
    }

    public void detachView() {
        view = null;
    }
}
