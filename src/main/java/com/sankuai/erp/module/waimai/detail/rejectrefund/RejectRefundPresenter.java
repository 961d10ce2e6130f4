/*
 * Sends the two network requests for the refund-rejection dialog and turns their results into
 * calls on the view. loadReasons fetches reasons for a business type and refund type and passes
 * them to showReasons. rejectRefund submits the rejection, shows a message, closes the view
 * through updateButtons and posts an app-wide refresh message with a cause that depends on the
 * outcome. Each call shows loading before the request and hides it in every callback.
 */
package com.sankuai.erp.module.waimai.detail.rejectrefund;

import android.support.annotation.NonNull;

import com.sankuai.erp.businesscenter.constants.RefreshCauseType;
import com.sankuai.erp.businesscenter.util.CommonUtil;
import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.waimai.platform.api.ApiResponseCallback;
import com.sankuai.erp.waimai.platform.base.mvp.BasePresenter;
import com.sankuai.erp.waimai.platform.bean.ReasonTO;
import com.sankuai.erp.waimai.platform.bean.RejectReasonTO;
import com.sankuai.erp.waimai.platform.model.OrdersDataSourceRemote;
import com.sankuai.erp.waimai.platform.util.OrderReportUtil;

import java.util.List;

/**
 * dialog 拒绝退款 presenter
 */
class RejectRefundPresenter extends BasePresenter<RejectRefundContract.RejectRefundView> implements RejectRefundContract.IRejectRefundPresenter {

    private static final String TAG = "RejectRefundPresenter";

    RejectRefundPresenter(@NonNull RejectRefundContract.RejectRefundView mvpView) {
        super(mvpView);
    }

    @Override
    public void loadReasons(int businessType,  String refundType) {
        getView().showLoading();
        OrdersDataSourceRemote.getInstance().getReasonList2(businessType, refundType, new ApiResponseCallback<List<ReasonTO>>() {
            @Override
            public void onSuccess(List<ReasonTO> data) {
                // Passes the list through unchanged; an empty or null list is handled by the
                // dialog when the user taps the reason field.
                RejectRefundContract.RejectRefundView view = getView();
                view.showReasons(data);
                getView().hideLoading();
            }

            @Override
            public void onError(ApiException exception) {
                RejectRefundContract.RejectRefundView view = getView();
                view.showMessage(exception.getErrorMsg());
                view.hideLoading();
            }
        });
    }

    @Override
    public void rejectRefund(final int businessType, final RejectReasonTO role) {
        getView().showLoading();
        OrdersDataSourceRemote.getInstance().rejectRefund2(businessType, role, new ApiResponseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                Logger2.info(TAG, "reject refund " + data);

                RejectRefundContract.RejectRefundView view = getView();
                view.hideLoading();
                String msg;
                // Only an explicit true counts as success. A null or false reply takes the failure
                // branch, for example reporting "拒绝退款失败，请重试" with the order id.
                if (data != null && data) {
                    msg = "拒绝退款成功";
                    OrderReportUtil.reportRefundRejectSuccess(role.getOrderId(), businessType);
                } else {
                    msg = "拒绝退款失败，请重试";
                    OrderReportUtil.reportRefundRejectFailure(role.getOrderId(), businessType, msg);
                }

                view.showMessage(msg);
                // The view is closed after the message, on success and on a false reply alike.
                view.updateButtons();

                // 通知刷新
                CommonUtil.postRefreshMessage(RefreshCauseType.CAUSE_REJECT_REFUND);
            }

            @Override
            public void onError(ApiException exception) {
                Logger2.error(TAG, exception.getErrorMsg(), exception);

                RejectRefundContract.RejectRefundView view = getView();
                view.hideLoading();
                view.showMessage(exception.getErrorMsg());
                view.updateButtons();

                // 通知刷新
                CommonUtil.postRefreshMessage(RefreshCauseType.CAUSE_OPERATION_ORDER_ERROR);
                OrderReportUtil.reportRefundRejectFailure(role.getOrderId(), businessType, exception.getErrorMsg());
            }
        });
        // The request report is written as soon as the call is issued, independent of which
        // callback later fires.
        OrderReportUtil.reportRefundRejectRequest(role.getOrderId(), businessType, role.getReason());
    }
}
