/*
 * Pairs the view and presenter interfaces for the internet-restaurant detail screen: the presenter
 * loads a MenuCard for a shop and a MenuStatus, and hands the result back through showDetail.
 */
package com.sankuai.erp.component.bosshd.internetrestaurant.service;

import com.sankuai.erp.component.bosshd.internetrestaurant.bean.MenuCard;
import com.sankuai.erp.component.bosshd.internetrestaurant.bean.MenuStatus;
import com.sankuai.erp.component.bosshd.mvpbase.MvpView;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;

public class InternetRestaurantServiceContract {
  /**
   * 互联网餐饮开通View
   */
  interface InternetRestaurantServiceView extends MvpView {

    /**
     * 展示详情
     */
    void showDetail(MenuCard data);
  }


  /**
   * 互联网餐饮开通presenter
   */
  interface InternetRestaurantServicePresenterContract extends Presenter {

    /**
     * The fragment passes the POI id from HeaderParamsHelper as shopId.
     */
    void loadDetail(String shopId, MenuStatus params);
  }
}
