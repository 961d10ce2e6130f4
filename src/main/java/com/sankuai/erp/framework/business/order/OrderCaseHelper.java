package com.sankuai.erp.framework.business.order;

import android.support.annotation.WorkerThread;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.framework.business.bean.Order;
import com.sankuai.erp.framework.business.shopping.DishManagerImpl;
import com.sankuai.erp.framework.enums.BusinessTypeEnum;
import com.sankuai.erp.framework.service.ServiceLocator;
import com.sankuai.erp.framework.service.to.OrderTO;
import com.sankuai.erp.framework.util.SLog;
import com.sankuai.sjst.ls.to.order.OrderInfoRespThrift;
import com.sankuai.sjst.order.to.OrderInfoTOThrift;

/**
 * 提供与订单有关的操作入口，包括加载订单、创建空订单等
 *
 */
public class OrderCaseHelper {
    private static final String TAG = "OrderCaseHelper";

    /**
     * 加载订单并设为当前订单
     *
     * @param orderNo 订单ID
     */
    @Deprecated
    @WorkerThread
    public static Order loadOrder(String orderNo, boolean filterFlag) throws ApiException {
        // The order is stored in DataCenter before the dish manager recounts the menu, so
        // the counts are taken from the new current order.
        OrderTO orderTO = ServiceLocator.getOrderService().getOrderInfo(orderNo);
        Order order = new OrderTOFactory(orderTO, filterFlag).createOrder();
        DataCenter.getInstance().setOrder(order);
        DishManagerImpl.getInstance().updateMenuCount();
        return order;
    }

    @WorkerThread
    public static Order loadTfOrder(String orderNo, boolean filterFlag) throws ApiException {
        OrderInfoRespThrift orderInfoResp = ServiceLocator.getOrderService().getOrderInfoThrift(orderNo);

        // A missing response or missing data becomes an ApiException, so this path never hands a
        // null source to buildOrder.
        if (orderInfoResp == null || orderInfoResp.getData() == null) {
            SLog.e(TAG, "loadTfOrderInfo, order info is null, orderId:" + orderNo);
            throw ApiException.builder().errorMsg("获取订单信息异常，请重试");
        }
        return buildOrder(orderInfoResp.getData(), filterFlag);
    }

    /**
     * 由订单信息生成订单并设为当前订单
     *
     * @param orderInfoTO 订单信息
     */
    public static Order buildOrder(OrderInfoTOThrift orderInfoTO, boolean filterFlag) throws ApiException {
        Order order = new DinnerOrderFactory(orderInfoTO, filterFlag).createOrder();
        // The built order replaces the current order in DataCenter, and the dish manager
        // recounts the menu from it afterwards.
        DataCenter.getInstance().setOrder(order);
        DishManagerImpl.getInstance().updateMenuCount();
        return order;
    }
    
    /**
     * 根据这个选中的类型，创建空订单
     */
    public static void createEmptyOrder(BusinessTypeEnum bte){
        Order order = new OrderDefaultFactory(bte).createOrder();
        DataCenter dataCenter = DataCenter.getInstance();
        // The reset runs before setOrder, so the new empty order is what stays current. Unlike the
        // load paths, the dish manager is not asked to recount here.
        dataCenter.resetOrder(bte);
        dataCenter.setOrder(order);
    }

}
