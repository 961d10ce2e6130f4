/*
 * Sends a manual accept request for one order and turns the server's per-order results into
 * toasts, print jobs, refresh messages, audio alerts and report events. acceptOrder validates the
 * order, shows loading and reports the request before making the async call. Each callback hides
 * loading and ends with updateButtons, which the dialog uses to dismiss itself. The order id and
 * business type are captured once and reused for every report, even when the response lists
 * several results.
 */
package com.sankuai.erp.module.waimai.detail.acceptorder;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.sankuai.erp.businesscenter.constants.BusinessCenterConstants;
import com.sankuai.erp.businesscenter.constants.RefreshCauseType;
import com.sankuai.erp.businesscenter.message.RefreshOrderMessage;
import com.sankuai.erp.businesscenter.util.CommonUtil;
import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.bean.waimai.WmOrder;
import com.sankuai.erp.waimai.platform.api.ApiResponseCallback;
import com.sankuai.erp.waimai.platform.base.mvp.BasePresenter;
import com.sankuai.erp.waimai.platform.bean.HandleOrderResultTO;
import com.sankuai.erp.waimai.platform.bean.OrderDetailTO;
import com.sankuai.erp.waimai.platform.constants.WaimaiPrintAction;
import com.sankuai.erp.waimai.platform.model.OrdersDataSourceRemote;
import com.sankuai.erp.waimai.platform.util.LogEntryBuilder;
import com.sankuai.erp.waimai.platform.util.OrderReportUtil;
import com.sankuai.erp.waimai.platform.util.WaimaiPrintHelper;
import com.sankuai.message.lib.MessageBus;

import java.util.List;

class AcceptOrderPresenter extends BasePresenter<AcceptOrderContract.IAcceptOrderView> implements AcceptOrderContract.IAcceptOrderPresenter {
    private static final String TAG = "AcceptOrderPresenter";

    AcceptOrderPresenter(@NonNull AcceptOrderContract.IAcceptOrderView view) {
        super(view);
    }

    @Override
    public void acceptOrder(OrderDetailTO orderDetailTO) {
        // A null detail, or a detail with no order, stops here with a toast before loading is
        // shown, so no hideLoading is needed on this path.
        WmOrder wmOrder = orderDetailTO == null ? null : orderDetailTO.getOrder();
        if (wmOrder == null) {
            getView().showToast("订单异常，请刷新订单列表");
            return;
        }

        getView().showLoading();
        final int businessType = wmOrder.getBusinessType();
        // The numeric id is sent as text; for example, id 12345 becomes "12345".
        final String orderId = String.valueOf(wmOrder.getId());
        //上报手动发起接单请求
        OrderReportUtil.reportManualAcceptRequest(orderId, businessType);
        OrdersDataSourceRemote.getInstance().acceptOrderById(businessType, orderId, new ApiResponseCallback<List<HandleOrderResultTO>>() {
            @Override
            public void onSuccess(List<HandleOrderResultTO> orders) {
                LogEntryBuilder.obtain()
                        .setTag(TAG)
                        .setMethodName("onUiSuccess")
                        .putParam("List<HandleOrderResultTO> ", orders)
                        .log();
                getView().hideLoading();
                //操作接单完成后，发送刷新订单消息。
                MessageBus.post(new RefreshOrderMessage());
                // Each result is handled on its own. For example, a list with one success and one
                // failure gives a success toast, prints and a success report, then an error toast,
                // an alert and a failure report. Null entries are skipped without any message.
                for (HandleOrderResultTO order : orders) {
                    if (order == null) {
                        continue;
                    }
                    String errorMsg;
                    // Printing uses the order id carried by each result, while the success report
                    // uses the id captured from the request.
                    if (order.isSuccess()) {
                        getView().showToast("接单成功");
                        //用户手动接单成功后，打印外卖和点餐厨打
                        sendPrintActions(order.getOrderId(), WaimaiPrintAction.PRINT_ACTION_WAIMAI_POS_PREPAY.getCode(),
                                WaimaiPrintAction.PRINT_ACTION_WAIMAI_POS_ADD.getCode(), WaimaiPrintAction.PRINT_ACTION_WAIMAI_KITCHEN_ADD.getCode(), WaimaiPrintAction.PRINT_ACTION_WAIMAI_TAG.getCode());

                        //上报手动接单成功
                        OrderReportUtil.reportManualAcceptSuccess(orderId, businessType);
                        continue;
                    }
                    // The server's status message is used when present and non-empty. Otherwise a
                    // fixed failure text is both shown and reported.
                    if (order.getStatus() != null && !TextUtils.isEmpty(order.getStatus().getMsg())) {
                        errorMsg = order.getStatus().getMsg();
                    } else {
                        errorMsg = "您有外卖订单接单失败，请检查";
                    }
                    getView().showError(errorMsg);


                    // A status code equal to NOTIFICATION_ID triggers a list refresh for a changed
                    // order status instead of the audio alert. A null status always takes the
                    // audio branch.
                    if (order.getStatus() != null && order.getStatus().getCode() == BusinessCenterConstants.NOTIFICATION_ID) {
                        CommonUtil.postRefreshMessage(RefreshCauseType.CAUSE_ORDER_STATUS_CHANGED);
                    } else {
                        //接单失败时播放文本音频
                        WaimaiPrintHelper.playMusic("您有外卖订单接单失败，请检查",
                                new String[]{"您有外卖订单接单失败，请检查"});
                    }
                    //上报手动接单失败
                    OrderReportUtil.reportManualAcceptFailure(orderId, businessType, errorMsg);
                }
                // Runs once after all results, so the dialog closes whether the results succeeded,
                // failed or were skipped as null.
                getView().updateButtons();
            }

            @Override
            public void onError(ApiException apiException) {
                LogEntryBuilder.obtain()
                        .setTag(TAG)
                        .setMethodName("onUiError")
                        .putParam("ApiException ", apiException)
                        .log();
                getView().hideLoading();
                // The exception's message text goes straight to the toast and, below, into the
                // failure report.
                getView().showError(apiException.getErrorMsg());
                // The dialog closes on errors too, and the refresh message posted next updates the
                // order list behind it.
                getView().updateButtons();
                //接口报错时，主动刷新订单列表
                CommonUtil.postRefreshMessage(RefreshCauseType.CAUSE_OPERATION_ORDER_ERROR);


                //上报手动接单失败
                OrderReportUtil.reportManualAcceptFailure(orderId, businessType, apiException.getErrorMsg());
            }
        });
    }

    /**
     * Passes the varargs codes as one array, so all four accept-time print actions go out in a
     * single printOrderDetailById call.
     */
    private void sendPrintActions(String orderId, int... printActions) {
        OrdersDataSourceRemote.getInstance().printOrderDetailById(orderId, printActions);
    }
}
