/*
 * Base presenter for order screens. At construction it builds an OrderModel around the shared
 * order service from OrderApiManager, and it tracks the attached view, which detachView clears.
 */
package com.sankuai.erp.component.order.presenter;

import com.sankuai.erp.component.order.api.RxLocalServerOrderService;
import com.sankuai.erp.component.order.contract.AntiCheckoutContract;
import com.sankuai.erp.component.order.model.OrderModel;
import com.sankuai.erp.component.order.net.OrderApiManager;
import com.sankuai.erp.component.order.rx.BaseRxPresenter;

/**
 * <p>[Contract-Presenter]订单管理Presenter类
 *
 */

public class OrderPresenter extends BaseRxPresenter implements AntiCheckoutContract.ActionCallback {
    private static final String TAG = "OrderPresenter";
    private AntiCheckoutContract.AntiCheckoutView view;
    protected OrderModel model;

    public OrderPresenter(AntiCheckoutContract.AntiCheckoutView view) {
        this.view = view;
        createModel();
    }

    private void createModel() {
        RxLocalServerOrderService orderService = OrderApiManager.getInstance().getOrderService();
        model = new OrderModel(orderService);
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public boolean isReady() {
        // The presenter counts as ready once its view is detached (null), or while the attached
        // view reports itself valid.
        return view == null || view.isValid();
    }
}
