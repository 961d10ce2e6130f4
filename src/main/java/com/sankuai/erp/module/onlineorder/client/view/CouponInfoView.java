/*
 * Display contract for one coupon's detail: a presenter pushes the coupon bean, or an error
 * message to show instead.
 */
package com.sankuai.erp.module.onlineorder.client.view;

import com.sankuai.erp.module.onlineorder.client.bean.CouponBean;

public interface CouponInfoView {
    /**
     * 订单详情显示界面，首先调用查询，再显示有效订单的联机券状态；
     * 再调用触发核销动作，发起请求，
     * @param bean
     */
    void setCouponInfo(CouponBean bean);

    void showErrorMessage(String message);
}
