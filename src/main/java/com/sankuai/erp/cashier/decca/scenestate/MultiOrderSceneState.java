/*
 * Posts the incoming DeccaPayOrderList unchanged on the event bus, with no processing here, and
 * leaves subscribers to act on a list holding several orders; handleDeccaPayOrder has an empty
 * body, so a single order passed to it is dropped.
 */
package com.sankuai.erp.cashier.decca.scenestate;

import com.sankuai.erp.cashier.decca.bean.DeccaPayOrder;
import com.sankuai.erp.cashier.decca.bean.DeccaPayOrderList;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;

/**
 * 刷脸付（多订单）场景策略枚举
 */
public enum MultiOrderSceneState implements DeccaPayOrderHandler {
    INSTANCE;

    /**
     * 不处理逻辑, 直接通过事件总线发送订单列表
     *
     * @param list DeccaPayOrderList
     */
    @Override
    public void handleDeccaPayOrderList(DeccaPayOrderList list) {
        //发消息 多个订单
        EventBusHelper.getBus().post(list);
    }

    @Override
    public void handleDeccaPayOrder(DeccaPayOrder deccaPayOrder) {

    }


}
