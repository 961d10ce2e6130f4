/*
 * View contract for business-setting screens: show data, toggle an error view, report saves.
 */
package com.sankuai.erp.component.bosshd.shop.business.contact.view;

import com.sankuai.erp.component.bosshd.mvpbase.MvpView;

public interface BusinessSettingView<T> extends MvpView {
    void updateView(T data);

    void showErrorView();

    void hideErrorView();

    void handleSaveResult(boolean isSuccess, String errMsg);
}
