/*
 * Runs order operations as Rx requests. Each public method logs its input, builds an RxRequest
 * whose getObservable picks the backend call and whose getSubscriber forwards the outcome to a
 * Callback2, and hands it to subscribeRequest from BaseRxPresenter. Order list and detail queries
 * go to the thrift API from OrderApiManager through statusTransformer. The other calls go to the
 * injected RxLocalServerOrderService through apiResponseTransformer, and they return after only a
 * log line when that service is null. Anti-checkout, charge-back, online refund and invoice calls
 * each send a per-tag bus id, kept in the busUuids map shared by the instance.
 */
package com.sankuai.erp.component.order.model;

import android.support.annotation.NonNull;
import android.util.SparseArray;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.order.api.RxLocalServerOrderService;
import com.sankuai.erp.component.order.entity.to.AntiCheckoutResult;
import com.sankuai.erp.component.order.entity.to.InvoiceTO;
import com.sankuai.erp.component.order.entity.to.OrderBaseTO;
import com.sankuai.erp.component.order.entity.to.OrderDetailTORespThrift;
import com.sankuai.erp.component.order.entity.to.OrderListPagedResp;
import com.sankuai.erp.component.order.entity.to.OrderReasonTO;
import com.sankuai.erp.framework.service.to.PayUpdateRequestTO;
import com.sankuai.erp.component.order.entity.to.VipTradeNoTO;
import com.sankuai.erp.component.order.entity.vo.OrderFilter;
import com.sankuai.erp.component.order.net.OrderApiManager;
import com.sankuai.erp.component.order.rx.BaseRxPresenter;
import com.sankuai.erp.component.order.rx.RxSubscriber;
import com.sankuai.erp.component.order.rx.RxTransformers;
import com.sankuai.erp.component.order.util.OrderErrorReporter;
import com.sankuai.erp.framework.LogMessages;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.framework.util.UuidUtils;
import com.sankuai.sjst.ls.to.order.OrderPayTOThrift;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.List;

/**
 * Instances are built around the local-server service and keep the bus-id map between calls, so
 * the same instance should be reused for retries.
 */
public class OrderModel extends BaseRxPresenter {

    private static final String TAG = "OrderModel";
    // tag ids under which the bus uuids are kept
    private static final int BUS_UUID_ANTI_CHECKOUT = 0;
    /**
     * Values 1 and 2 equal BusUuidTag.CHARGE_BACK and BusUuidTag.ONLINE_PAY, so either name
     * addresses the same slot in busUuids.
     */
    private static final int BUS_UUID_CHARGE_BACK = 1;
    private static final int BUS_UUID_ONLINE_PAY = 2;
    /**
     * Slot 3 has no BusUuidTag counterpart; loadInvoiceInfo reads and resets its id only through
     * this constant.
     */
    private static final int BUS_UUID_INVOICE = 3;
    /**
     * Null is accepted here; every method that calls this service checks isServiceNull first and
     * returns before subscribing.
     */
    private RxLocalServerOrderService localServerService;

    public OrderModel(RxLocalServerOrderService localServerService) {
        this.localServerService = localServerService;
    }

    /**
     * Does not check localServerService because it queries the thrift API; filter is dereferenced
     * inside getObservable, so it must be non-null by then.
     */
    public void getOrderList2(final OrderFilter filter, final Callback2<OrderListPagedResp> callback) {
        Logger2.trace(TAG, LogMessages.formatWarehouseS("getOrderListVO -> filter : " + filter));
        subscribeRequest(new RxRequest<OrderListPagedResp>() {
            @Override
            public Observable<OrderListPagedResp> getObservable() {
                // statusTransformer is applied to the thrift response before the subscriber's
                // onSuccess receives it.
                return OrderApiManager.getInstance().getThriftApi()
                        .getOrderList(filter.getBusinessType(), filter.getOrderStatus(), filter.getPayType(), filter.getSearchBeginTime(), filter.getSearchEndTime(),
                                filter.getSearchText(), filter.getType(), filter.getPage())
                        .compose(RxTransformers.statusTransformer());
            }

            @Override
            public RxSubscriber<OrderListPagedResp> getSubscriber() {
                return new RxSubscriber<OrderListPagedResp>() {
                    @Override
                    protected void onSuccess(OrderListPagedResp orderListPagedResp) {
                        Logger2.trace(TAG, LogMessages.formatWarehouseS("getOrderListVO.onSuccess -> orderListPageTO : " + orderListPagedResp.getOrderListPage()));
                        callback.onSuccess(orderListPagedResp);
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        Logger2.trace(TAG, LogMessages.formatWarehouseS("getOrderListVO.onFailure -> "), e);
                        // The failure carries the ApiException's own error code together with the
                        // request handle from self(), typed as RxRequestable.
                        callback.onFailure(e.getErrorCode(), e, self());
                    }
                };
            }
        });
    }

    public void getOrderBase(final String orderId, final Callback2<OrderBaseTO> callback) {
        // With no service the method returns after logging, so the callback receives neither
        // onSuccess nor onFailure.
        if (isServiceNull()) {
            Logger2.trace(TAG, LogMessages.formatWarehouseS("LocalServerService is null"));
            return;
        }
        subscribeRequest(new RxRequest<OrderBaseTO>() {
            @Override
            public Observable<OrderBaseTO> getObservable() {
                // Reads from the local-server service rather than the thrift API, and sends no bus
                // id because it only reads.
                return localServerService.getOrderBase(orderId).compose(RxTransformers.apiResponseTransformer());
            }

            @Override
            public RxSubscriber<OrderBaseTO> getSubscriber() {
                return new RxSubscriber<OrderBaseTO>() {
                    @Override
                    protected void onSuccess(OrderBaseTO orderBaseTO) {
                        Logger2.trace(TAG, LogMessages.formatWarehouseS("getOrderBase.onSuccess -> orderBaseTO : " + orderBaseTO));
                        callback.onSuccess(orderBaseTO);
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        Logger2.trace(TAG, LogMessages.formatWarehouseS("getOrderBase.onFailure -> "), e);
                        callback.onFailure(e.getErrorCode(), e, self());
                    }
                };
            }
        });
    }

    /**
     * 订单详情
     */
    public void getOrderDetail2(final String orderId, final Callback2<OrderDetailTORespThrift> callback) {
        // Like getOrderList2 this skips the service check; the detail comes from the thrift API
        // and is post-processed in a map step before the subscriber runs.
        subscribeRequest(new RxRequest<OrderDetailTORespThrift>() {
            @Override
            public Observable<OrderDetailTORespThrift> getObservable() {
                return OrderApiManager.getInstance().getThriftApi().getOrderDetail(orderId)
                        .compose(RxTransformers.<OrderDetailTORespThrift>statusTransformer())
                        .map(new Function<OrderDetailTORespThrift, OrderDetailTORespThrift>() {
                            @Override
                            public OrderDetailTORespThrift apply(@NonNull OrderDetailTORespThrift orderDetailTORespThrift) throws Exception {
                                // A response without a detail is turned into a stream error here,
                                // so onSuccess never receives a null detail.
                                if (orderDetailTORespThrift.getOrderDetail() == null) {
                                    throw new NullPointerException("orderDetail is null");
                                }

                                List<OrderPayTOThrift> payList = orderDetailTORespThrift.getOrderDetail().getOrderPayVOList();
                                // With no pay entries the response passes through untouched, and
                                // any debtor already on the detail stays as it was.
                                if (CollectionUtils.isEmpty(payList)) {
                                    return orderDetailTORespThrift;
                                }

                                // Copies the first non-null debtor in list order onto the detail.
                                // For example, pays A (no debtor), B (debtor X), C (debtor Y) give
                                // X, and C is never examined.
                                for (OrderPayTOThrift pay : payList) {
                                    if (pay.getDebtor() != null) {
                                        orderDetailTORespThrift.getOrderDetail().setOrderDebtorTO(pay.getDebtor());
                                        break;
                                    }
                                }

                                return orderDetailTORespThrift;
                            }
                        });
            }

            @Override
            public RxSubscriber<OrderDetailTORespThrift> getSubscriber() {
                return new RxSubscriber<OrderDetailTORespThrift>() {
                    @Override
                    protected void onSuccess(OrderDetailTORespThrift orderDetailTORespThrift) {
                        Logger2.trace(TAG, LogMessages.formatWarehouseS("getOrderDetail.onSuccess -> orderDetailVO : " + orderDetailTORespThrift));
                        callback.onSuccess(orderDetailTORespThrift);
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        Logger2.trace(TAG, LogMessages.formatWarehouseS("getOrderDetail.onFailure -> "), e);
                        callback.onFailure(e.getErrorCode(), e, self());
                    }
                };
            }
        });
    }

    //反结帐
    public void antiCheckout(@NonNull final String orderId, final String reason, final Callback2<AntiCheckoutResult> callback) {
        Logger2.trace(TAG, LogMessages.formatWarehouseS("antiCheckout -> orderId : " + orderId));
        if (isServiceNull()) {
            Logger2.trace(TAG, LogMessages.formatWarehouseS("LocalServerService is null"));
            return;
        }
        final OrderReasonTO orderReason = new OrderReasonTO(orderId, reason);
        subscribeRequest(new RxRequest<AntiCheckoutResult>() {
            @Override
            public Observable<AntiCheckoutResult> getObservable() {
                // getBusUuid runs when getObservable is invoked, so the id is created or reused
                // then, not when antiCheckout is entered.
                return localServerService.antiCheckout(orderReason, getBusUuid(BusUuidTag.ANTI_CHECKOUT)).compose(RxTransformers.apiResponseTransformer());
            }

            @Override
            public RxSubscriber<AntiCheckoutResult> getSubscriber() {
                return new RxSubscriber<AntiCheckoutResult>() {
                    @Override
                    protected void onSuccess(AntiCheckoutResult antiCheckoutResultTO) {
                        // Both outcomes replace the anti-checkout id, so the next anti-checkout
                        // call sends a new one.
                        resetBusUuid(BusUuidTag.ANTI_CHECKOUT);
                        Logger2.trace(TAG, LogMessages.formatWarehouseS("antiCheckout.onSuccess -> antiCheckoutResultTO : " + antiCheckoutResultTO));
                        callback.onSuccess(antiCheckoutResultTO);
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        resetBusUuid(BusUuidTag.ANTI_CHECKOUT);
                        Logger2.trace(TAG, LogMessages.formatWarehouseS("antiCheckout.onFailure -> "), e);
                        callback.onFailure(e.getErrorCode(), e, self());
                    }
                };
            }
        });
    }

    /**
     * Maps a tag id to the bus id last issued for it. The initial capacity of 5 covers keys 0 to 3
     * used here. The map lives per OrderModel instance, so two models never share ids.
     */
    private SparseArray<String> busUuids = new SparseArray<>(5);

    /**
     * Returns the stored id for the tag. When none is stored yet, a fresh id is generated and
     * kept for the tag.
     */
    private String getBusUuid(int tagId) {
        // Passing null as the default means a missing key leads to generation.
        String busUuid = busUuids.get(tagId, null);
        if (busUuid == null) {
            busUuid = UuidUtils.generate();
            busUuids.put(tagId, busUuid);
        }
        Logger2.trace(TAG, LogMessages.formatWarehouseS("getBusUuid -> tagId : " + tagId + " = " + busUuid));
        return busUuid;
    }

    /**
     * Overwrites rather than removes, so after a reset the slot already holds the id that the next
     * getBusUuid call returns.
     */
    private void resetBusUuid(int tagId) {
        busUuids.put(tagId, UuidUtils.generate());
    }

    //退单
    public void chargeBackOrder(@NonNull final String orderId, final String reason, final Callback2<Integer> callback) {
        Logger2.trace(TAG, LogMessages.formatWarehouseS("chargeBackOrder -> orderId : " + orderId));
        if (isServiceNull()) {
            Logger2.trace(TAG, LogMessages.formatWarehouseS("LocalServerService is null"));
            return;
        }
        final OrderReasonTO orderReason = new OrderReasonTO(orderId, reason);
        subscribeRequest(new RxRequest<Integer>() {
            @Override
            public Observable<Integer> getObservable() {
                // Uses the charge-back slot, which is separate from the anti-checkout slot, so the
                // two operations never share an id.
                return localServerService.chargeBackOrder(orderReason, getBusUuid(BusUuidTag.CHARGE_BACK)).compose(RxTransformers.apiResponseTransformer());
            }

            @Override
            public RxSubscriber<Integer> getSubscriber() {
                return new RxSubscriber<Integer>() {
                    @Override
                    protected void onSuccess(Integer orderVersion) {
                        // Only success replaces the charge-back id. After a failure the slot keeps
                        // the old id, so the next chargeBackOrder call sends the same one again.
                        resetBusUuid(BusUuidTag.CHARGE_BACK);
                        Logger2.trace(TAG, LogMessages.formatWarehouseS("chargeBackOrder.onSuccess -> orderVersion : " + orderVersion));
                        callback.onSuccess(orderVersion);
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        Logger2.trace(TAG, LogMessages.formatWarehouseS("chargeBackOrder.onFailure -> "), e);
                        callback.onFailure(e.getErrorCode(), e, self());
                    }
                };
            }
        });
    }

    /**
     * 退款
     */
    public void updateOnlinePay(final int updateType, @NonNull final PayUpdateRequestTO request, final Callback2<Integer> callback) {
        Logger2.trace(TAG, LogMessages.formatWarehouseS("updateOnlinePay -> updateType : " + updateType + " PayUpdateRequestTO : " + request));
        if (isServiceNull()) {
            Logger2.trace(TAG, LogMessages.formatWarehouseS("LocalServerService is null"));
            return;
        }
        subscribeRequest(new RxRequest<Integer>() {
            @Override
            public Observable<Integer> getObservable() {
                // updateType 0 starts a refund; any other value, such as 1 or -1, goes to the
                // update call. Both branches use the ONLINE_PAY slot, so they share one id until a
                // result arrives.
                if (updateType == 0) {
                    return localServerService.startRefundOnlinePay(request, getBusUuid(BusUuidTag.ONLINE_PAY)).compose(RxTransformers.apiResponseTransformer());
                } else {
                    return localServerService.updateRefundOnlinePay(request, getBusUuid(BusUuidTag.ONLINE_PAY)).compose(RxTransformers.apiResponseTransformer());
                }
            }

            @Override
            public RxSubscriber<Integer> getSubscriber() {
                return new RxSubscriber<Integer>() {
                    @Override
                    protected void onSuccess(Integer orderVersion) {
                        // The online-pay id is replaced on success and on failure alike, matching
                        // anti-checkout and invoice.
                        resetBusUuid(BusUuidTag.ONLINE_PAY);
                        Logger2.trace(TAG, LogMessages.formatWarehouseS("updateOnlinePay.onSuccess -> orderVersion : " + orderVersion));
                        callback.onSuccess(orderVersion);
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        resetBusUuid(BusUuidTag.ONLINE_PAY);
                        Logger2.trace(TAG, LogMessages.formatWarehouseS("updateOnlinePay.onFailure -> "), e);
                        callback.onFailure(e.getErrorCode(), e, self());
                    }
                };
            }
        });
    }

    public void loadInvoiceInfo(final InvoiceTO invoice, final Callback2<Boolean> callback) {
        // invoice is dereferenced for this log line before the service check, so it must be
        // non-null even when the call is then skipped.
        Logger2.trace(TAG, LogMessages.formatWarehouseS("loadInvoiceInfo -> orderId : " + invoice.getOrderId()));
        if (isServiceNull()) {
            Logger2.trace(TAG, LogMessages.formatWarehouseS("LocalServerService is null"));
            return;
        }
        subscribeRequest(new RxRequest<Boolean>() {
            @Override
            public Observable<Boolean> getObservable() {
                // Goes through the private slot-3 constant because BusUuidTag defines no invoice
                // tag.
                return localServerService.invoice(invoice, getBusUuid(BUS_UUID_INVOICE)).compose(RxTransformers.apiResponseTransformer());
            }

            @Override
            public RxSubscriber<Boolean> getSubscriber() {
                return new RxSubscriber<Boolean>() {
                    @Override
                    protected void onSuccess(Boolean aBoolean) {
                        // The invoice id is reset before the result is inspected, so a false
                        // result also ends the current id.
                        resetBusUuid(BUS_UUID_INVOICE);
                        Logger2.trace(TAG, LogMessages.formatWarehouseS("loadInvoiceInfo.onSuccess -> aBoolean : " + aBoolean));
                        // A successful response carrying false does not reach onSuccess. It goes
                        // to OrderErrorReporter.reportError with a retry message and the request
                        // handle; only true is forwarded as success.
                        if (!aBoolean) {
                            OrderErrorReporter.reportError(callback, "开发票失败，请重试！", self());
                        } else {
                            callback.onSuccess(aBoolean);
                        }
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        resetBusUuid(BUS_UUID_INVOICE);
                        Logger2.trace(TAG, LogMessages.formatWarehouseS("loadInvoiceInfo.onFailure -> "), e);
                        callback.onFailure(e.getErrorCode(), e, self());
                    }
                };
            }
        });
    }


    /**
     * pos打印小票
     */
    public void printPosPay(final int updateType, final String orderId, final Callback2<Boolean> callback) {
        // Unlike the refund and invoice calls, this sends no bus id and keeps no per-call state;
        // updateType is passed straight to the service.
        Logger2.trace(TAG, LogMessages.formatWarehouseS("printPosPay -> orderId : " + orderId));
        if (isServiceNull()) {
            Logger2.trace(TAG, LogMessages.formatWarehouseS("LocalServerService is null"));
            return;
        }
        subscribeRequest(new RxRequest<Boolean>() {
            @Override
            public Observable<Boolean> getObservable() {
                return localServerService.printPosPay(updateType, orderId).compose(RxTransformers.apiResponseTransformer());
            }

            @Override
            public RxSubscriber<Boolean> getSubscriber() {
                return new RxSubscriber<Boolean>() {
                    @Override
                    protected void onSuccess(Boolean aBoolean) {
                        Logger2.trace(TAG, LogMessages.formatWarehouseS("printPosPay.onSuccess -> aBoolean : " + aBoolean));
                        callback.onSuccess(aBoolean);
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        Logger2.trace(TAG, LogMessages.formatWarehouseS("printPosPay.onFailure -> "), e);
                        callback.onFailure(e.getErrorCode(), e, self());
                    }
                };
            }
        });
    }

    public void getVipTradeNo(final String orderId, final Callback2<VipTradeNoTO> callback) {
        Logger2.trace(TAG, LogMessages.formatWarehouseS("getVipTradeNo -> orderId : " + orderId));
        if (isServiceNull()) {
            Logger2.trace(TAG, LogMessages.formatWarehouseS("LocalServerService is null"));
            return;
        }
        subscribeRequest(new RxRequest<VipTradeNoTO>() {
            @Override
            public Observable<VipTradeNoTO> getObservable() {
                // A plain read: no bus id is sent, and the result is forwarded unchanged to the
                // callback.
                return localServerService.getVipTradeNo(orderId).compose(RxTransformers.apiResponseTransformer());
            }

            @Override
            public RxSubscriber<VipTradeNoTO> getSubscriber() {
                return new RxSubscriber<VipTradeNoTO>() {
                    @Override
                    protected void onSuccess(VipTradeNoTO vipTradeNoTO) {
                        Logger2.trace(TAG, LogMessages.formatWarehouseS("getVipTradeNo.onSuccess -> vipTradeNoTO : " + vipTradeNoTO));
                        callback.onSuccess(vipTradeNoTO);
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        Logger2.trace(TAG, LogMessages.formatWarehouseS("getVipTradeNo.onFailure -> "), e);
                        callback.onFailure(e.getErrorCode(), e, self());
                    }
                };
            }
        });
    }

    /**
     * Pairs each debtor type code with a display name; the codes are also exposed as int constants
     * for callers that hold a raw type.
     */
    public enum DebtorEnum {
        COMPANY(1, "公司"),//挂账类型
        INDIVIDUAL(2, "个人");

        /**
         * These must stay equal to the codes given to COMPANY and INDIVIDUAL, because
         * getNameByType compares against these constants instead of the enum's type field.
         */
        public static final int TYPE_COMPANY = 1;
        public static final int TYPE_INDIVIDUAL = 2;

        private int type;
        private String name;

        DebtorEnum(int type, String name) {
            this.type = type;
            this.name = name;
        }

        /**
         * Maps a type code to its display name. 1 gives the COMPANY name and 2 gives the
         * INDIVIDUAL name; any other code, such as 0 or 3, gives an empty string rather than null.
         */
        public static String getNameByType(int type) {
            if (type == TYPE_COMPANY) {
                return COMPANY.name;
            } else if (type == TYPE_INDIVIDUAL) {
                return INDIVIDUAL.name;
            }

            return "";
        }
    }

    /**
     * Result channel for every public method here. Each subscriber forwards a success to onSuccess
     * and an ApiException to onFailure; nothing is called when a method returns at the service
     * check.
     */
    public interface Callback2<T> {
        int UNKNOWN_ERROR_CODE = -1;
        int NETWORK_ERROR_CODE = -100;
        int SERVER_ERROR_CODE = 42900;

        void onSuccess(T result);

        /**
         * code is the ApiException's error code, and self is the RxRequestable handle of the
         * failed request as returned by self() in the subscriber.
         */
        void onFailure(int code, ApiException ex, BaseRxPresenter.RxRequestable<T> self);
    }

    private boolean isServiceNull() {
        return localServerService == null;
    }

    /**
     * Public tag ids for busUuids. Values 0 to 2 coincide with the private BUS_UUID_ constants,
     * and invoice slot 3 has no entry here.
     */
    public interface BusUuidTag {
        int ANTI_CHECKOUT = 0;//反结账
        int CHARGE_BACK = 1;//退单
        int ONLINE_PAY = 2;//退款
    }
}
