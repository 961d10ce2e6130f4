package com.sankuai.erp.component.callformeal.base;

/**
 * 页面控制器
 */

public interface BasePresenter2 {
    /**
     * 释放
     */
    void detach();
}
