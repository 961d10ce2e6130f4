/*
 * Implements OrderService by checking each request's TO or ID, forwarding it to one of the API
 * clients and unwrapping the result with ResponseCenter. It uses executeCall for plain responses
 * and executeThriftCall with a ThriftResponseConverter for thrift ones. A failed check becomes an
 * IllegalArgumentException passed through ExceptionCenter.handleException and thrown before any
 * UUID is fetched. Reads such as getOrderBase, getOrderInfo and checkIsOrderChanged send no
 * business UUID. Placing, holding, checkout, revoke, customer-count and pre-bill calls each use a
 * fixed UUID key, and holdSnackOrder alone also regenerates its key on one failure code.
 */
package com.sankuai.erp.framework.service;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.ExceptionCenter;
import com.sankuai.erp.framework.service.http.ApiFactory;
import com.sankuai.erp.framework.service.http.CheckoutThriftApi;
import com.sankuai.erp.framework.service.http.OrderBasicsApi;
import com.sankuai.erp.framework.service.http.OrderThriftApi;
import com.sankuai.erp.framework.service.to.DeccaPayOrdersTO;
import com.sankuai.erp.framework.service.to.DinnerHoldOrderTO;
import com.sankuai.erp.framework.service.to.ModifyOrderTO;
import com.sankuai.erp.framework.service.to.OrderBaseTO;
import com.sankuai.erp.framework.service.to.OrderCheckoutTO;
import com.sankuai.erp.framework.service.to.OrderTO;
import com.sankuai.erp.framework.service.to.PlaceOrderTO;
import com.sankuai.erp.framework.service.to.PreBillTO;
import com.sankuai.erp.framework.service.to.RevokeOrderTO;
import com.sankuai.erp.framework.service.to.sanck.SnackHoldOrderTO;
import com.sankuai.erp.framework.service.to.sanck.SnackHoldResultTO;
import com.sankuai.erp.framework.service.to.sanck.SnackHoldSummaryRespThrift;
import com.sankuai.erp.framework.util.BoxUtils;
import com.sankuai.erp.framework.util.BusUuidUtils;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.ObjectUtils;
import com.sankuai.erp.framework.util.StringUtils2;
import com.sankuai.erp.framework.util.ThriftResponseConverter;
import com.sankuai.erp.sdk.lshttp.ResponseCenter;
import com.sankuai.sjst.ls.to.BooleanRespThrift;
import com.sankuai.sjst.ls.to.checkout.CheckoutTOThrift;
import com.sankuai.sjst.ls.to.order.DinnerPlaceOrderTOThrift;
import com.sankuai.sjst.ls.to.order.OrderInfoRespThrift;
import org.jetbrains.annotations.NotNull;

/**
 * Enum singleton over five API clients, all taken from ApiFactory once at enum initialization.
 * Write calls pair getBusUuid(key) with regenerate(key) after the call returns, so a thrown
 * ApiException skips the regenerate.
 */
enum OrderServiceImpl implements OrderService {
    INSTANCE;

    /**
     * Error code that makes holdSnackOrder regenerate key 310 even though the call failed; every
     * other ApiException from that call leaves the key as it was.
     */
    public static final int ORDER_HOLDING_ERROR_CODE = 41038;

    private OrderBasicsApi orderApi = ApiFactory.ins().getOrderApi();
    /**
     * orderApi serves reads, placing, holding and snack checkout, while lsSignOrderApi is used
     * only by updateOrder and checkoutDinner. Both have the OrderBasicsApi type but come from
     * separate factory getters.
     */
    private OrderBasicsApi lsSignOrderApi = ApiFactory.ins().getLsSignOrderApi();
    /**
     * checkoutThriftApi handles the thrift-converted calls placeDinnerOrderThrift and
     * getOrderInfoThrift. checkoutApi, of the same type, serves the two checkout*Thrift methods
     * through plain executeCall.
     */
    private CheckoutThriftApi checkoutThriftApi = ApiFactory.ins().getCheckoutThriftApi();
    private CheckoutThriftApi checkoutApi = ApiFactory.ins().getCheckoutApi();
    /**
     * Used only by getSnackHoldSummary.
     */
    private OrderThriftApi orderThriftApi = ApiFactory.ins().getOrderThriftApi();

    @Override
    public DeccaPayOrdersTO getDeccaPayOrders(final String orderId, final int orderVersion, final String revAwsTradeNo) throws ApiException {
        // Both the order ID and the reverse trade number must be non-empty; the int is forwarded
        // unchecked as the order version.
        if (StringUtils2.isEmpty(orderId) || StringUtils2.isEmpty(revAwsTradeNo)) {
            throw ExceptionCenter.handleException(new IllegalArgumentException("订单ID或者交易流水为空！"));
        }
        return ResponseCenter.executeCall(orderApi.getDeccaPayOrderList(orderId, orderVersion, revAwsTradeNo));

    }

    @Override
    public OrderBaseTO getOrderBase(final String orderId) throws ApiException {
        if (StringUtils2.isEmpty(orderId)) {
            throw ExceptionCenter.handleException(new IllegalArgumentException("orderId is null"));
        }
        return ResponseCenter.executeCall(orderApi.getOrderBase(orderId));
    }

    @Override
    public OrderTO placeDinnerOrder(final PlaceOrderTO placeOrder) throws ApiException {
        if (isPlaceOrderInvalid(placeOrder)) {
            throw ExceptionCenter.handleException(new IllegalArgumentException("placeDinnerOrder is empty"));
        }

        // Key 301 is shared with placeDinnerOrderThrift, so both placement paths draw on the same
        // business UUID and a success on either regenerates it for both.
        OrderTO result = ResponseCenter.executeCall(orderApi.placeDinnerOrder(placeOrder,
                BusUuidUtils.getBusUuid(301)));
        BusUuidUtils.regenerate(301);
        return result;
    }

    @Override
    public SnackHoldResultTO holdSnackOrder(final SnackHoldOrderTO snackHoldOrder) throws ApiException {
        // No input check is made here; snackHoldOrder goes straight to the API.
        try {
            SnackHoldResultTO result = ResponseCenter.executeCall(orderApi.holdSnackOrder(snackHoldOrder,
                    BusUuidUtils.getBusUuid(310)));
            BusUuidUtils.regenerate(310);
            return result;
        } catch (ApiException e) {
            // Only error 41038 regenerates key 310 before the exception is rethrown; a failure
            // with any other code leaves key 310 unchanged for the next call.
            if (e.getErrorCode() == ORDER_HOLDING_ERROR_CODE) {
                BusUuidUtils.regenerate(310);
            }
            // The original ApiException is always rethrown, whether or not the key was
            // regenerated.
            throw e;
        }
    }

    @Override
    public boolean holdDinnerOrder(final DinnerHoldOrderTO dinnerHoldOrderTO) throws ApiException {
        Boolean success = ResponseCenter.executeCall(orderApi.holdDinnerOrder(dinnerHoldOrderTO,
                BusUuidUtils.getBusUuid(311)));
        BusUuidUtils.regenerate(311);
        // false is supplied as the default because the method returns a primitive boolean.
        return BoxUtils.unboxOrDefault(success, false);
    }

    @Override
    public SnackHoldSummaryRespThrift getSnackHoldSummary(final String shopId) throws ApiException {
        // Thrift results go through executeThriftCall with a fresh ThriftResponseConverter, whose
        // type argument is inferred from the assignment target.
        SnackHoldSummaryRespThrift summary = ResponseCenter.executeThriftCall(
                orderThriftApi.getThriftSnackHoldOrderList(shopId,
                        BusUuidUtils.getBusUuid(313)), new ThriftResponseConverter<>());
        BusUuidUtils.regenerate(313);
        return summary;
    }

    @Override
    public SnackHoldOrderTO fetchSnackOrder(final String orderId) throws ApiException {
        // fetchSnackOrder is a read, yet like the writes it sends key 312 and regenerates it
        // afterwards; the orderId is not checked for emptiness.
        SnackHoldOrderTO result = ResponseCenter
                .executeCall(orderApi.fetchSnackOrder(orderId, BusUuidUtils.getBusUuid(312)));
        BusUuidUtils.regenerate(312);
        return result;
    }

    @Override
    public Integer getSnackHoldCount(final String orderId) throws ApiException {
        Integer snackHoldOrderCount = ResponseCenter
                .executeCall(orderApi.getSnackHoldCount(orderId, BusUuidUtils.getBusUuid(314)));
        BusUuidUtils.regenerate(314);
        return snackHoldOrderCount;
    }

    @Override
    public Boolean deleteSnackOrder(final String thirdSerialNo) throws ApiException {
        // Unlike the other snack operations, delete takes no business UUID and has no argument
        // check; the value is forwarded as is.
        return ResponseCenter
                .executeCall(orderApi.deleteSnackOrder(thirdSerialNo));
    }

    @Override
    public Integer revokeOrder(@NotNull final RevokeOrderTO revokeOrderTO) throws ApiException {
        // @NotNull is only an annotation, so null is still checked here along with an empty order
        // ID and an empty reason; any of the three rejects before key 303 is read.
        if (ObjectUtils.isEmpty(revokeOrderTO) || StringUtils2.isEmpty(revokeOrderTO.getOrderId()) || StringUtils2
                .isEmpty(revokeOrderTO.getReason())) {
            throw ExceptionCenter.handleException(new IllegalArgumentException("orderId is null or reason is null"));
        }

        // Order ID, version and reason are unpacked from the TO and sent as separate arguments
        // instead of sending the TO itself.
        Integer result = ResponseCenter
                .executeCall(orderApi.revokeOrder(revokeOrderTO.getOrderId(),
                        revokeOrderTO.getOrderVersion(), revokeOrderTO.getReason(),
                        BusUuidUtils.getBusUuid(303)));
        BusUuidUtils.regenerate(303);
        return result;
    }

    @Override
    public Boolean changeCustomerNumber(final ModifyOrderTO modifyOrderTO) throws ApiException {
        // Only a null TO or an empty order ID is rejected; the customer count itself is not
        // checked here.
        if (isModifyOrderInvalid(modifyOrderTO)) {
            throw ExceptionCenter.handleException(new IllegalArgumentException("modifyOrderTO is empty"));
        }

        Boolean result = ResponseCenter
                .executeCall(orderApi.changeCustomerNumber(modifyOrderTO, BusUuidUtils.getBusUuid(503)));
        BusUuidUtils.regenerate(503);
        return result;
    }

    @Override
    public Boolean printPreBill(final PreBillTO preBillTO) throws ApiException {
        if (isPreBillInvalid(preBillTO)) {
            throw ExceptionCenter.handleException(new IllegalArgumentException("preBillTO is empty"));
        }

        Boolean result = ResponseCenter
                .executeCall(orderApi.printPreBill(preBillTO, BusUuidUtils.getBusUuid(306)));
        BusUuidUtils.regenerate(306);
        return result;
    }

    @Override
    public Boolean checkIsOrderChanged(final String orderId, final int version) throws ApiException {
        if (StringUtils2.isEmpty(orderId)) {
            throw ExceptionCenter.handleException(new IllegalArgumentException("orderId is null"));
        }

        // This read sends no business UUID, and the version is passed through unchecked.
        return ResponseCenter.executeCall(orderApi.checkIsOrderChanged(orderId, version));
    }

    @Override
    public OrderTO getOrderInfo(final String orderId) throws ApiException {
        if (StringUtils2.isEmpty(orderId)) {
            throw ExceptionCenter.handleException(new IllegalArgumentException("orderId is null"));
        }

        return ResponseCenter.executeCall(orderApi.getOrderInfo(orderId));
    }

    @Override
    public OrderInfoRespThrift getOrderInfoThrift(final String orderId) throws ApiException {
        if (StringUtils2.isEmpty(orderId)) {
            throw ExceptionCenter.handleException(new IllegalArgumentException("orderId is null"));
        }
        // Reads the same order as getOrderInfo, but through checkoutThriftApi and the thrift
        // converter, returning the thrift response type.
        return ResponseCenter.executeThriftCall(checkoutThriftApi.getOrderInfo(orderId),new ThriftResponseConverter<>());
    }

    @Override
    public Integer updateOrder(final OrderCheckoutTO checkOutTO) throws ApiException {
        if (isCheckoutInvalid(checkOutTO)) {
            throw ExceptionCenter.handleException(new IllegalArgumentException("checkoutTO is empty"));
        }

        // Goes through lsSignOrderApi rather than orderApi, with key 307.
        Integer result = ResponseCenter
                .executeCall(lsSignOrderApi.updateOrder(checkOutTO, BusUuidUtils.getBusUuid(307)));
        BusUuidUtils.regenerate(307);
        return result;
    }

    @Override
    public Boolean checkoutDinner(final OrderCheckoutTO dinnerCheckOutTO) throws ApiException {
        if (isCheckoutInvalid(dinnerCheckOutTO)) {
            throw ExceptionCenter.handleException(new IllegalArgumentException("checkoutTO is empty"));
        }

        // checkoutDinner and checkoutDinnerThrift both use key 308, so a success on either
        // regenerates the UUID the other will send next.
        Boolean success = ResponseCenter
                .executeCall(lsSignOrderApi.checkoutDinner(dinnerCheckOutTO, BusUuidUtils.getBusUuid(308)));
        BusUuidUtils.regenerate(308);
        return success;
    }

    @Override
    public Boolean checkoutSnack(final OrderCheckoutTO checkOutTO) throws ApiException {
        if (isCheckoutInvalid(checkOutTO)) {
            throw ExceptionCenter.handleException(new IllegalArgumentException("checkoutTO is empty"));
        }

        // Snack checkout uses orderApi, unlike dinner checkout, and key 309, which it shares with
        // checkoutSnackThrift.
        Boolean success = ResponseCenter
                .executeCall(orderApi.checkoutSnack(checkOutTO, BusUuidUtils.getBusUuid(309)));
        BusUuidUtils.regenerate(309);
        return success;
    }

    @Override
    public OrderInfoRespThrift placeDinnerOrderThrift(final DinnerPlaceOrderTOThrift placeOrder,boolean isFastHold) throws ApiException {
        if (isDinnerPlaceOrderInvalid(placeOrder)) {
            throw ExceptionCenter.handleException(new IllegalArgumentException("placeDinnerOrder is empty"));
        }
        // The boolean flag is forwarded untouched to the thrift placeDinnerOrder call, ahead of
        // the UUID.
        OrderInfoRespThrift result = ResponseCenter.executeThriftCall(checkoutThriftApi.placeDinnerOrder(placeOrder ,isFastHold,
                BusUuidUtils.getBusUuid(301)), new ThriftResponseConverter<>());
        BusUuidUtils.regenerate(301);
        return result;
    }

    @Override
    public BooleanRespThrift checkoutDinnerThrift(final CheckoutTOThrift checkOutTO) throws ApiException {
        if (isCheckoutThriftInvalid(checkOutTO)) {
            throw ExceptionCenter.handleException(new IllegalArgumentException("checkoutTO is empty"));
        }
        // 本地服务以 RestResponse 返回结账后的订单，失败时 executeCall 抛出 ApiException
        BooleanRespThrift success = new BooleanRespThrift();
        // The boolean result is derived here rather than returned by the API: a returned order
        // gives true and a null payload gives false.
        success.setResult(ResponseCenter.executeCall(checkoutApi.checkoutDinner(checkOutTO, BusUuidUtils.getBusUuid(308))) != null);
        BusUuidUtils.regenerate(308);
        return success;
    }

    @Override
    public BooleanRespThrift checkoutSnackThrift(CheckoutTOThrift checkOutTO) throws ApiException {
        if (isCheckoutThriftInvalid(checkOutTO)) {
            throw ExceptionCenter.handleException(new IllegalArgumentException("checkoutTO is empty"));
        }
        BooleanRespThrift success = new BooleanRespThrift();
        // Derives the result the same way as checkoutDinnerThrift, but with
        // checkoutApi.checkoutSnack and key 309.
        success.setResult(ResponseCenter.executeCall(checkoutApi.checkoutSnack(checkOutTO, BusUuidUtils.getBusUuid(309))) != null);
        BusUuidUtils.regenerate(309);
        return success;
    }

    /**
     * Valid only with a non-null TO, a non-empty order ID and at least one dish, so an empty dish
     * list blocks placement before any UUID is used.
     */
    private boolean isPlaceOrderInvalid(final PlaceOrderTO placeOrder) {
        return placeOrder == null || StringUtils2.isEmpty(placeOrder.getOrderId()) || CollectionUtils
                .isEmpty(placeOrder.getOrderDishes());
    }

    /**
     * Mirrors isPlaceOrderInvalid for the thrift placement type.
     */
    private boolean isDinnerPlaceOrderInvalid(final DinnerPlaceOrderTOThrift placeOrder) {
        return placeOrder == null || StringUtils2.isEmpty(placeOrder.getOrderId()) || CollectionUtils
                .isEmpty(placeOrder.getOrderDishes());
    }

    private boolean isModifyOrderInvalid(final ModifyOrderTO modifyOrderTO) {
        return modifyOrderTO == null || StringUtils2.isEmpty(modifyOrderTO.getOrderId());
    }

    private boolean isPreBillInvalid(final PreBillTO preBillTO) {
        return preBillTO == null || StringUtils2.isEmpty(preBillTO.getOrderId());
    }

    /**
     * Shared by updateOrder, checkoutDinner and checkoutSnack; only the order ID is required.
     */
    private boolean isCheckoutInvalid(final OrderCheckoutTO checkOutTO) {
        return checkOutTO == null || StringUtils2.isEmpty(checkOutTO.getOrderId());
    }

    /**
     * A checkout thrift TO needs only to be non-null with a non-empty order ID.
     */
    private boolean isCheckoutThriftInvalid(final CheckoutTOThrift checkOutTO) {
        return checkOutTO == null || StringUtils2.isEmpty(checkOutTO.getOrderId());
    }


}
