/*
 * Implements the held-order service on top of two things: the process-wide DataCenter, which holds
 * the current order, and the remote OrderService obtained from ServiceLocator. Getters read the
 * current order synchronously. Most other operations run their server call inside a background
 * callable passed to RxAsyncUtils.asyncCall, and the result or ApiException reaches the caller
 * through the ErpCallback. After a successful change, many operations write the new id or version
 * back into the current order, refresh stock, and post an ORDER message on the main thread so
 * listeners can re-read state. Several calls send the current order's version to the server, so
 * that order should be up to date before they run.
 */
package com.sankuai.erp.framework.business.export.impl;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.messagesender.PosMessageSender;
import com.sankuai.erp.component.messagesender.message.Action;
import com.sankuai.erp.component.messagesender.message.MessageAction;
import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.framework.business.bean.Order;
import com.sankuai.erp.framework.business.bean.OrderBaseInfo;
import com.sankuai.erp.framework.business.bean.OrderResult;
import com.sankuai.erp.framework.business.calculate.OrderCalculatorImpl;
import com.sankuai.erp.framework.business.export.usercase.HoldOrderService;
import com.sankuai.erp.framework.business.helper.OrderTransfer;
import com.sankuai.erp.framework.business.order.OrderCaseHelper;
import com.sankuai.erp.framework.business.order.OrderDefaultFactory;
import com.sankuai.erp.framework.business.order.SnackHoldOrderFactory;
import com.sankuai.erp.framework.business.shopping.DishManager;
import com.sankuai.erp.framework.business.shopping.DishManagerImpl;
import com.sankuai.erp.framework.business.shopping.StockHelper;
import com.sankuai.erp.framework.enums.BusinessTypeEnum;
import com.sankuai.erp.framework.enums.OrderStatusEnum;
import com.sankuai.erp.framework.service.OrderService;
import com.sankuai.erp.framework.service.ServiceLocator;
import com.sankuai.erp.framework.service.calculate.bean.DishMatchedCampaign;
import com.sankuai.erp.framework.service.calculate.bean.OrderMatchedCampaign;
import com.sankuai.erp.framework.service.to.DeccaPayOrdersTO;
import com.sankuai.erp.framework.service.to.DeccaPayTO;
import com.sankuai.erp.framework.service.to.DinnerHoldOrderTO;
import com.sankuai.erp.framework.service.to.MergeOrderTO;
import com.sankuai.erp.framework.service.to.ModifyOrderTO;
import com.sankuai.erp.framework.service.to.OrderCheckoutTO;
import com.sankuai.erp.framework.service.to.OrderTO;
import com.sankuai.erp.framework.service.to.PlaceOrderTO;
import com.sankuai.erp.framework.service.to.RevokeOrderTO;
import com.sankuai.erp.framework.service.to.sanck.SnackHoldOrderTO;
import com.sankuai.erp.framework.service.to.sanck.SnackHoldResultTO;
import com.sankuai.erp.framework.service.to.sanck.SnackHoldSummaryRespThrift;
import com.sankuai.erp.framework.service.to.sanck.SnackHoldSummaryTO;
import com.sankuai.erp.framework.util.BoxUtils;
import com.sankuai.erp.framework.util.SLog;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.common.ErpCallback;
import com.sankuai.erp.sdk.common.rx.RxAsyncUtils;
import com.sankuai.sjst.ls.to.order.DinnerPlaceOrderTOThrift;
import com.sankuai.sjst.ls.to.order.OrderInfoRespThrift;

import java.util.List;

public class OrderUseCaseImpl implements HoldOrderService {

    /**
     * Log tag shared by the SLog and Logger2 calls below.
     */
    private static final String TAG = "OrderImpl";

    /**
     * Handler bound to the main looper; postOrderAction sends through it, so messages leave from
     * the main thread even when called inside doInBackground.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The shared DishManager singleton, used to refresh stock after a snack hold order has been
     * loaded into DataCenter.
     */
    private DishManager shoppingCart = DishManagerImpl.getInstance();

    // Broadcasts an order action to the message sender on the main thread.
    private void postOrderAction(final Enum action) {
        // Posting queues the send on the main thread instead of running it on the calling thread;
        // action is final so the runnable can capture it.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                PosMessageSender.sendMessage(MessageAction.create(Action.Module.ORDER, action));
            }
        });
    }

    @Override
    public Order getCurrentOrder() {
        return DataCenter.getInstance().getOrder();
    }

    @NonNull
    @Override
    public String getOrderNo() {
        // Reads the static current order id held by DataCenter, not a field of the order instance.
        return DataCenter.getCurrentOrderId();
    }

    @Nullable
    @Override
    public String getHoldId() {
        // Reads getActualOrderId from the current order instance, while getOrderNo reads
        // DataCenter's static id.
        return DataCenter.getInstance().getOrder().getActualOrderId();
    }

    @Override
    public int countHeldOrders(String orderId) {
        Order order = DataCenter.getInstance().findOrder(orderId);
        // The value returned is the calculator's original total for the order found by id.
        return OrderCalculatorImpl.getInstance().calculateOriginalTotal(order);
    }

    @Override
    public OrderResult getOrderResult() {
        return DataCenter.getInstance().getOrderResult();
    }

    @Override
    public List<DishMatchedCampaign> getDishCampaigns() {
        return DataCenter.getInstance().getOrder().getDishMatchedCampaigns();
    }

    @Override
    public List<OrderMatchedCampaign> getOrderCampaigns() {
        return DataCenter.getInstance().getOrder().getOrderMatchedCampaigns();
    }

    @Override
    public boolean isSnackMode() {
        // Returns DataCenter's isDinner2 flag; loadSnackHolds refuses to run while it is true.
        return DataCenter.getInstance().isDinner2();
    }

    @Override
    public boolean isDinnerMode() {
        // Returns DataCenter's isSnack2 flag; verifyHold refuses to run while it is true.
        return DataCenter.getInstance().isSnack2();
    }

    @Override
    public boolean isHoldLocked(String orderId) {
        final Order order = DataCenter.getInstance().getOrder();

        // The id must match the current order; any other id is logged and yields false before base
        // info is read.
        boolean checked = order.checkCurrentOrderId(orderId);
        if (!checked) {
            SLog.e(TAG, "needInputTableNo, not current order return false");
            return false;
        }

        OrderBaseInfo baseInfo = order.getOrderBaseInfo();
        // True only when all three hold: snack order, table number required by business config,
        // and status other than anti-checkout. For example, a snack order in anti-checkout status
        // gives false even when table numbers are required.
        return baseInfo.isSnack()
                && ServiceLocator.getBusinessConfigService().isNeedTableNo()
                && baseInfo.getStatus() != OrderStatusEnum.ANTI_CHECKOUT.getStatus();
    }

    @Override
    public void setBusinessType(BusinessTypeEnum bte) {

        // The working order is reset to an empty one of the given type before UPDATE is posted, so
        // listeners see the reset order.
        OrderCaseHelper.createEmptyOrder(bte);

        postOrderAction(Action.Order.UPDATE);
    }

    @Override
    public void loadSnackHold(final String orderId, ErpCallback<SnackHoldOrderTO> callback) {
        // Fetches the snack order on a background thread, builds an Order from it, installs it as
        // the current order, refreshes cart stock, posts UPDATE, and hands the raw transfer object
        // to the callback.
        RxAsyncUtils.asyncCall(new BaseErpCallable<SnackHoldOrderTO>() {
            @Override
            public SnackHoldOrderTO doInBackground() throws ApiException {

                SLog.c(TAG, "fetchSnackOrder, orderId: " + orderId);
                SnackHoldOrderTO result = ServiceLocator.getOrderService().fetchSnackOrder(orderId);


                Order order = new SnackHoldOrderFactory(result).createOrder();
                // The order is installed before UPDATE is posted, so a listener handling that
                // message reads this order from DataCenter.
                DataCenter.getInstance().setOrder(order);

                shoppingCart.refreshStock();

                postOrderAction(Action.Order.UPDATE);
                return result;
            }
        }, callback);
    }

    @Override
    public void cancelHold(String orderId, ErpCallback<Order> callback) {
        // Runs the same fetch, install, refresh and notify steps as loadSnackHold, but the
        // callback receives the built Order instead of the transfer object.
        RxAsyncUtils.asyncCall(new BaseErpCallable<Order>() {

            @Override
            public Order doInBackground() throws ApiException {

                SLog.c(TAG, "fetchSnackOrder, orderId: " + orderId);
                SnackHoldOrderTO result = ServiceLocator.getOrderService().fetchSnackOrder(orderId);


                Order order = new SnackHoldOrderFactory(result).createOrder();
                DataCenter.getInstance().setOrder(order);

                shoppingCart.refreshStock();

                postOrderAction(Action.Order.UPDATE);
                return order;
            }

        }, callback);
    }

    @Override
    public void getHoldOrder(final String orderId, ErpCallback<Order> callback) {
        RxAsyncUtils.asyncCall(new BaseErpCallable<Order>() {
            @Override
            public Order doInBackground() throws ApiException {
                // Loading is delegated to OrderCaseHelper with flag true; deleteHold makes the
                // same call with false, and both then post UPDATE.
                Order order = OrderCaseHelper.loadTfOrder(orderId, true);
                postOrderAction(Action.Order.UPDATE);
                return order;
            }
        }, callback);
    }

    @Override
    public void deleteHold(final String orderId, ErpCallback<Order> callback) {
        RxAsyncUtils.asyncCall(new BaseErpCallable<Order>() {
            @Override
            public Order doInBackground() throws ApiException {
                // Same path as getHoldOrder except for the false flag passed to loadTfOrder.
                Order order = OrderCaseHelper.loadTfOrder(orderId, false);
                postOrderAction(Action.Order.UPDATE);
                return order;
            }
        }, callback);
    }

    @Override
    public void loadSnackHolds(ErpCallback<SnackHoldResultTO> callback) {
        // When isSnackMode is true, the error goes to a non-null callback and no background work
        // starts; with a null callback the method just returns.
        if (this.isSnackMode()) {
            if (callback != null) {
                callback.onError(ApiException.builder().errorMsg("正餐订单，请执行正餐存单"));
            }
            return;
        }

        RxAsyncUtils.asyncCall(new BaseErpCallable<SnackHoldResultTO>() {
            @Override
            public SnackHoldResultTO doInBackground() throws ApiException {
                Order order = DataCenter.getInstance().getOrder();
                OrderService orderService = ServiceLocator.getOrderService();

                SLog.c(TAG, "checkout start hold snack order, shoppingCartId: "
                        + order.getShoppingCartId());
                // The hold request is built from the current order, and the server-assigned id and
                // version are written back into that same instance, so later version-based calls
                // send them.
                SnackHoldOrderTO snackHoldOrderTo = OrderTransfer.toSnackHoldOrder(order);

                SnackHoldResultTO result = orderService.holdSnackOrder(snackHoldOrderTo);
                order.setOrderId(result.getOrderId());
                order.setOrderVersion(result.getOrderVersion());

                // Stock is refreshed only after the hold call returns; an ApiException thrown by
                // holdSnackOrder skips both the write-back and the refresh.
                StockHelper.refreshStock(true);

                return result;
            }
        }, callback);
    }

    @Override
    public void saveSnackHold(final SnackHoldOrderTO snackHoldOrderTo, ErpCallback<SnackHoldResultTO> callback) {
        // A null request returns at once and never invokes the callback, so the caller gets
        // neither success nor error.
        if (snackHoldOrderTo == null) {
            return;
        }

        RxAsyncUtils.asyncCall(new BaseErpCallable<SnackHoldResultTO>() {
            @Override
            public SnackHoldResultTO doInBackground() throws ApiException {

                Order order = DataCenter.getInstance().getOrder();
                OrderService orderService = ServiceLocator.getOrderService();

                SLog.c(TAG, "checkout start hold snack order, shoppingCartId: "
                        + order.getShoppingCartId());

                // The caller supplies the request, but the returned id and version are still
                // written into the current DataCenter order, not into the request.
                SnackHoldResultTO result = orderService.holdSnackOrder(snackHoldOrderTo);
                order.setOrderId(result.getOrderId());
                order.setOrderVersion(result.getOrderVersion());

                StockHelper.refreshStock(true);

                return result;
            }
        }, callback);
    }

    @Override
    public void loadSnackSummaries(final String orderId, ErpCallback<List<SnackHoldSummaryTO>> callback) {
        RxAsyncUtils.asyncCall(new BaseErpCallable<List<SnackHoldSummaryTO>>() {
            @Override
            public List<SnackHoldSummaryTO> doInBackground() throws ApiException {

                SLog.c(TAG, "loadSnackHoldOrderList, orderId: " + orderId);
                SnackHoldSummaryRespThrift respThrift = ServiceLocator.getOrderService().getSnackHoldSummary(orderId);
                // A null response gives the callback null rather than an empty list.
                return respThrift != null ? respThrift.getHoldList() : null;
            }
        }, callback);
    }

    @Override
    public void countHoldItems(final String orderId, ErpCallback<Integer> callback) {
        RxAsyncUtils.asyncCall(new BaseErpCallable<Integer>() {
            @Override
            public Integer doInBackground() throws ApiException {

                SLog.c(TAG, "getSnackHoldCount, orderId: " + orderId);
                // The server count is passed straight through; no local state changes.
                return ServiceLocator.getOrderService().getSnackHoldCount(orderId);
            }

        }, callback);
    }

    @Override
    public void checkHoldPaid(final String orderId, ErpCallback<Boolean> callback) {
        RxAsyncUtils.asyncCall(new BaseErpCallable<Boolean>() {
            @Override
            public Boolean doInBackground() throws ApiException {
                // The server call used here is deleteSnackOrder; stock is refreshed only when it
                // reports true, and the result is returned either way.
                Boolean result = ServiceLocator.getOrderService().deleteSnackOrder(orderId);
                if (result) {
                    StockHelper.refreshStock(true);
                }
                return result;
            }
        }, callback);
    }

    @Override
    public void verifyHold(final String orderId, ErpCallback<Boolean> callback) {
        // Same up-front guard as loadSnackHolds, with no server call.
        if (this.isDinnerMode()) {
            if (callback != null) {
                callback.onError(ApiException.builder().errorMsg("快餐订单，请执行快餐存单"));
            }
            return;
        }
        RxAsyncUtils.asyncCall(new BaseErpCallable<Boolean>() {
            @Override
            public Boolean doInBackground() throws ApiException {
                Order order = DataCenter.getInstance().getOrder();
                // The dinner hold request is built from the current DataCenter order; orderId
                // appears only in the trace log.
                DinnerHoldOrderTO dinnerHoldOrderTO = OrderTransfer.toDinnerHoldOrder(order);
                boolean result = ServiceLocator.getOrderService().holdDinnerOrder(dinnerHoldOrderTO);
                Logger2.trace(TAG, "holdDinnerOrderAsync -> orderId : " + orderId);
                return result;
            }
        }, callback);

    }

    @Override
    public void saveDinnerHold(final DinnerHoldOrderTO dinnerHoldOrderTO, ErpCallback<Boolean> callback) {
        RxAsyncUtils.asyncCall(new BaseErpCallable<Boolean>() {
            @Override
            public Boolean doInBackground() throws ApiException {
                // The caller's request is sent as is, with no mode guard and no change to local
                // state, unlike verifyHold.
                boolean result = ServiceLocator.getOrderService().holdDinnerOrder(dinnerHoldOrderTO);
                Logger2.trace(TAG, "holdDinnerOrderAsync -> orderId : " + dinnerHoldOrderTO.getOrderId());
                return result;
            }
        }, callback);
    }

    @Override
    public void transferHold(final String orderId, final String reason, ErpCallback<Integer> callback) {
        RxAsyncUtils.asyncCall(new BaseErpCallable<Integer>() {
            @Override
            public Integer doInBackground() throws ApiException {
                final Order order = DataCenter.getInstance().getOrder();

                // The version sent is the current DataCenter order's, not one looked up by
                // orderId, so the current order should be the one being revoked.
                final RevokeOrderTO revokeOrderTO = RevokeOrderTO.builder()
                        .orderId(orderId).orderVersion(order.getOrderVersion()).reason(reason).build();
                Logger2.trace(TAG, "cancelOrderAsync -> orderId : " + orderId + " version:" + order.getOrderVersion() + " reason:" + reason);

                Integer result = ServiceLocator.getOrderService().revokeOrder(revokeOrderTO);


                // After the revoke, setBusinessType swaps in an empty dinner order and posts
                // UPDATE; CANCEL_ORDER is queued after it on the same main handler, so listeners
                // get them in that order.
                setBusinessType(BusinessTypeEnum.DINNER);


                postOrderAction(Action.Order.CANCEL_ORDER);

                return result;
            }
        }, callback);
    }

    @Override
    public void updateHoldStatus(final String orderId, final int customerNumber, ErpCallback<Boolean> callback) {
        RxAsyncUtils.asyncCall(new BaseErpCallable<Boolean>() {
            @Override
            public Boolean doInBackground() throws ApiException {

                final Order order = DataCenter.getInstance().getOrder();
                ModifyOrderTO modifyOrderTO = ModifyOrderTO.builder().build();
                modifyOrderTO.setOrderId(orderId);
                modifyOrderTO.setOrderVersion(order.getOrderVersion());
                modifyOrderTO.setCustomerNumber(customerNumber);

                Logger2.trace(TAG, "modifyOrderAsync -> orderId : " + orderId + " version:"
                        + order.getOrderVersion() + " count:" + customerNumber);
                // unboxOrDefault turns a null response into false, so a missing answer counts as
                // failure and leaves the local customer number unchanged.
                boolean result = BoxUtils.unboxOrDefault(
                        ServiceLocator.getOrderService().changeCustomerNumber(modifyOrderTO), false);

                if (result) {
                    // The local customer count changes only after the server confirms, and only
                    // then is UPDATE posted.
                    order.setCustomNumber(customerNumber);
                    postOrderAction(Action.Order.UPDATE);
                }
                return result;
            }
        }, callback);
    }

    @Override
    public void mergeHold(final String orderId, final String targetOrderId, ErpCallback<Integer> callback) {
        RxAsyncUtils.asyncCall(new BaseErpCallable<Integer>() {
            @Override
            public Integer doInBackground() throws ApiException {
                final Order order = DataCenter.getInstance().getOrder();
                final MergeOrderTO mergeOrderTO = MergeOrderTO.builder().build();
                mergeOrderTO.setOrderId(orderId);
                // As with revoke, the version comes from the current DataCenter order.
                mergeOrderTO.setOrderVersion(order.getOrderVersion());
                mergeOrderTO.setTargetOrderId(targetOrderId);
                Logger2.trace(TAG, "mergeOrderAsync -> orderId : " + orderId + " targetOrderId:" + targetOrderId);
                // The merge goes through the table service rather than the order service.
                Integer result = ServiceLocator.getTableService().mergeOrder(mergeOrderTO);

                // Reloads the order whose id DataCenter reports as current, not orderId or
                // targetOrderId, before MERGE is posted.
                OrderCaseHelper.loadTfOrder(DataCenter.getCurrentOrderId(), true);
                postOrderAction(Action.Order.MERGE);
                return result;
            }
        }, callback);
    }


    @Override
    @Deprecated
    public void openHoldOrder(final String orderId, final boolean openCashBox, ErpCallback<Order> callback) {
        RxAsyncUtils.asyncCall(new BaseErpCallable<Order>() {
            @Override
            public Order doInBackground() throws ApiException {
                // Finds the order by id, converts it to a place-order request and places it as a
                // dinner order; a null response is thrown as ApiException and reaches the callback
                // as an error.
                final Order o = DataCenter.getInstance().findOrder(orderId);

                PlaceOrderTO placeOrderTO = OrderTransfer.toPlaceOrder(o);
                OrderTO placedOrder = ServiceLocator.getOrderService().placeDinnerOrder(placeOrderTO);
                if (placedOrder == null) {
                    throw ApiException.builder().errorMsg("下单失败，请重试");
                }

                // Without openCashBox the callback gets a bare dinner Order holding only the
                // returned id and version; with it, the order is reloaded by the original orderId
                // and UPDATE is posted.
                Order result = new Order(BusinessTypeEnum.DINNER);
                result.setOrderId(placedOrder.getOrderId());
                result.setOrderVersion(placedOrder.getOrderVersion());


                if (openCashBox) {
                    result = OrderCaseHelper.loadOrder(orderId, true);
                    postOrderAction(Action.Order.UPDATE);
                }

                return result;
            }
        }, callback);

    }

    @Override
    public void resumeHold(String orderId, ErpCallback<Order> callback) {
        // Same as reopenHold with openCashBox set to true.
        reopenHold(orderId, true, callback);
    }

    @Override
    public void reopenHold(final String orderId, final boolean openCashBox, ErpCallback<Order> callback) {

        RxAsyncUtils.asyncCall(new BaseErpCallable<Order>() {
            @Override
            public Order doInBackground() throws ApiException {
                final Order o = DataCenter.getInstance().findOrder(orderId);

                DinnerPlaceOrderTOThrift orderTOThrift = OrderTransfer.toDinnerPlaceOrderThrift(o);
                // openCashBox is also passed to the server call, not only used locally.
                OrderInfoRespThrift result = ServiceLocator.getOrderService().placeDinnerOrderThrift(orderTOThrift, openCashBox);
                if (result == null) {
                    Logger2.error(TAG, "下单失败, resultTO is null");
                    throw ApiException.builder().errorMsg("下单失败，请重试");
                }

                // With openCashBox the response must carry data, because the order is built from
                // it; without it, null data is accepted.
                if (openCashBox && result.getData() == null) {
                    Logger2.error(TAG, "下单失败, resultTO data is null");
                    throw ApiException.builder().errorMsg("下单失败，请重试");
                }

                // Without openCashBox the callback gets a new default dinner order carrying only
                // the requested orderId; with it, the order is built from the response data and
                // UPDATE is posted.
                Order resultOrder = new OrderDefaultFactory(BusinessTypeEnum.DINNER).createOrder();
                resultOrder.setOrderId(orderId);
                if (openCashBox) {
                    resultOrder = OrderCaseHelper.buildOrder(result.getData(), true);

                    postOrderAction(Action.Order.UPDATE);
                }

                return resultOrder;
            }
        }, callback);

    }

    @Override
    public void syncHolds(ErpCallback callback) {
        RxAsyncUtils.asyncCall(new BaseErpCallable<Boolean>() {

            @Override
            public Boolean doInBackground() throws ApiException {
                // Sends the current order's id and version and returns the server's answer to
                // whether that order changed; nothing local is updated.
                return ServiceLocator.getOrderService().checkIsOrderChanged(getCurrentOrder().getOrderId(),
                        getCurrentOrder().getOrderVersion());
            }
        }, callback);
    }

    @Override
    public void payWithDecca(final DeccaPayTO payTO, ErpCallback callback) {
        RxAsyncUtils.asyncCall(new BaseErpCallable<DeccaPayOrdersTO>() {

            @Override
            public DeccaPayOrdersTO doInBackground() throws ApiException {
                // Passes pay type name, amount and trade number straight to the service and
                // returns its result; no local state changes.
                return ServiceLocator.getOrderService().getDeccaPayOrders(payTO.getPayTypeName(), payTO.getPayAmount(), payTO.getTradeNo());
            }
        }, callback);
    }

    @Override
    public void countPending(ErpCallback<Integer> callback) {
        // The order is read on the calling thread and captured, so the background work updates
        // this instance even if DataCenter's current order changes before it runs.
        final Order order = DataCenter.getInstance().getOrder();

        // With no current order the method logs and returns without ever calling the callback.
        if (order == null) {

            SLog.e(TAG, "countPending, current order is null");
            return;
        }

        RxAsyncUtils.asyncCall(new BaseErpCallable<Integer>() {
            @Override
            public Integer doInBackground() throws ApiException {
                OrderCheckoutTO checkoutTO = OrderTransfer.toOrderCheckout(order);
                Integer result = ServiceLocator.getOrderService().updateOrder(checkoutTO);

                // The server result is taken as the new version: 7 sets the order's version to 7
                // and posts UPDATE, while null or 0 becomes 0 and leaves the order untouched; the
                // raw result, possibly null, still goes to the callback.
                int version = BoxUtils.unboxOrDefault(result, 0);
                if (version > 0) {
                    order.setOrderVersion(version);
                    postOrderAction(Action.Order.UPDATE);
                }

                return result;
            }
        }, callback);

    }

    @Override
    public void saveHoldOrder(final Order newOrder, ErpCallback<Integer> callback) {
        // A null order is logged and the callback is never called.
        if (newOrder == null) {

            SLog.e(TAG, "updateDinnerOrderInfo, order is null");
            return;
        }

        RxAsyncUtils.asyncCall(new BaseErpCallable<Integer>() {
            @Override
            public Integer doInBackground() throws ApiException {
                OrderCheckoutTO checkoutTO = OrderTransfer.toOrderCheckout(newOrder);
                Integer result = ServiceLocator.getOrderService().updateOrder(checkoutTO);

                int version = BoxUtils.unboxOrDefault(result, 0);
                // Same version rule as countPending, but it is applied to the supplied order and
                // no UPDATE is posted, so listeners are not told of the change.
                if (version > 0) {
                    newOrder.setOrderVersion(version);

                }

                return result;
            }
        }, callback);
    }


}
