/*
 * Presenter behind the reject-order dialog: it loads reason lists, sends the rejection through
 * OrdersDataSourceRemote, and maps the HandleOrderResultTO onto a message, a dialog close and an
 * order refresh. The order's status decides both the failure wording and whether a kitchen-remove
 * print is requested. Success or failure is reported through OrderReportUtil after each response.
 */
package com.sankuai.erp.module.waimai.detail.rejectorder;

import android.support.annotation.NonNull;

import com.sankuai.erp.businesscenter.constants.RefreshCauseType;
import com.sankuai.erp.businesscenter.message.RefreshOrderMessage;
import com.sankuai.erp.businesscenter.util.CommonUtil;
import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.bean.waimai.WmOrder;
import com.sankuai.erp.waimai.platform.api.ApiResponseCallback;
import com.sankuai.erp.waimai.platform.base.mvp.BasePresenter;
import com.sankuai.erp.waimai.platform.bean.HandleOrderResultTO;
import com.sankuai.erp.waimai.platform.bean.OrderDetailTO;
import com.sankuai.erp.waimai.platform.bean.ReasonTO;
import com.sankuai.erp.waimai.platform.bean.RejectReasonTO;
import com.sankuai.erp.waimai.platform.constants.WaimaiPrintAction;
import com.sankuai.erp.waimai.platform.model.OrdersDataSourceRemote;
import com.sankuai.erp.waimai.platform.util.OrderReportUtil;
import com.sankuai.message.lib.MessageBus;

import java.util.List;

class RejectOrderPresenter extends BasePresenter<RejectOrderContract.RejectOrderView> implements
        RejectOrderContract.IRejectOrderPresenter {

    RejectOrderPresenter(@NonNull RejectOrderContract.RejectOrderView view) {
        super(view);
    }

    @Override
    public void loadReasons(int bizType, String type) {
        getView().showLoading();
        OrdersDataSourceRemote.getInstance().getReasonList2(bizType, type, new ApiResponseCallback<List<ReasonTO>>() {
            @Override
            public void onSuccess(List<ReasonTO> result) {
                // Reasons reach the view before the loading indicator goes away. An error leaves
                // the dialog without a popup.
                getView().showReasons(result);
                getView().hideLoading();
            }

            @Override
            public void onError(ApiException exception) {
                getView().showError(exception.getErrorMsg());
                getView().hideLoading();
            }
        });
    }

    @Override
    public void submitRejection(final RejectReasonTO reason, final OrderDetailTO orderDetail) {
        // A missing order or inner WmOrder stops the submit before any loading indicator or
        // request, and the dialog stays open with a toast.
        if (null == orderDetail || null == orderDetail.getOrder()) {
            getView().showToast("订单异常，请刷新订单列表");
            return;
        }

        getView().showLoading();
        // Captured once for the callbacks, which read its business type and status when the
        // response arrives.
        final WmOrder orderCopy = orderDetail.getOrder();

        OrdersDataSourceRemote.getInstance().rejectOrder2(orderCopy.getBusinessType(), reason, new ApiResponseCallback<HandleOrderResultTO>() {
            @Override
            public void onSuccess(HandleOrderResultTO result) {
                getView().hideLoading();
                boolean succeeded = false;
                String msg;

                // A null result fails with wording chosen by status: 1000 gives 拒单失败 (reject
                // failed), and anything else gives 取消订单失败 (cancel failed).
                if (null == result) {
                    if (orderCopy.getStatus() == 1000) {
                        msg = "拒单失败，请检查";
                    } else {
                        msg = "取消订单失败，请检查";
                    }
                } else {
                    // A successful result is reported through reportRejectOrderSuccess. Only
                    // non-1000 orders trigger the kitchen-remove print: an order still waiting
                    // for acceptance never reached the kitchen.
                    if (result.isSuccess()) {
                        if (orderCopy.getStatus() != 1000) {
                            printOrder(String.valueOf(orderDetail.getOrder().getId()),
                                    WaimaiPrintAction.PRINT_ACTION_WAIMAI_KITCHEN_REMOVE.getCode());
                        }
                        succeeded = true;
                    }

                    // The message comes from the result for both outcomes, with the order status
                    // passed so the wording can differ.
                    msg = result.getMsg(orderCopy.getStatus());
                }
                // Every completed call toasts the message, closes the dialog and posts
                // RefreshOrderMessage directly on MessageBus rather than through CommonUtil.
                getView().showError(msg);
                getView().updateButtons();
                MessageBus.post(new RefreshOrderMessage());

                if (succeeded) {
                    OrderReportUtil.reportRejectOrderSuccess(reason.getOrderId(), orderCopy.getBusinessType());
                } else {
                    // Failure reports carry the same message the user saw, whether it came from
                    // the null case or from the result.
                    OrderReportUtil.reportRejectOrderFailure(reason.getOrderId(), orderCopy.getBusinessType(), msg);
                }
            }

            @Override
            public void onError(ApiException exception) {
                getView().hideLoading();
                getView().showError(exception.getErrorMsg());

                getView().updateButtons();
                // Errors also close the dialog, but they post CAUSE_OPERATION_ORDER_ERROR instead
                // of RefreshOrderMessage.
                CommonUtil.postRefreshMessage(RefreshCauseType.CAUSE_OPERATION_ORDER_ERROR);
                OrderReportUtil.reportRejectOrderFailure(reason.getOrderId(), orderCopy.getBusinessType(), exception.getErrorMsg());
            }
        });

        // The request and its reason text are reported once rejectOrder2 returns, independent of
        // which callback fires.
        OrderReportUtil.reportRejectOrderRequestWithReason(reason.getOrderId(), orderDetail.getOrder().getBusinessType(), reason.getReason());
    }

    /**
     * Passes every action code through to printOrderDetailById for the given order id.
     */
    private void printOrder(String orderId, int... actions) {
        OrdersDataSourceRemote.getInstance().printOrderDetailById(orderId, actions);
    }
}
