/*
 * Sends the agree-refund request through the remote orders data source and turns its result into
 * view updates, reports and a refresh broadcast. A loading indicator is shown before the call and
 * hidden in both callbacks. A true result shows a success toast, asks for a kitchen-remove print
 * of the order and reports success. A null or false result only reports failure, with an empty
 * reason. In every outcome, errors included, updateButtons is called and a refresh message is
 * posted with a cause that matches the outcome.
 */
package com.sankuai.erp.module.waimai.detail.agreerefund;

import android.support.annotation.NonNull;

import com.sankuai.erp.businesscenter.constants.RefreshCauseType;
import com.sankuai.erp.businesscenter.util.CommonUtil;
import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.waimai.platform.api.ApiResponseCallback;
import com.sankuai.erp.waimai.platform.base.mvp.BasePresenter;
import com.sankuai.erp.waimai.platform.constants.WaimaiPrintAction;
import com.sankuai.erp.waimai.platform.model.OrdersDataSourceRemote;
import com.sankuai.erp.waimai.platform.util.OrderReportUtil;

class AgreeRefundPresenter extends BasePresenter<AgreeRefundContract.AgreeRefundView> implements AgreeRefundContract.IAgreeRefundPresenter {

    private static final String TAG = "AgreeRefundPresenter";

    AgreeRefundPresenter(@NonNull AgreeRefundContract.AgreeRefundView mvpView) {
        super(mvpView);
    }

    @Override
    public void agreeRefund(final int businessType, final String orderId) {
        getView().showLoading();
        OrdersDataSourceRemote.getInstance()
                .agreeRefund2(businessType, orderId, new ApiResponseCallback<Boolean>() {

                    @Override
                    public void onSuccess(Boolean data) {
                        Logger2.info(TAG, "agree refund " + data);
                        getView().hideLoading();
                        // A null Boolean is treated as failure, the same as false.
                        if (data == null || !data) {
                            OrderReportUtil.reportRefundRequestFailure(orderId, businessType, "");
                        } else {
                            getView().showMessage("同意退款成功");
                            // Wraps the kitchen-remove code in a one-element array, so exactly one
                            // print action is requested for this order.
                            sendPrintAction(String.valueOf(orderId), new int[]{WaimaiPrintAction.PRINT_ACTION_WAIMAI_KITCHEN_REMOVE.getCode()});
                            OrderReportUtil.reportRefundRequestSuccess(orderId,businessType);
                        }
                        // Runs for both returned outcomes, so the dialog closes whether or not the
                        // refund was accepted.
                        getView().updateButtons();
                        CommonUtil.postRefreshMessage(RefreshCauseType.CAUSE_AGREE_REFUND);
                    }

                    @Override
                    public void onError(ApiException e) {
                        getView().hideLoading();
                        getView().showMessage(e.getErrorMsg());
                        getView().updateButtons();
                        // Posts the error cause, unlike the agree-refund cause posted when the
                        // call returns a result.
                        CommonUtil.postRefreshMessage(RefreshCauseType.CAUSE_OPERATION_ORDER_ERROR);
                        Logger2.error(TAG, e.getErrorMsg(), e);
                        OrderReportUtil.reportRefundRequestFailure(orderId, businessType, e.getErrorMsg());
                    }
                });
        // The request report is made right after the call is handed to the data source, not from
        // inside a callback.
        OrderReportUtil.reportRefundAgreeRequest(orderId, businessType);
    }

    /**
     * The varargs parameter arrives as an int array and is forwarded unchanged to
     * printOrderDetailById.
     */
    private void sendPrintAction(String orderId, int... actions) {
        OrdersDataSourceRemote.getInstance().printOrderDetailById(orderId, actions);
    }

}
