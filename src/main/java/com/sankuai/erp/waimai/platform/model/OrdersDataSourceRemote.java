/*
 * Implements OrdersDataSource as a lazily created singleton that sends each request through
 * WmApiClient's ApiOrderService. Each callback method follows one pattern: return at once if the
 * callback is null, then build the request, flattening filter objects with ObjectMapConverter or
 * wrapping ids in OrderIdTO. It then optionally maps the response, subscribes on the io scheduler,
 * observes on the Android main thread, and hands the outcome to a CallbackSubscriber. List queries
 * pass through OrderListAssembler and the detail query through OrderDetailProcessor, both upstream
 * of the main-thread switch. Printing serializes a detail to JSON for WaimaiPrintHelper, fetching
 * the detail first when only an id is known.
 */
package com.sankuai.erp.waimai.platform.model;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.waimai.platform.api.ApiOrderService;
import com.sankuai.erp.waimai.platform.api.ApiResponseCallback;
import com.sankuai.erp.waimai.platform.api.WmApiClient;
import com.sankuai.erp.waimai.platform.bean.AcceptOrderBodyTO;
import com.sankuai.erp.waimai.platform.bean.AcceptOrderTO;
import com.sankuai.erp.waimai.platform.bean.DeliverInfoTO;
import com.sankuai.erp.waimai.platform.bean.DeliveryInfoTO;
import com.sankuai.erp.waimai.platform.bean.HandleOrderResultTO;
import com.sankuai.erp.waimai.platform.bean.NewOrdersTO;
import com.sankuai.erp.waimai.platform.bean.OrderDetailTO;
import com.sankuai.erp.waimai.platform.bean.OrderFilterTO;
import com.sankuai.erp.waimai.platform.bean.OrderIdTO;
import com.sankuai.erp.waimai.platform.bean.OrderListWrapperTO;
import com.sankuai.erp.waimai.platform.bean.OrderStatusTO;
import com.sankuai.erp.waimai.platform.bean.ReasonTO;
import com.sankuai.erp.waimai.platform.bean.RefundOrderCountTO;
import com.sankuai.erp.waimai.platform.bean.RejectReasonTO;
import com.sankuai.erp.waimai.platform.bean.SearchConditionTO;
import com.sankuai.erp.waimai.platform.bean.ShippingGetTO;
import com.sankuai.erp.waimai.platform.bean.ShippingInfoTO;
import com.sankuai.erp.waimai.platform.util.JsonHelper;
import com.sankuai.erp.waimai.platform.util.ObjectMapConverter;
import com.sankuai.erp.waimai.platform.util.WaimaiPrintHelper;

import java.util.Collections;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 所有callback做非空判断
 */
public class OrdersDataSourceRemote implements OrdersDataSource {
    private static final String TAG = "OrdersDataSourceRemoteImpl";

    /**
     * Assigned once, under the class lock in getInstance, and only read afterwards.
     */
    private static OrdersDataSourceRemote instance;

    private OrdersDataSourceRemote() {
    }

    /**
     * Double-checked creation: the outer check skips locking after the first call, and the inner
     * check stops two threads that both passed the outer check from building two instances.
     */
    public static OrdersDataSource getInstance() {
        if (instance == null) {
            synchronized (OrdersDataSourceRemote.class) {
                if (instance == null) {
                    instance = new OrdersDataSourceRemote();
                }
            }
        }
        return instance;
    }

    @Override
    public void getOrderList3(OrderFilterTO to, ApiResponseCallback<OrderListWrapperTO> callback) {
        // A null callback means the request is never sent at all, not just sent and ignored. Every
        // callback method here behaves this way, so an action such as accepting an order needs a
        // callback for it to happen.
        if(callback == null) {
            return;
        }
        // The map step sits upstream of observeOn(mainThread), so OrderListAssembler's blocking
        // detail request runs on the background side. Only the finished wrapper is delivered on
        // the main thread.
        WmApiClient.getInstance()
                .createService(ApiOrderService.class)
                .getOrderList(ObjectMapConverter.convertToMap(to))
                .map(new OrderListAssembler())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber<OrderListWrapperTO>(callback));
    }

    @Override
    public void getDetailById2(String orderId, ApiResponseCallback<OrderDetailTO> callback) {
        if (callback == null) {
            return;
        }
        // The detail is sanitized on the background side before delivery. Callers therefore get
        // init() already applied, and dish attrs and specs blanked when isMeituan() is false.
        WmApiClient.getInstance().createService(ApiOrderService.class)
                .getDetailById(orderId)
                .map(new Func1<ApiResponse<OrderDetailTO>, ApiResponse<OrderDetailTO>>() {
                    @Override
                    public ApiResponse<OrderDetailTO> call(ApiResponse<OrderDetailTO> orderDetailTOApiResponse) {
                        return sanitizeResponse(orderDetailTOApiResponse);
                    }

                    // Only forwards to OrderDetailProcessor.sanitizeDishes, which returns the same
                    // response object it was given.
                    public ApiResponse<OrderDetailTO> sanitizeResponse(ApiResponse<OrderDetailTO> orderDetail) {
                        return OrderDetailProcessor.sanitizeDishes(orderDetail);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber<OrderDetailTO>(callback));
    }

    @Override
    public void getRefundOrderList2(OrderFilterTO to, ApiResponseCallback<OrderListWrapperTO> callback) {
        if(callback == null) {
            return;
        }
        // The refund list uses the same list assembly as getOrderList3, so it too triggers one
        // synchronous detail request for its first order.
        WmApiClient.getInstance().createService(ApiOrderService.class)
                .getRefundOrderList(ObjectMapConverter.convertToMap(to))
                .map(new OrderListAssembler())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber<OrderListWrapperTO>(callback));
    }

    @Override
    public void getRefundOrderCount2(OrderFilterTO to, ApiResponseCallback<RefundOrderCountTO> callback) {
        if (callback == null) {
            return;
        }
        // No map step: the count response reaches the callback exactly as the service returned it.
        WmApiClient.getInstance().createService(ApiOrderService.class)
                .getRefundOrderCount(ObjectMapConverter.convertToMap(to))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber<RefundOrderCountTO>(callback));
    }

    @Override
    public void getOrderListStatus2(ApiResponseCallback<List<OrderStatusTO>> callback) {
        if(callback == null) {
            return;
        }
        // Takes no filter, and the status list is forwarded unchanged.
        WmApiClient.getInstance().createService(ApiOrderService.class)
                .getOrderListStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber<List<OrderStatusTO>>(callback));

    }

    @Override
    public void searchOrderList(SearchConditionTO to, ApiResponseCallback<OrderListWrapperTO> callback) {
        if(callback == null) {
            return;
        }
        // Search reuses the getOrderList endpoint, with the search conditions flattened into a
        // map. Results therefore come back in the same wrapper shape, including the first order's
        // detail.
        WmApiClient.getInstance().createService(ApiOrderService.class)
                .getOrderList(ObjectMapConverter.convertToMap(to))
                .map(new OrderListAssembler())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber<OrderListWrapperTO>(callback));
    }

    @Override
    public void acceptOrderById(int businessType, String orderId, ApiResponseCallback<List<HandleOrderResultTO>> callback) {
        if(callback == null) {
            return;
        }
        // Building a single AcceptOrderBodyTO and delegating to acceptOrders2 makes single and
        // batch accepts use the same acceptOrders call.
        AcceptOrderBodyTO order = new AcceptOrderBodyTO();
        order.setBusinessType(businessType);
        order.setOrderId(orderId);
        // The callback is already known to be non-null here, so acceptOrders2's own check passes.
        acceptOrders2(Collections.singletonList(order), callback);
    }

    @Override
    public void acceptOrders2(List<AcceptOrderBodyTO> orders, ApiResponseCallback<List<HandleOrderResultTO>> callback) {
        if(callback == null) {
            return;
        }
        // The list goes as-is into one AcceptOrderTO body. An empty or null list is not checked
        // here and is sent unchanged.
        AcceptOrderTO acceptTO = new AcceptOrderTO();
        acceptTO.setOrders(orders);
        WmApiClient.getInstance().createService(ApiOrderService.class)
                .acceptOrders(acceptTO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber<List<HandleOrderResultTO>>(callback));
    }

    @Override
    public void rejectOrder2(int businessType, RejectReasonTO rejectReason, ApiResponseCallback<HandleOrderResultTO> callback) {
        if(callback == null) {
            return;
        }
        // businessType is passed as its own argument next to the RejectReasonTO body. Every
        // refund, cancel and delivery call below uses the same split, as does pullNewOrders2.
        WmApiClient.getInstance().createService(ApiOrderService.class)
                .rejectOrder(businessType, rejectReason)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber<HandleOrderResultTO>(callback));
    }

    @Override
    public void getReasonList2(int businessType, String orderId, ApiResponseCallback<List<ReasonTO>> callback) {
        if(callback == null) {
            return;
        }
        // Both businessType and orderId are passed straight to the service, and the reasons list
        // is forwarded without mapping.
        WmApiClient.getInstance().createService(ApiOrderService.class)
                .getReasonList(businessType, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber<List<ReasonTO>>(callback));
    }

    @Override
    public void delivery2(int businessType, DeliveryInfoTO deliveryInfo, ApiResponseCallback<Boolean> callback) {
        if(callback == null) {
            return;
        }
        // The diamond infers CallbackSubscriber<Boolean> from the callback's type, as in the other
        // Boolean actions.
        WmApiClient.getInstance().createService(ApiOrderService.class)
                .delivery(businessType, deliveryInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber<>(callback));
    }

    @Override
    public void confirmDeliveryBySelf2(int businessType, String orderId, ApiResponseCallback<Boolean> callback) {
        if(callback == null) {
            return;
        }
        // The id is wrapped in an OrderIdTO so it is sent as a request object rather than a bare
        // string. agreeRefund2 and agreeCancel2 do the same.
        OrderIdTO param = new OrderIdTO();
        param.setOrderId(orderId);
        WmApiClient.getInstance().createService(ApiOrderService.class)
                .confirmDeliveryBySelf(businessType, param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber<>(callback));
    }

    @Override
    public void getDeliveryFees2(int businessType, ShippingGetTO shippingGetTO, ApiResponseCallback<List<ShippingInfoTO>> callback) {
        if(callback == null) {
            return;
        }
        // ObjectMapConverter flattens the shipping parameters into a map, the same way it flattens
        // the list-query filters.
        WmApiClient.getInstance().createService(ApiOrderService.class)
                .getDeliveryFees(businessType, ObjectMapConverter.convertToMap(shippingGetTO))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber<List<ShippingInfoTO>>(callback));
    }

    @Override
    public void confirmOrderDeliveryByCrowd2(int businessType, DeliverInfoTO deliveryInfo, ApiResponseCallback<Boolean> callback) {
        if(callback == null) {
            return;
        }
        // Takes a DeliverInfoTO, not the DeliveryInfoTO used by the neighbouring delivery calls.
        WmApiClient.getInstance().createService(ApiOrderService.class)
                .confirmOrderDeliveryByCrowd(businessType, deliveryInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber<>(callback));
    }

    @Override
    public void cancelDeliveryEle2(int businessType, DeliveryInfoTO deliveryInfo, ApiResponseCallback<Boolean> callback) {
        if(callback == null) {
            return;
        }
        WmApiClient.getInstance().createService(ApiOrderService.class)
                .cancelDeliveryEle(businessType, deliveryInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber<>(callback));
    }

    @Override
    public void deliveryBySelfEle2(int businessType, DeliveryInfoTO deliveryInfo, ApiResponseCallback<Boolean> callback) {
        if(callback == null) {
            return;
        }
        WmApiClient.getInstance().createService(ApiOrderService.class)
                .deliveryBySelfEle(businessType, deliveryInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber<>(callback));
    }

    @Override
    public void agreeRefund2(int businessType, String orderId, ApiResponseCallback<Boolean> callback) {
        if(callback == null) {
            return;
        }
        OrderIdTO param = new OrderIdTO();
        param.setOrderId(orderId);
        WmApiClient.getInstance().createService(ApiOrderService.class)
                .agreeRefund(businessType, param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber<>(callback));
    }

    @Override
    public void rejectRefund2(int businessType, RejectReasonTO rejectReason, ApiResponseCallback<Boolean> callback) {
        if(callback == null) {
            return;
        }
        // The same RejectReasonTO type serves rejecting orders, refunds and cancellations.
        WmApiClient.getInstance().createService(ApiOrderService.class)
                .rejectRefund(businessType, rejectReason)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber<>(callback));
    }

    @Override
    public void agreeCancel2(int businessType, String orderId, ApiResponseCallback<Boolean> callback) {
        if(callback == null) {
            return;
        }
        OrderIdTO param = new OrderIdTO();
        param.setOrderId(orderId);
        WmApiClient.getInstance().createService(ApiOrderService.class)
                .agreeCancel(businessType, param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber<>(callback));
    }

    @Override
    public void rejectCancel2(int businessType, RejectReasonTO rejectReason, ApiResponseCallback<Boolean> callback) {
        if(callback == null) {
            return;
        }
        WmApiClient.getInstance().createService(ApiOrderService.class)
                .rejectCancel(businessType, rejectReason)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber<>(callback));
    }

    @Override
    public void printOrderDetail(OrderDetailTO orderDetail, final int... flags) {
        // Takes no callback and has no null check. The detail is serialized with JsonHelper and
        // passed, with the flags untouched, to WaimaiPrintHelper.printOrderAsync.
        WaimaiPrintHelper.printOrderAsync(JsonHelper.toJson(orderDetail), flags);
    }

    @Override
    public void printOrderDetailById(String orderId, final int... flags) {
        // Fetching through getDetailById2 means the detail arrives already sanitized, with init()
        // applied once on the background side.
        getDetailById2(orderId, new ApiResponseCallback<OrderDetailTO>() {
            @Override
            public void onSuccess(OrderDetailTO orderDetail) {
                // init() runs a second time here on the main thread, after sanitizeDishes has
                // already called it, and before the detail is serialized for printing.
                orderDetail.init();
                printOrderDetail(orderDetail, flags);
            }

            @Override
            public void onError(ApiException exp) {
                // On failure nothing is printed; the error message and exception are only logged
                // under TAG.
                SdkLog.error(TAG, "打印失败，" + "请求订单详情接口失败：" + exp.getErrorMsg(), exp);
            }
        });
    }

    @Override
    public void pullNewOrders2(int businessType, long sortValue, ApiResponseCallback<NewOrdersTO> callback) {
        if(callback == null) {
            return;
        }
        // sortValue is passed as given, and the NewOrdersTO response is forwarded without mapping.
        WmApiClient.getInstance().createService(ApiOrderService.class)
                .pullNewOrders(businessType, sortValue)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber<NewOrdersTO>(callback));
    }

    /**
     * Adapts an RxJava Observer to ApiResponseCallback. Each emitted ApiResponse goes to
     * handleResponse, whatever its status. Transport failures, and exceptions thrown inside a map
     * step, go to handleError.
     */
    private class CallbackSubscriber<T> implements Observer<ApiResponse<T>> {
        /**
         * Every construction site checks the callback for null before building the subscriber, yet
         * both delivery paths below check it again.
         */
        private ApiResponseCallback<T> callback;

        CallbackSubscriber(ApiResponseCallback<T> callback) {
            this.callback = callback;
        }

        /**
         * Completion carries no data, so nothing is forwarded to the callback.
         */
        @Override
        public void onCompleted() {}

        @Override
        public void onError(Throwable e) {
            if(callback == null) {
                return;
            }
            callback.handleError(e);
        }

        @Override
        public void onNext(ApiResponse<T> response) {
            // The ApiResponse's success flag is not inspected here; choosing between the success
            // and failure handling is left to handleResponse.
            dispatchResponse(response);
        }

        public void dispatchResponse(ApiResponse<T> response) {
            if(callback == null) {
                return;
            }
            callback.handleResponse(response);
        }
    }
}
