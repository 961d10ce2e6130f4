/*
 * Presenter behind the reject-cancellation dialog: it fetches reason lists and sends the rejection
 * through OrdersDataSourceRemote, turning each response into view calls. Every submit outcome
 * hides the loading indicator, shows a toast, closes the dialog and posts a refresh cause. The
 * request, its success and its failure are each reported through OrderReportUtil.
 */
package com.sankuai.erp.module.waimai.detail.rejectcancel;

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

class RejectCancelPresenter extends BasePresenter<RejectCancelContract.RejectCancelView> implements
        RejectCancelContract.IRejectCancelPresenter {
    private static final String TAG = "RejectCancelPresenter";

    RejectCancelPresenter(@NonNull RejectCancelContract.RejectCancelView view) {
        super(view);
    }

    @Override
    public void loadReasons(int bizType, String type) {
        getView().showLoading();
        OrdersDataSourceRemote.getInstance().getReasonList2(bizType, type, new ApiResponseCallback<List<ReasonTO>>() {
            @Override
            public void onSuccess(List<ReasonTO> result) {
                // Reasons reach the view before the loading indicator is hidden. On error no popup
                // is built, so a later tap on the reason text shows the empty-list toast.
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
    public void submitRejection(int bizType, final RejectReasonTO reason) {
        getView().showLoading();
        OrdersDataSourceRemote.getInstance().rejectCancel2(bizType, reason, new ApiResponseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                Logger2.info(TAG, "reject refund " + result);
                getView().hideLoading();
                // A null or false result counts as failure. The success message also goes through
                // showError, which only shows a toast.
                if (null != result && result) {
                    getView().showError("拒绝取消订单成功");
                    OrderReportUtil.reportCancelRejectSuccess(reason.getOrderId(), bizType);
                } else {
                    getView().showError("拒绝取消订单失败，请重试");
                    OrderReportUtil.reportCancelRejectFailure(reason.getOrderId(), bizType, "拒绝取消订单失败，请重试");
                }

                // Both branches close the dialog and post CAUSE_REJECT_REFUND, so the order list
                // refreshes even after a failed attempt.
                getView().updateButtons();
                CommonUtil.postRefreshMessage(RefreshCauseType.CAUSE_REJECT_REFUND);
            }

            @Override
            public void onError(ApiException exception) {
                Logger2.error(TAG, exception.getErrorMsg(), exception);
                getView().hideLoading();
                getView().showError(exception.getErrorMsg());

                getView().updateButtons();
                // An error callback posts a different refresh cause than a completed call does.
                CommonUtil.postRefreshMessage(RefreshCauseType.CAUSE_OPERATION_ORDER_ERROR);
                OrderReportUtil.reportCancelRejectFailure(reason.getOrderId(), bizType, exception.getErrorMsg());
            }
        });
        // The request is reported once rejectCancel2 returns, independent of which callback fires.
        OrderReportUtil.reportCancelRejectRequest(reason.getOrderId(), bizType);
    }
}
