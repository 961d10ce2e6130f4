/*
 * Turns each OrderContract request into one call on the OrdersDataSourceRemote singleton and
 * forwards the callback result to the view. The two list loaders differ only in the remote method.
 * Both show and hide the loading indicator, and on error they toast the message and push an empty
 * list with null page info, so the view clears its list, detail pane and pager. Count and status
 * requests toast errors but leave the view as it is.
 */
package com.sankuai.erp.module.waimai.order;

import android.support.annotation.NonNull;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.waimai.platform.api.ApiResponseCallback;
import com.sankuai.erp.waimai.platform.base.mvp.BasePresenter;
import com.sankuai.erp.waimai.platform.bean.OrderDetailTO;
import com.sankuai.erp.waimai.platform.bean.OrderFilterTO;
import com.sankuai.erp.waimai.platform.bean.OrderListWrapperTO;
import com.sankuai.erp.waimai.platform.bean.OrderStatusTO;
import com.sankuai.erp.waimai.platform.bean.RefundOrderCountTO;
import com.sankuai.erp.waimai.platform.model.OrdersDataSourceRemote;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：订单Presenter
 */

class OrderPresenter extends BasePresenter<OrderContract.OrderView> implements OrderContract.IOrderPresenter {

    OrderPresenter(@NonNull OrderContract.OrderView view) {
        super(view);
    }

    @Override
    public void loadOrders(OrderFilterTO filter, boolean showLoading) {
        // With showLoading false the indicator is not shown, but hideLoading is still called when
        // the request finishes.
        if (showLoading) {
            getView().showLoading();
        }
        OrdersDataSourceRemote.getInstance().getOrderList3(filter, new ApiResponseCallback<OrderListWrapperTO>() {
            @Override
            public void onSuccessPage(OrderListWrapperTO data, ApiResponse.PageInfo pageInfo) {
                getView().hideLoading();
                getView().showOrders(data, pageInfo);
            }

            @Override
            public void onError(ApiException exception) {
                getView().hideLoading();
                getView().showToast(exception.getErrorMsg());

                // An empty wrapper with a null first detail makes the view show its empty tip and
                // the empty detail state.
                OrderListWrapperTO data = new OrderListWrapperTO();
                data.setOrderList(new ArrayList<OrderDetailTO>());
                data.setFirstOrderDetail(null);
                getView().showOrders(data, null);
            }
        });
    }

    @Override
    public void loadOrdersByListType(OrderFilterTO filter, boolean showLoading) {
        if (showLoading) {
            getView().showLoading();
        }
        // Same flow as loadOrders, but against getRefundOrderList2.
        OrdersDataSourceRemote.getInstance().getRefundOrderList2(filter, new ApiResponseCallback<OrderListWrapperTO>() {
            @Override
            public void onSuccessPage(OrderListWrapperTO data, ApiResponse.PageInfo pageInfo) {
                getView().hideLoading();
                getView().showOrders(data, pageInfo);
            }

            @Override
            public void onError(ApiException exception) {
                getView().hideLoading();
                getView().showToast(exception.getErrorMsg());

                OrderListWrapperTO data = new OrderListWrapperTO();
                data.setOrderList(new ArrayList<OrderDetailTO>());
                data.setFirstOrderDetail(null);
                getView().showOrders(data, null);
            }
        });
    }

    @Override
    public void loadRefundCount(OrderFilterTO filter) {
        // Only success updates the header counts; a failure leaves the previous counts on screen.
        OrdersDataSourceRemote.getInstance().getRefundOrderCount2(filter, new ApiResponseCallback<RefundOrderCountTO>() {
            @Override
            public void onSuccess(RefundOrderCountTO data) {
                getView().showRefundCount(data);
            }

            @Override
            public void onError(ApiException exception) {
                getView().showToast(exception.getErrorMsg());
            }
        });
    }


    @Override
    public void updateButtons() {
        // Takes no filter, so every reload fetches the same status list.
        OrdersDataSourceRemote.getInstance().getOrderListStatus2(new ApiResponseCallback<List<OrderStatusTO>>() {
            @Override
            public void onSuccess(List<OrderStatusTO> data) {
                getView().showOrderStatus(data);
            }

            @Override
            public void onError(ApiException exception) {
                getView().showToast(exception.getErrorMsg());
            }
        });
    }
}
