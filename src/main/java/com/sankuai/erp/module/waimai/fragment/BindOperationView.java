/*
 * Declares what a bind-flow page offers its host: the shop bean, the login token, title and
 * subtitle, page and tab switching, refresh, and the loading, swipe and bind-enabled flags.
 */
package com.sankuai.erp.module.waimai.fragment;

import com.sankuai.erp.waimai.platform.bean.WaimaiShopBeanV2;

public interface BindOperationView {

    WaimaiShopBeanV2 getShopBean();

    String getSubtitle();

    void goToNextStep();

    void setTabIndex(int index);

    void refresh();

    void switchPage(int position);

    boolean isLoading();

    String getLoginToken();

    boolean isSwipeEnabled();

    void setTitle(String title);

    boolean isBindEnabled();
}
