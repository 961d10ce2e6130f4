/*
 * Runs the two network calls behind the crowd delivery dialog and turns their results into view
 * updates. queryDeliveryFees fetches fees for a shipping request and hands a non-empty list to the
 * view, and confirmOrderDeliver submits the chosen fee and tip and reports the outcome. Each call
 * shows loading first and hides it in each of its callbacks, and both reach the view only through
 * getView().
 */
package com.sankuai.erp.module.waimai.detail.deliverbycrowd;

import android.support.annotation.NonNull;

import com.sankuai.erp.businesscenter.constants.RefreshCauseType;
import com.sankuai.erp.businesscenter.util.CommonUtil;
import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.waimai.platform.api.ApiResponseCallback;
import com.sankuai.erp.waimai.platform.base.mvp.BasePresenter;
import com.sankuai.erp.waimai.platform.bean.DeliverInfoTO;
import com.sankuai.erp.waimai.platform.bean.ShippingGetTO;
import com.sankuai.erp.waimai.platform.bean.ShippingInfoTO;
import com.sankuai.erp.waimai.platform.model.OrdersDataSourceRemote;
import com.sankuai.erp.waimai.platform.util.LogEntryBuilder;
import com.sankuai.erp.waimai.platform.util.OrderReportUtil;

import java.util.List;

class DeliverByCrowdPresenter extends BasePresenter<DeliverByCrowdContract.DeliverByCrowdView>
        implements DeliverByCrowdContract.IDeliverByCrowdPresenter {
    private static final String TAG = "DeliverByCrowdPresenter";

    DeliverByCrowdPresenter(@NonNull DeliverByCrowdContract.DeliverByCrowdView view) {
        super(view);
    }

    @Override
    public void queryDeliveryFees(int businessType, ShippingGetTO shipping) {
        getView().showLoading();
        OrdersDataSourceRemote.getInstance().getDeliveryFees2(businessType, shipping,
                new ApiResponseCallback<List<ShippingInfoTO>>() {
                    @Override
                    public void onSuccessPage(List<ShippingInfoTO> data, ApiResponse.PageInfo pageInfo) {
                        LogEntryBuilder.obtain().setTag(TAG)
                                .setMethodName("getDeliveryFeesByCrowd")
                                .setMethodName("onUiSuccess")
                                .putParam("data", data)
                                .putParam("pageInfo", pageInfo)
                                .log();
                        getView().hideLoading();
                        // An empty or missing list leaves nothing to show, so the user is told the
                        // fee query failed and the dialog closes; this keeps showShippingInfo from
                        // reading an empty list.
                        if (CollectionUtils.isEmpty(data)) {
                            getView().showMessage("查询众包配送费失败，请重试或联系工作人员");
                            getView().close();
                            return;
                        }
                        getView().showShippingInfo(data);
                    }

                    @Override
                    public void onError(ApiException apiException) {
                        // A failed fee query shows the server error but leaves the dialog open, so
                        // its fee and tip keep their earlier values.
                        Logger2.error(TAG, apiException.getErrorMsg(), apiException);
                        getView().hideLoading();
                        getView().showMessage(apiException.getErrorMsg());
                    }
                });
    }

    @Override
    public void confirmOrderDeliver(final int businessType, final DeliverInfoTO deliverInfo) {
        getView().showLoading();
        OrdersDataSourceRemote.getInstance().confirmOrderDeliveryByCrowd2(businessType, deliverInfo,
                new ApiResponseCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean isConfirmSuccess) {
                        getView().hideLoading();
                        Logger2.trace(TAG, "confirm order deliver crowd " + isConfirmSuccess);
                        // A null result counts as failure just like false, and is reported as a
                        // dispatch failure with a fixed reason.
                        if (isConfirmSuccess == null || !isConfirmSuccess) {
                            getView().showMessage("众包配送失败，请重试");
                            OrderReportUtil.reportDispatchFailure(deliverInfo.getOrderId(), businessType, "众包配送确认下单失败，请重试");
                        } else {
                            getView().showMessage("众包配送成功");
                            // On success a refresh message tagged with the crowd-delivery cause is
                            // posted and a dispatch success is reported.
                            CommonUtil.postRefreshMessage(RefreshCauseType.CAUSE_CONFIRM_ORDER_DELIVER_CROWD);
                            OrderReportUtil.reportDispatchSuccess(deliverInfo.getOrderId(), businessType);
                        }
                        // The dialog closes after either outcome.
                        getView().close();
                    }

                    @Override
                    public void onError(ApiException apiException) {
                        // Unlike the fee query, a failed confirmation closes the dialog and
                        // reports the failure with the server's error text.
                        Logger2.error(TAG, apiException.getErrorMsg(), apiException);
                        getView().hideLoading();
                        getView().showMessage(apiException.getErrorMsg());
                        getView().close();
                        OrderReportUtil.reportDispatchFailure(deliverInfo.getOrderId(), businessType, apiException.getErrorMsg());
                    }
                });
        // The dispatch request is reported once per confirm, right after the call is handed to the
        // data source; the callbacks add a success or failure report.
        OrderReportUtil.reportDispatchRequest(deliverInfo.getOrderId(), businessType);
    }
}
