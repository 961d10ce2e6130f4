/*
 * Screen contract for a paged coupon list, letting a presenter toggle loading, set the page count
 * and default filter time, and show rows, an empty state or a toast.
 */
package com.sankuai.erp.module.onlineorder.client.view;

import com.sankuai.erp.module.onlineorder.client.bean.CouponBean;
import com.sankuai.erp.module.onlineorder.client.bean.OrderFilter;

import java.util.List;

public interface CouponListView {
    void setListTotalPages(int totalPages);

    void setDefaultTime(OrderFilter filter);

    void dismissLoading();

    void showLoading();

    void showList(List<CouponBean> list);

    void showToast(String s);

    void showEmptyView();

}
