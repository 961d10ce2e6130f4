/*
 * Loads a member's payment detail by id through the VIP info API. It forwards either the detail or
 * the error code and message to the attached view.
 */
package com.sankuai.erp.vippay.pos.presenter;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.vippay.bean.erp.response.ResultVipPayDetail;
import com.sankuai.erp.component.vippay.model.vipinfo.VipInfoApi;
import com.sankuai.erp.component.vippay.model.vipinfo.VipInfoApiImpl;
import com.sankuai.erp.sdk.http2.ApiCallback;
import com.sankuai.erp.vippay.pos.view.VipDetailView;

public class VipDetailPresenter {
    private VipDetailView view;

    protected VipInfoApi vipInfoModel = new VipInfoApiImpl();

    public VipDetailPresenter(VipDetailView view) {
        this.view = view;
    }

    /**
     * Each call starts a new request, and results are not cached. Both callbacks check the view
     * for null at the moment they run.
     */
    public void loadVipDetail(long vipId) {
        vipInfoModel.gatherVipInfo(vipId, new ApiCallback<ResultVipPayDetail>() {
            @Override
            protected void onError(ApiException e) {
                if (view != null) {
                    view.showError(e.getErrorCode(), e.getErrorMsg());
                }
            }

            @Override
            protected void onSuccess(ResultVipPayDetail detail) {
                if (view != null) {
                    view.showVipDetail(detail);
                }
            }
        });
    }

    /**
     * Nulls the view so a request still in flight finishes without touching it. Call this when the
     * view goes away.
     */
    public void detachView() {
        view = null;
    }
}
