/*
 * Declares the order operations carried out through remote API clients. They cover reading order
 * data and change status, placing and holding dinner orders, and holding, fetching, counting and
 * deleting snack orders. They also cover checkout, order updates, revocation, customer-count
 * changes and pre-bill printing. Several operations come in two forms, one on this package's own
 * TO classes and one on thrift types such as DinnerPlaceOrderTOThrift and CheckoutTOThrift.
 * OrderServiceImpl backs the two forms with different API clients. Every method declares
 * ApiException.
 */
package com.sankuai.erp.framework.service;

import com.sankuai.erp.common.http.ApiException;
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
import com.sankuai.sjst.ls.to.BooleanRespThrift;
import com.sankuai.sjst.ls.to.checkout.CheckoutTOThrift;
import com.sankuai.sjst.ls.to.order.DinnerPlaceOrderTOThrift;
import com.sankuai.sjst.ls.to.order.OrderInfoRespThrift;
import org.jetbrains.annotations.NotNull;

/**
 * 订单服务
 *
 */
public interface OrderService {

    /**
     * The implementation rejects an empty orderId or revAwsTradeNo and forwards the int as the
     * order-version argument of getDeccaPayOrderList.
     */
    DeccaPayOrdersTO getDeccaPayOrders(final String orderId, final int orderType,
            final String revAwsTradeNo) throws ApiException;

    OrderBaseTO getOrderBase(final String orderId) throws ApiException;


    /**
     * The implementation requires a non-empty order ID and at least one dish. This is the TO
     * counterpart of placeDinnerOrderThrift, and the two share business UUID key 301.
     */
    OrderTO placeDinnerOrder(final PlaceOrderTO placeOrder) throws ApiException;

    SnackHoldResultTO holdSnackOrder(final SnackHoldOrderTO snackHoldOrder) throws ApiException;

    BooleanRespThrift checkoutDinnerThrift(CheckoutTOThrift checkOutTO) throws ApiException;

    /**
     * The implementation forwards the boolean unchanged to the thrift placement call, ahead of the
     * business UUID.
     */
    OrderInfoRespThrift placeDinnerOrderThrift(DinnerPlaceOrderTOThrift placeOrder, boolean isTmpOrder) throws ApiException;

    /**
     * 修改就餐人数
     *
     * @param modifyOrderTO
     * @return
     */
    Boolean changeCustomerNumber(final ModifyOrderTO modifyOrderTO) throws ApiException;

    /**
     * 订单打印
     *
     * @param preBillTO
     * @return
     */
    Boolean printPreBill(final PreBillTO preBillTO) throws ApiException;

    /**
     * 校验订单是否被修改过
     *
     * @param orderId 订单ID
     * @return 是否修改过
     */
    Boolean checkIsOrderChanged(final String orderId, final int version) throws ApiException;

    /**
     * 订单更新
     *
     * @param checkOutTO 请求参数{@link OrderCheckoutTO}
     * @return 成功：1 失败：0
     */
    Integer updateOrder(final OrderCheckoutTO checkOutTO) throws ApiException;

    /**
     * 餐前撤单
     *
     * @param revokeOrderTO
     * @return
     */
    Integer revokeOrder(@NotNull final RevokeOrderTO revokeOrderTO) throws ApiException;

    /**
     * Returns a primitive boolean, unlike the Boolean methods around it, so the implementation
     * supplies false as the default when unboxing the API result.
     */
    boolean holdDinnerOrder(final DinnerHoldOrderTO dinnerHoldOrderTO) throws ApiException;

    BooleanRespThrift checkoutSnackThrift(CheckoutTOThrift checkOutTO) throws ApiException;

    /**
     * Dinner checkout on the TO path, which needs only a non-null TO with a non-empty order ID;
     * checkoutDinnerThrift is the thrift-typed counterpart.
     */
    Boolean checkoutDinner(final OrderCheckoutTO dinnerCheckOutTO) throws ApiException;

    /**
     * 获取快餐挂单数量
     *
     * @param orderId 流水号
     * @return 挂单数量
     * @throws ApiException
     */
    Integer getSnackHoldCount(final String orderId) throws ApiException;

    SnackHoldSummaryRespThrift getSnackHoldSummary(final String shopId) throws ApiException;

    Boolean checkoutSnack(final OrderCheckoutTO checkOutTO) throws ApiException;

    /**
     * 拉取快餐挂单
     *
     * @param orderId 流水号
     * @return {@link SnackHoldOrderTO}
     */
    SnackHoldOrderTO fetchSnackOrder(final String orderId) throws ApiException;

    /**
     * The implementation forwards the string with no validation and no business UUID.
     */
    Boolean deleteSnackOrder(final String orderId) throws ApiException;

    OrderTO getOrderInfo(final String orderId) throws ApiException;

    /**
     * Reads the same order as getOrderInfo but returns the thrift response type.
     */
    OrderInfoRespThrift getOrderInfoThrift(final String orderId)throws ApiException;
}
