/*
 * Creates a fresh order of the business type given to the constructor, logs its id with the
 * current thread name, and attaches order-level campaigns matched against that id at amount 0. No
 * data is loaded and no calculation runs.
 */
package com.sankuai.erp.framework.business.order;

import com.sankuai.erp.framework.LogMessages;
import com.sankuai.erp.framework.business.bean.Order;
import com.sankuai.erp.framework.business.campaign.CampaignMatchHelper;
import com.sankuai.erp.framework.enums.BusinessTypeEnum;
import com.sankuai.erp.platform.component.log.Logger2;

import java.text.MessageFormat;

/**
 * 提供默认状态的空订单
 *
 */
public class OrderDefaultFactory implements OrderFactory {
    private static final String TAG = "OrderDefaultFactory";
    /**
     * The SNACK default is always overwritten by the constructor, even with a null argument.
     */
    private BusinessTypeEnum businessType = BusinessTypeEnum.SNACK;

    public OrderDefaultFactory(BusinessTypeEnum businessTypeEnum) {
        businessType = businessTypeEnum;
    }

    @Override
    public Order createOrder() {
        Order order = new Order(businessType);
        Logger2.trace(TAG, LogMessages.formatCashier(MessageFormat.format("生成新的订单ID:{0}, thread:{1}", order.getOrderId(), Thread.currentThread().getName())));
        order.setOrderMatchedCampaigns(CampaignMatchHelper.matchOrderCampaigns(order.getOrderId(), 0));
        return order;
    }
}
