/*
 * Sends the cancel-delivery request through the remote orders data source and maps its outcome
 * onto the view, order reports and a refresh broadcast. The loading indicator is shown before the
 * call and hidden in each callback. A true result shows a success toast and reports success; a
 * null or false result shows a failure toast and reports failure with the same text. The view's
 * updateButtons runs in all three cases, which closes the dialog.
 */
package com.sankuai.erp.module.waimai.detail.canceldelivery;

import android.support.annotation.NonNull;

import com.sankuai.erp.businesscenter.constants.RefreshCauseType;
import com.sankuai.erp.businesscenter.util.CommonUtil;
import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.waimai.platform.api.ApiResponseCallback;
import com.sankuai.erp.waimai.platform.base.mvp.BasePresenter;
import com.sankuai.erp.waimai.platform.bean.DeliveryInfoTO;
import com.sankuai.erp.waimai.platform.model.OrdersDataSourceRemote;
import com.sankuai.erp.waimai.platform.util.OrderReportUtil;

class CancelDeliveryPresenter extends BasePresenter<CancelDeliveryContract.CancelDeliveryView> implements CancelDeliveryContract.ICancelDeliveryPresenter {

    private static final String TAG = "DeliverBySelfElePresenter";

    CancelDeliveryPresenter(@NonNull CancelDeliveryContract.CancelDeliveryView mvpView) {
        super(mvpView);
    }


    @Override
    public void cancelDelivery(final int businessType, final DeliveryInfoTO deliveryInfo) {
        getView().showLoading();
        OrdersDataSourceRemote.getInstance().cancelDeliveryEle2(businessType, deliveryInfo, new ApiResponseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                getView().hideLoading();
                // A null Boolean counts as failure, like false, and the same message is used for
                // both the toast and the failure report.
                if (data == null || !data) {
                    getView().showMessage("取消配送失败，请检查");
                    OrderReportUtil.reportCancelDeliveryFailure(deliveryInfo.getOrderId(), businessType, "取消配送失败，请检查");
                }
                else {
                    getView().showMessage("取消配送成功");
                    OrderReportUtil.reportCancelDeliverySuccess(deliveryInfo.getOrderId(), businessType);
                }
                getView().updateButtons();
                // A returned result, true or false, posts a plain refresh with no cause; only the
                // error path below posts a cause.
                CommonUtil.postRefresh();
                Logger2.info(TAG, "deliverBySelf " + data);

            }

            @Override
            public void onError(ApiException e) {
                getView().hideLoading();
                getView().showMessage(e.getErrorMsg());
                // Closes the dialog after the error message has been shown.
                getView().updateButtons();
                CommonUtil.postRefreshMessage(RefreshCauseType.CAUSE_OPERATION_ORDER_ERROR);
                Logger2.error(TAG, e.getErrorMsg(), e);
                OrderReportUtil.reportCancelDeliveryFailure(deliveryInfo.getOrderId(), businessType, e.getErrorMsg());
            }
        });
        // The request report uses the order id stored in deliveryInfo and runs right after the
        // call is handed off, not inside a callback.
        OrderReportUtil.reportCancelDeliveryRequest(deliveryInfo.getOrderId(), businessType);
    }

}
