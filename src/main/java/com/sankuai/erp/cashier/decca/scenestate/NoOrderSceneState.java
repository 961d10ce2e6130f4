/*
 * Does no work of its own: the incoming DeccaPayOrderList is posted unchanged on the event bus for
 * subscribers to handle, and handleDeccaPayOrder has an empty body, so a single order passed to it
 * is ignored.
 */
package com.sankuai.erp.cashier.decca.scenestate;

import com.sankuai.erp.cashier.decca.bean.DeccaPayOrder;
import com.sankuai.erp.cashier.decca.bean.DeccaPayOrderList;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;

/**
 * 刷脸付（没有订单）场景策略枚举
 *
 */
public enum NoOrderSceneState implements DeccaPayOrderHandler {
    INSTANCE;

    /**
     * 不处理逻辑, 直接通过事件总线发送订单列表
     *
     * @param list DeccaPayOrderList
     */
    @Override
    public void handleDeccaPayOrderList(DeccaPayOrderList list) {
        EventBusHelper.getBus().post(list);

    }

    @Override
    public void handleDeccaPayOrder(DeccaPayOrder deccaPayOrder) {
    }
}
