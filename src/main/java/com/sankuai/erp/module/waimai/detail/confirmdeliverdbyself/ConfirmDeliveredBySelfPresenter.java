/*
 * Sends the confirm-delivered request through the remote orders data source and turns its result
 * into toasts, order reports and a refresh broadcast. The loading indicator is shown before the
 * call and hidden in each callback. A true result reports success; a null or false result reports
 * failure with the same text it shows. In every case updateButtons is called and a refresh is
 * posted, with the confirm-delivery cause for a returned result and the error cause on failure.
 */
package com.sankuai.erp.module.waimai.detail.confirmdeliverdbyself;

import android.support.annotation.NonNull;

import com.sankuai.erp.businesscenter.constants.RefreshCauseType;
import com.sankuai.erp.businesscenter.util.CommonUtil;
import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.waimai.platform.api.ApiResponseCallback;
import com.sankuai.erp.waimai.platform.base.mvp.BasePresenter;
import com.sankuai.erp.waimai.platform.model.OrdersDataSourceRemote;
import com.sankuai.erp.waimai.platform.util.OrderReportUtil;

class ConfirmDeliveredBySelfPresenter extends BasePresenter<ConfirmDeliveredBySelfContract.ConfirmDeliveredView> implements ConfirmDeliveredBySelfContract.IConfirmDeliveredBySelfPresenter {

    private static final String TAG = "ConfirmDeliveredBySelfPresenter";

    ConfirmDeliveredBySelfPresenter(@NonNull ConfirmDeliveredBySelfContract.ConfirmDeliveredView mvpView) {
        super(mvpView);
    }

    @Override
    public void confirmDelivered(final int businessType, final String orderId) {
        getView().showLoading();
        OrdersDataSourceRemote.getInstance()
                .confirmDeliveryBySelf2(businessType, orderId, new ApiResponseCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        Logger2.info(TAG, "confirm deliver " + data);
                        getView().hideLoading();
                        // A null Boolean is treated as failure, the same as false.
                        if (data == null || !data) {
                            getView().showMessage("确认送达失败，请检查");
                            OrderReportUtil.reportDeliveredFailure(orderId,businessType,"确认送达失败，请检查");
                        }
                        else {
                            getView().showMessage("确认送达成功");
                            OrderReportUtil.reportDeliveredSuccess(orderId,businessType);
                        }
                        // Runs for both returned outcomes, so the dialog closes whether or not the
                        // confirmation succeeded.
                        getView().updateButtons();
                        CommonUtil.postRefreshMessage(RefreshCauseType.CAUSE_CONFIRM_DELIVERY);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The error is logged before any view call, so it is recorded even if a
                        // later view call throws.
                        Logger2.error(TAG, e.getErrorMsg(), e);
                        getView().hideLoading();
                        getView().showMessage(e.getErrorMsg());
                        getView().updateButtons();
                        CommonUtil.postRefreshMessage(RefreshCauseType.CAUSE_OPERATION_ORDER_ERROR);
                        OrderReportUtil.reportDeliveredFailure(orderId,businessType,e.getErrorMsg());
                    }
                });
        // The request report runs right after the call is handed to the data source, not from
        // inside a callback.
        OrderReportUtil.reportDeliveredRequest(orderId,businessType);
    }
}
