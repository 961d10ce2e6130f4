/*
 * Answers calls routed to the new-order service by posting a takeout new-order notice on the
 * shared event bus, so any subscribed screen can refresh its order list. The call's data, callback
 * and formatter are unused, and no result is returned.
 */
package com.sankuai.erp.cashier.waimai.service;

import android.content.Context;

import com.sankuai.erp.cashier.event.NewOrderNoticeEvent;
import com.sankuai.erp.cashier.waimai.component.WaimaiComponentNames;
import com.sankuai.erp.componentcenter.annotation.Route;
import com.sankuai.erp.componentcenter.api.CallableComponent;
import com.sankuai.erp.componentcenter.api.Formatter2;
import com.sankuai.erp.componentcenter.api.ResultCallback;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;

/**
 * 刷新外卖新订单订单列表
 */
@Route(group = WaimaiComponentNames.WAIMAI_SERVICE_PACKAGE,
        name = WaimaiComponentNames.SHOW_NEW_ORDERS_SERVICE)
public class ShowNewOrdersHandler implements CallableComponent {
    /**
     * Same text as SHOW_NEW_ORDERS_SERVICE, the name used in the Route annotation.
     */
    private static final String SHOW_NEW_ORDERS_CCP = "ShowNewOrdersService";

    @Override
    public void onCall(Context context, CcpData ccpData, ResultCallback iCallback, Formatter2 formatter) {
        // post新订单事件通知界面刷新
        EventBusHelper.getBus().post(NewOrderNoticeEvent.newWMEvent());
    }
}
