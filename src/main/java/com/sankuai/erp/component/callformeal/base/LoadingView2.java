package com.sankuai.erp.component.callformeal.base;

/**
 * 加载控件
 *
 */
public interface LoadingView2 {
    /**
     * 显示默认的加载提示框
     */
    void showDefaultLoading();

    /**
     * 取消加载提示框
     */
    void dismissLoading();


    /**
     * 显示加载提示框
     *
     * @param tip 提示文案
     */
    void showLoading(String tip);
}
