package com.sankuai.erp.component.order.base;

import com.sankuai.erp.component.order.rx.BaseRxPresenter;

/**
 * *****************************************************************************
 * Function   订单模块公用view
 * @see com.sankuai.erp.component.order.base.BaseOrderFragment
 * ****************************************************************************
 */
public interface RetryableView {
    /**
     * 显示重试控件
     */
    <T> void showRetryView(Throwable t, String message, BaseRxPresenter.RxRequestable<T> rxRequestable);
}
