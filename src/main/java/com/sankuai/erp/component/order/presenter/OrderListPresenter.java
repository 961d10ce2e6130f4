/*
 * Drives the order history list screen. Filter events load a page of orders through the shared
 * OrderModel and push the results, page count, loading state and errors to the list view. Tapping
 * an order fetches its base record and, depending on its status, opens a detail dialog, an info
 * view or the checkout page. When a load runs silently, loading and error UI are skipped.
 */
package com.sankuai.erp.component.order.presenter;

import android.text.TextUtils;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.order.contract.OrderListContract;
import com.sankuai.erp.component.order.entity.to.OrderBaseTO;
import com.sankuai.sjst.ls.to.OrderListItemTOThrift;
import com.sankuai.erp.component.order.entity.to.OrderListPageTO;
import com.sankuai.erp.component.order.entity.to.OrderListPagedResp;
import com.sankuai.erp.component.order.entity.vo.OrderFilter;
import com.sankuai.erp.component.order.enums.OrderStatusItem;
import com.sankuai.erp.component.order.model.OrderModel;
import com.sankuai.erp.framework.LogMessages;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.sjst.ls.to.order.OrderBaseTOThrift;

import java.util.List;

/**
 * <p>订单列表
 *
 */
public class OrderListPresenter extends OrderPresenter implements OrderListContract.OrderFilterPresenter {
    private static final String TAG = "OrderListPresenter";
    /**
     * This is the same object as the view passed to the superclass, kept here under its list-view
     * type so list-specific calls need no cast.
     */
    OrderListContract.OrderListView view;

    public OrderListPresenter(OrderListContract.OrderListView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void onFilterChanged(OrderFilter filter) {
        // The filter is cleared before applyFilter runs, so the request is built from the filter
        // as it stands after clear().
        filter.clear();
        view.showEmptyView();
        applyFilter(filter);
    }

    @Override
    public void onFilterReset(final OrderFilter filter) {
        Logger2.debug(TAG, LogMessages.formatOrderM("onShow: "));
        view.applyFilterToList(filter);
        applyFilter(filter);
    }

    @Override
    public void applyFilter(OrderFilter filter) {
        applyFilterSilently(filter, false);
    }

    @Override
    public void onFilterSubmit(OrderFilter filter) {
        // Only business type 1 with status 600 triggers a refresh; any other combination does
        // nothing here.
        if (filter.getBusinessType() == 1
                && filter.getOrderStatus() == 600) {
            view.refresh();
        }
    }

    @Override
    public void applyFilterSilently(final OrderFilter filter, final boolean silent) {
        //时间有效性校验
        long beginTime = filter.getSearchBeginTime();
        long endTime = filter.getSearchEndTime();
        // Equal begin and end times pass; only an end before the start is rejected, and then no
        // request is sent.
        if (endTime < beginTime) {
            view.showErrorMessage("所点击起始时间必须小于终止时间,请重新选择日期");
            return;
        }

        if (!silent) {
            view.showLoading();
        }
        model.getOrderList2(filter, new OrderModel.Callback2<OrderListPagedResp>() {
            @Override
            public void onSuccess(OrderListPagedResp resp) {
                OrderListPageTO pageTO = resp.getOrderListPage();
                if (!silent) {
                    view.dismissLoading();
                }
                if (pageTO == null) {
                    // A missing page is shown as a null list; the cast picks the List overload of
                    // showOrderList.
                    view.showOrderList((List<OrderListItemTOThrift>) null);
                    return;
                }
                List<OrderListItemTOThrift> orderList = pageTO.getItems();
                view.showOrderList(orderList);

                // The total page count is pushed only when page 0 is loaded; later pages keep the
                // count already shown.
                if (0 == filter.getPage()) {
                    int totalPage = (int) pageTO.getTotalPageCount();
                    view.showPageNumber(totalPage);
                }
            }

            @Override
            public void onFailure(int code, ApiException e, RxRequestable<OrderListPagedResp> subscriber) {
                // Silent loads fail with no UI at all. Otherwise the retry view gets the
                // subscriber so the same request can be resent, with a default text when the
                // server message is empty.
                if (!silent) {
                    view.dismissLoading();
                    String errorMsg = TextUtils.isEmpty(e.getErrorMsg()) ? "获取历史订单信息失败" : e.getErrorMsg();
                    view.showRetryView(e, errorMsg, subscriber);
                }
            }
        });
    }

    @Override
    public void showOrderDetail(OrderBaseTOThrift orderDetail) {
        // A null order or an empty local id returns without sending any request.
        if (orderDetail == null) {
            return;
        }
        String orderId = orderDetail.getLocalId();
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        model.getOrderBase(orderId, new OrderModel.Callback2<OrderBaseTO>() {
            @Override
            public void onSuccess(OrderBaseTO to) {
                if (to == null) {
                    view.showErrorMessage("获取订单异常");
                    return;
                }
                // Cancelled, paid and charged-back orders open the detail dialog. For NO_PAID the
                // raw status picks the action: 100 shows order info, 200 opens checkout with
                // false, and 400 opens it with true. Other raw statuses and other items do
                // nothing.
                OrderStatusItem item = OrderStatusItem.fromStatus(to.getStatus());
                if (item == OrderStatusItem.CANCEL
                        || item == OrderStatusItem.PAID
                        || item == OrderStatusItem.CHARGE_BACK) {
                    view.showDetailDialog(to.getLocalId());
                } else if (item == OrderStatusItem.NO_PAID) {
                    if (100 == to.getStatus()) {
                        view.showOrderInfo(to);
                    } else if (200 == to.getStatus()) {
                        view.jumpToCheckoutPage(to.getLocalId(), to.getBusinessType(), false);
                    } else if (400 == to.getStatus()) {
                        view.jumpToCheckoutPage(to.getLocalId(), to.getBusinessType(), true);
                    }
                }
            }

            @Override
            public void onFailure(int code, ApiException e, RxRequestable<OrderBaseTO> subscriber) {
                String errorMsg = TextUtils.isEmpty(e.getErrorMsg()) ? "获取订单失败" : e.getErrorMsg();
                view.showErrorMessage(errorMsg);
            }
        });
    }
}
