/*
 * Declares the order operations the UI uses: queries, accepting and rejecting, delivery, refund
 * and cancel handling, new-order polling and receipt printing. Every method except the two print
 * methods reports asynchronously through an ApiResponseCallback instead of returning a value. List
 * and search queries deliver an OrderListWrapperTO, which can also hold the first order's detail.
 * Most actions take an int businessType, which the remote implementation passes to the service
 * unchanged.
 */
package com.sankuai.erp.waimai.platform.model;

import com.sankuai.erp.waimai.platform.api.ApiResponseCallback;
import com.sankuai.erp.waimai.platform.bean.AcceptOrderBodyTO;
import com.sankuai.erp.waimai.platform.bean.DeliverInfoTO;
import com.sankuai.erp.waimai.platform.bean.DeliveryInfoTO;
import com.sankuai.erp.waimai.platform.bean.HandleOrderResultTO;
import com.sankuai.erp.waimai.platform.bean.NewOrdersTO;
import com.sankuai.erp.waimai.platform.bean.OrderDetailTO;
import com.sankuai.erp.waimai.platform.bean.OrderFilterTO;
import com.sankuai.erp.waimai.platform.bean.OrderListWrapperTO;
import com.sankuai.erp.waimai.platform.bean.OrderStatusTO;
import com.sankuai.erp.waimai.platform.bean.ReasonTO;
import com.sankuai.erp.waimai.platform.bean.RefundOrderCountTO;
import com.sankuai.erp.waimai.platform.bean.RejectReasonTO;
import com.sankuai.erp.waimai.platform.bean.SearchConditionTO;
import com.sankuai.erp.waimai.platform.bean.ShippingGetTO;
import com.sankuai.erp.waimai.platform.bean.ShippingInfoTO;

import java.util.List;

/**
 * 云外卖接口
 */
public interface OrdersDataSource {

    /**
     * 获取所有订单
     * @param to   筛选参数
     * @param callback    回调函数
     */
    void getOrderList3(OrderFilterTO to, ApiResponseCallback<OrderListWrapperTO> callback);

    /**
     * In OrdersDataSourceRemote, the detail arrives with init() already applied. When isMeituan()
     * is false, its dishes' attrs and specs have also been blanked.
     */
    void getDetailById2(String orderId, ApiResponseCallback<OrderDetailTO> callback);

    /**
     * Delivers the same wrapper shape as getOrderList3, filled in the remote implementation by the
     * same first-detail lookup.
     */
    void getRefundOrderList2(OrderFilterTO to, ApiResponseCallback<OrderListWrapperTO> callback);

    void getRefundOrderCount2(OrderFilterTO to, ApiResponseCallback<RefundOrderCountTO> callback);

    void getOrderListStatus2(ApiResponseCallback<List<OrderStatusTO>> callback);

    void searchOrderList(SearchConditionTO to, ApiResponseCallback<OrderListWrapperTO> callback);

    /**
     * Convenience form for one order. The remote implementation wraps it into a one-element list
     * and delegates to acceptOrders2, so results arrive as a list.
     */
    void acceptOrderById(int businessType, String orderId, ApiResponseCallback<List<HandleOrderResultTO>> dataApiCallback);

    void rejectOrder2(int businessType, RejectReasonTO rejectReason, ApiResponseCallback<HandleOrderResultTO> apiCallback);

    void getReasonList2(int businessType, String orderId, ApiResponseCallback<List<ReasonTO>> apiCallback);

    void delivery2(int businessType, DeliveryInfoTO deliveryInfo, ApiResponseCallback<Boolean> apiCallback);

    void confirmDeliveryBySelf2(int businessType, String orderId, ApiResponseCallback<Boolean> apiCallback);

    void getDeliveryFees2(int businessType, ShippingGetTO shippingGetTO, ApiResponseCallback<List<ShippingInfoTO>> apiCallback);

    void confirmOrderDeliveryByCrowd2(int businessType, DeliverInfoTO deliveryInfo, ApiResponseCallback<Boolean> apiCallback);

    void cancelDeliveryEle2(int businessType, DeliveryInfoTO deliveryInfo, ApiResponseCallback<Boolean> apiCallback);

    void deliveryBySelfEle2(int businessType, DeliveryInfoTO deliveryInfo, ApiResponseCallback<Boolean> apiCallback);

    void agreeRefund2(int businessType, String orderId, ApiResponseCallback<Boolean> apiCallback);

    void rejectRefund2(int businessType, RejectReasonTO rejectReason, ApiResponseCallback<Boolean> apiCallback);

    void agreeCancel2(int businessType, String orderId, ApiResponseCallback<Boolean> apiCallback);

    void rejectCancel2(int businessType, RejectReasonTO rejectReason, ApiResponseCallback<Boolean> apiCallback);

    /**
     * Batch form, where each AcceptOrderBodyTO carries its own businessType and orderId, and one
     * callback receives the whole result list.
     */
    void acceptOrders2(List<AcceptOrderBodyTO> orders, ApiResponseCallback<List<HandleOrderResultTO>> callback);

    /**
     * sortValue is passed to the service unchanged, alongside businessType.
     */
    void pullNewOrders2(int businessType, long sortValue, ApiResponseCallback<NewOrdersTO> callback);

    /**
     * 打印需要传入一个订单详情实例, 通过 flag 告知可以选择打印多少种类型的小票
     *
     * @param orderDetail 订单详情类
     * @param flags 需要打印的小票
     */
    void printOrderDetail(OrderDetailTO orderDetail, int... flags);

    /**
     * 按订单号请求订单详情后打印
     *
     * @param orderId 订单号
     * @param flags 打印选项
     */
    void printOrderDetailById(String orderId, int... flags);

}
