/*
 * Router factory for the order-detail dialog: create() builds a new OrderDetailDialogFragment on
 * every call and hands it back as a Router.
 */
package com.sankuai.erp.componentcenter._router.ORDER_COMPONENT_GROUP;

import com.sankuai.erp.component.order.fragment.OrderDetailDialogFragment;
import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.componentcenter.model.RouterFactory;

/**
 * @description 订单详情Dialog-构造方法创建类
 */
public final class Router_Factory_ORDER_DETAIL_DIALOG_PATH implements RouterFactory {

    @Override
    public Router create() {
        return new OrderDetailDialogFragment();
    }
}
