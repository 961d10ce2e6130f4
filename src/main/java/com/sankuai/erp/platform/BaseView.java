/*
 * Contract for views that can show a loading indicator, with or without a message, and dismiss it.
 */
package com.sankuai.erp.platform;

/**
 * 描述: 可显示加载框的 View
 */
public interface BaseView {

    void showLoading();

    void showLoading(String message);

    void dismissLoading();
}
