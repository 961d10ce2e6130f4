/*
 * Sends the Ele self-delivery request for the dialog and maps the result onto the view.
 * deliverBySelf shows loading, calls deliveryBySelfEle2 on OrdersDataSourceRemote with a Boolean
 * callback, and reports the request once the call is handed off. Both callbacks hide loading, show
 * a toast, dismiss the dialog through updateButtons and post a refresh message. Each callback also
 * reports success or failure by order id and type.
 */
package com.sankuai.erp.module.waimai.detail.deliverbyselfele;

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

class DeliverBySelfElePresenter extends BasePresenter<DeliverBySelfEleContract.DeliverBySelfEleView>
        implements DeliverBySelfEleContract.IDeliverBySelfElePresenter {

    private static final String TAG = "DeliverBySelfElePresenter";

    DeliverBySelfElePresenter(@NonNull DeliverBySelfEleContract.DeliverBySelfEleView view) {
        super(view);
    }

    @Override
    public void deliverBySelf(final int type, final DeliveryInfoTO deliveryInfo) {
        getView().showLoading();
        OrdersDataSourceRemote.getInstance().deliveryBySelfEle2(type, deliveryInfo, new ApiResponseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                Logger2.info(TAG, "deliverBySelf " + result);
                getView().hideLoading();
                // A null result is treated like false, so only an explicit true is reported as
                // success.
                if (result != null && result) {
                    // Only the global toast is used here, so a success shows a single message.
                    getView().showToast8("送出成功");
                    OrderReportUtil.reportSelfDeliverySuccess(deliveryInfo.getOrderId(), type);
                } else {
                    getView().showToast8("送出失败，请检查");
                    OrderReportUtil.reportSelfDeliveryFailure(deliveryInfo.getOrderId(), type, "送出失败，请检查");
                }
                // Called on both outcomes after the toast; the dialog closes itself in response.
                getView().updateButtons();
                //刷新页面
                CommonUtil.postRefreshMessage(RefreshCauseType.CAUSE_DELIVER_SELF);
            }

            @Override
            public void onError(ApiException e) {
                Logger2.error(TAG, e.getErrorMsg(), e);
                getView().hideLoading();
                // The error message from the server becomes both the toast text and the reported
                // failure reason.
                getView().showToast8(e.getErrorMsg());
                getView().updateButtons();
                //刷新页面
                CommonUtil.postRefreshMessage(RefreshCauseType.CAUSE_OPERATION_ORDER_ERROR);
                // The failure report comes after the refresh is posted and uses the same order id
                // and type as the request report.
                OrderReportUtil.reportSelfDeliveryFailure(deliveryInfo.getOrderId(), type, e.getErrorMsg());
            }
        });

        // Runs once the request has been issued, separate from both callbacks.
        OrderReportUtil.reportSelfDeliveryRequest(deliveryInfo.getOrderId(), type);
    }
}
