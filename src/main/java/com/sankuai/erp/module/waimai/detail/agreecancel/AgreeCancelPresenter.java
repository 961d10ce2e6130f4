/*
 * Sends an agree-to-cancel request for one order and maps the reply to a toast, a kitchen-removal
 * print, a list refresh and report events. cancelOrder shows loading, starts the async
 * agreeCancel2 call and then reports the request. Both callbacks hide loading and end by
 * dismissing the view through updateButtons, then post a refresh with a cause that depends on the
 * outcome.
 */
package com.sankuai.erp.module.waimai.detail.agreecancel;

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

class AgreeCancelPresenter extends BasePresenter<AgreeCancelContract.IAgreeCancelView> implements AgreeCancelContract.IAgreeCancelPresenter {
    private static final String TAG = "AgreeCancelPresenter";

    AgreeCancelPresenter(@NonNull AgreeCancelContract.IAgreeCancelView view) {
        super(view);
    }

    @Override
    public void cancelOrder(final int businessType, final String orderId) {
        getView().showLoading();
        OrdersDataSourceRemote.getInstance().agreeCancel2(businessType, orderId, new ApiResponseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                Logger2.info(TAG, "agreeCancel " + aBoolean);
                getView().hideLoading();
                String msg;
                // Only a non-null true counts as success. Both false and null take the failure
                // branch with a fixed message.
                if (aBoolean != null && aBoolean) {
                    msg = "取消订单成功";
                    // On success, a single kitchen-remove print action is queued for the order.
                    sendPrintActions(String.valueOf(orderId), WaimaiPrintAction.PRINT_ACTION_WAIMAI_KITCHEN_REMOVE.getCode());
                    OrderReportUtil.reportCancelAgreeSuccess(orderId, businessType);
                } else {
                    msg = "取消订单失败，请检查";
                    OrderReportUtil.reportCancelAgreeFailure(orderId, businessType, "取消订单失败，请检查");
                }
                // showError carries the success text as well, since msg was set by whichever
                // branch ran above.
                getView().showError(msg);
                getView().updateButtons();
                // This refresh is posted after either outcome of a completed call; transport
                // errors use a different cause below.
                CommonUtil.postRefreshMessage(RefreshCauseType.CAUSE_REJECT_REFUND);
            }

            @Override
            public void onError(ApiException apiException) {
                Logger2.error(TAG, apiException.getErrorMsg(), apiException);
                getView().hideLoading();
                getView().showError(apiException.getErrorMsg());
                getView().updateButtons();
                CommonUtil.postRefreshMessage(RefreshCauseType.CAUSE_OPERATION_ORDER_ERROR);
                OrderReportUtil.reportCancelAgreeFailure(orderId, businessType, apiException.getErrorMsg());
            }
        });
        //上报行为同意取消请求
        OrderReportUtil.reportCancelAgreeRequest(orderId, businessType);
    }

    /**
     * Wraps the given codes into a single printOrderDetailById call for the order.
     */
    private void sendPrintActions(String orderId, int... printActions) {
        OrdersDataSourceRemote.getInstance().printOrderDetailById(orderId, printActions);
    }
}
