/*
 * Contract for an object that reports, shows and hides a loading state.
 */
package com.sankuai.erp.module.vip2.base;

public interface LoadingController {
    boolean isShowing();
    void showLoading();
    void hideLoading();
}
