/*
 * Loads an order's detail from the remote order source and drives the view with it. Loading is
 * shown before the request and hidden on both success and error. A non-null result goes to
 * showOrderDetail, a null one is only logged, and an error becomes a toast and an error log. Print
 * requests go straight to the remote source and give the view no feedback.
 */
package com.sankuai.erp.module.waimai.detail;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.waimai.platform.api.ApiResponseCallback;
import com.sankuai.erp.waimai.platform.base.mvp.BasePresenter;
import com.sankuai.erp.waimai.platform.bean.OrderDetailTO;
import com.sankuai.erp.waimai.platform.model.OrdersDataSourceRemote;

class OrderDetailPresenter extends BasePresenter<OrderDetailContract.OrderDetailView> implements OrderDetailContract.IOrderDetailPresenter {

    private static final String TAG = "OrderDetailPresenter";

    OrderDetailPresenter(@NonNull OrderDetailContract.OrderDetailView view) {
        super(view);
    }

    @Override
    public void loadOrderDetail(String orderViewId) {
        // An empty id skips the request, so no loading indicator appears.
        if (TextUtils.isEmpty(orderViewId)) {
            return;
        }
        getView().showLoading();
        OrdersDataSourceRemote.getInstance().getDetailById2(orderViewId, new ApiResponseCallback<OrderDetailTO>() {
            @Override
            public void onSuccess(OrderDetailTO apiResult) {
                getView().hideLoading();
                // A null result leaves the view as it was, with loading already hidden.
                if (apiResult == null) {
                    Logger2.error(TAG, "order detail is null");
                    return;
                }
                getView().showOrderDetail(apiResult);
                Logger2.info(TAG, apiResult.toString());
            }

            @Override
            public void onError(ApiException e) {
                getView().hideLoading();
                getView().showToast(e.getErrorMsg());
                Logger2.error(TAG, e.getErrorMsg(), e);
            }
        });
    }

    @Override
    public void operateOrder(OrderDetailTO orderDetail, int... printTypes) {
        OrdersDataSourceRemote.getInstance().printOrderDetail(orderDetail, printTypes);
    }
}
